// Stand-in for the AMap location SDK (com.amap.api.location), which can't be had here: a position
// taken from Android's own LocationManager, with the city from Geocoder, or an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No provider has a position yet. */
    public static final int ERROR_CODE_NO_POSITION = 4;
    /** The app holds no location permission. */
    public static final int ERROR_CODE_NO_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "";
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }
}
