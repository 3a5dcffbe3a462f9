// Stand-in for the AMap location SDK's listener, which can't be had here (see AMapLocation).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
