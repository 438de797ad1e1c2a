// Stand-in for the AMap location SDK's client: the served client needs a device fix and AMap's servers, which
// can't be had here. This one takes the device's last known location from Android's LocationManager, turns it
// into a city with Android's Geocoder, and reports it (or the failure) to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Locates once per call and right away, on the caller's thread, Geocoder lookup included; only
     * the report is posted. The AMap client locates in the background and, unless onceLocation is
     * set, keeps reporting at an interval, where this one reports a single time.
     */
    public void startLocation() {
        started = true;
        final AMapLocation result = locate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(result);
                }
                if (option.onceLocation) {
                    started = false;
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    private AMapLocation locate() {
        AMapLocation result = new AMapLocation(LocationManager.NETWORK_PROVIDER);
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last == null) {
                return fail(result, "no location fix");
            }
            result.set(last);
            if (option.needAddress) {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (found == null || found.isEmpty() || found.get(0).getLocality() == null) {
                    return fail(result, "no address for the fix");
                }
                result.setCity(found.get(0).getLocality());
            }
            return result;
        } catch (Exception e) {
            return fail(result, String.valueOf(e.getMessage()));
        }
    }

    private static AMapLocation fail(AMapLocation result, String info) {
        result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        result.setErrorInfo(info);
        return result;
    }
}
