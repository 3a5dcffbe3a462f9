/*
 * The dihuang page's content depends on the location permission. The dispatcher routes each check
 * to onLocationPermission or to the refuse and never-ask handlers, and isNeverAsk, set by those,
 * decides what the panel's button does. Once granted, the child list is added only once, and the
 * location event that follows over EventBus stops the shared location client.
 */
package com.bratetix.commonapp.module.home.dihuang;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.module.home.HomeDihuangMoreFragment;
import com.bratetix.commonapp.module.main.LocationManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

/**
 * The home tab's dihuang page. Asks for location when it opens, as the nearby list does: granted
 * starts the location client and shows the dihuang list (HomeDihuangMoreFragment, as DiHuangActivity
 * hosts it); refused shows a panel whose button asks again, or opens the app's settings after
 * never-ask.
 */
public class QianDuDihuangFragment extends BaseFragment {

    private RelativeLayout rl_nolocation;
    private boolean isNeverAsk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so location events
        // arrive for the whole span between the two.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_qiandu_dihuang);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rl_nolocation = findViewById(R.id.rl_nolocation);
        findViewById(R.id.tv_open).setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        QianDuDihuangFragmentPermissionsDispatcher.onLocationPermissionWithPermissionCheck(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_open) {
            // After never-ask a new request would be refused at once by the system, so the button
            // opens this app's details page in the system settings instead.
            if (isNeverAsk) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
                return;
            }
            QianDuDihuangFragmentPermissionsDispatcher.onLocationPermissionWithPermissionCheck(this);
        }
    }

    void onLocationPermission() {
        // Clears never-ask so the button goes back to requesting if permission is later taken
        // away.
        isNeverAsk = false;
        rl_nolocation.setVisibility(View.GONE);
        LocationManager.get().startLocation();
        // The list is added at most once: a later grant, e.g. from tapping the button again, finds
        // the existing child by its container id and only restarts location.
        if (getChildFragmentManager().findFragmentById(R.id.fl_dihuang) == null) {
            HomeDihuangMoreFragment fragment = new HomeDihuangMoreFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "dihuang");
            bundle.putString("catename", getString(R.string.home_dihuang));
            bundle.putString("id", "0");
            fragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.fl_dihuang, fragment).commit();
        }
    }

    void showLocationPermissionTip(PermissionRequest request) {
        // No tip is shown; the request proceeds at once.
        isNeverAsk = false;
        request.proceed();
    }

    void onLocationPermissionRefuse() {
        // Only shows the panel; isNeverAsk keeps its value here, while the grant and tip paths
        // reset it.
        rl_nolocation.setVisibility(View.VISIBLE);
    }

    void onLocationPermissionNeverAsk() {
        isNeverAsk = true;
        rl_nolocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QianDuDihuangFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(AMapLocation location) {
        // Every AMapLocation posted stops the client, so location runs only until the first result
        // after a start.
        LocationManager.get().stopLocation();
    }
}
