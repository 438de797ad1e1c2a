/*
 * Gets one location fix from the AMap client, with address lookup, and passes the result to a
 * callback. Build it with an activity, set the callback, then call startLocate. onLocationChanged
 * reports the city when the error code is 0 and the client's error text otherwise.
 */
package com.solvarex.captain.amaplocate;

import android.support.v4.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot location through the AMap client. The result comes later on the main thread, as the
 * city name or the client's error text.
 */
public class LocateUtil implements AMapLocationListener {

    private AMapLocationClient mClient;
    private LocateCallBack mCallBack;

    public LocateUtil(FragmentActivity activity) {
        mClient = new AMapLocationClient(activity);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Once-location makes the client stop after the first fix, and the address lookup supplies
        // the city that is passed to onSuccess.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mClient.setLocationOption(option);
        mClient.setLocationListener(this);
    }

    public void setLocateCallBack(LocateCallBack callBack) {
        mCallBack = callBack;
    }

    public void startLocate() {
        mClient.startLocation();
    }

    public void stopLocate() {
        mClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // mCallBack is read without a null check, so setLocateCallBack must be called before
        // startLocate.
        if (location.getErrorCode() == 0) {
            mCallBack.onSuccess(location.getCity());
        } else {
            mCallBack.onFail(location.getErrorInfo());
        }
    }

    public interface LocateCallBack {
        void onSuccess(String cityName);

        void onFail(String msg);
    }
}
