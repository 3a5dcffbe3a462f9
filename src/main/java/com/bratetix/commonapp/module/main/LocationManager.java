/*
 * Wraps one lazily created AMapLocationClient in a process-wide singleton and forwards every fix
 * it reports to the default EventBus. startLocation and stopLocation both go through client(),
 * which builds the client and its listener on first use.
 */
package com.bratetix.commonapp.module.main;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bratetix.commonapp.application.base.App;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one location client. Each fix it gets is posted on the default EventBus as an
 * AMapLocation, where the screens that asked for it pick it up.
 */
public class LocationManager {

    private static LocationManager instance;
    private AMapLocationClient client;

    /**
     * Synchronized so two threads cannot each create an instance on first use.
     */
    public static synchronized LocationManager get() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    private AMapLocationClient client() {
        if (client == null) {
            // Built on App.getApp(), so the client is not tied to any one screen.
            client = new AMapLocationClient(App.getApp());
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    EventBus.getDefault().post(location);
                }
            });
        }
        return client;
    }

    public void startLocation() {
        client().startLocation();
    }

    public void stopLocation() {
        client().stopLocation();
    }
}
