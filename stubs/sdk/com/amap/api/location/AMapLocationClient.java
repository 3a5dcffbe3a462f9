// Stand-in for the AMap location SDK's client, which can't be had here: on startLocation it reports,
// on the main thread, the newest position Android's own LocationManager knows over its enabled
// providers (Robolectric's ShadowLocationManager can set one), with the city from Geocoder when it
// has one; or an AMapLocation carrying an error code when there is no position or no permission.
// It repeats every interval until stopLocation, unless the option asks for one fix.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private Handler handler;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        handler = new Handler(Looper.getMainLooper());
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        if (handler != null) {
            handler.removeCallbacks(report);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return failure(AMapLocation.ERROR_CODE_NO_PERMISSION, "no location permission");
        }
        if (best == null) {
            return failure(AMapLocation.ERROR_CODE_NO_POSITION, "no position known");
        }
        AMapLocation location = new AMapLocation(best);
        location.setCity(cityOf(best));
        return location;
    }

    private String cityOf(Location l) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> list = new Geocoder(context).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            return list == null || list.isEmpty() ? "" : list.get(0).getLocality();
        } catch (Exception e) {
            return "";
        }
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
