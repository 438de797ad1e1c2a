// Stand-in for the AMap location SDK's listener (the served client needs AMap's servers, which can't be had here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
