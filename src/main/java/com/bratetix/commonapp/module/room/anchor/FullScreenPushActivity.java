/*
 * Overrides afterOnCreate so the room opens only after the location answer, through three
 * callbacks that all call openRoom(). It keeps the red packet the anchor holds in mHoldHBQInfo and
 * reuses one RedpackTip, whose listener clears that field on close. onDestroy dismisses whatever
 * DialogUtils is showing.
 */
package com.bratetix.commonapp.module.room.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratetix.commonapp.module.room.base.AnchorActivity;
import com.bratetix.commonapp.module.room.extra.RedpackTip;
import com.bratetix.websocket.util.DialogUtils;

import permissions.dispatcher.PermissionRequest;

/**
 * The anchor's live room. It asks for location first (request 10); the room opens whatever the
 * answer.
 */
public class FullScreenPushActivity extends AnchorActivity {
    String mHoldHBQInfo;//主播持有的红包信息，null为没有
    private RedpackTip mRedpackTip;

    public static void startFrom(Context context, Intent intent) {
        open(context, intent, FullScreenPushActivity.class);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Replaces the base call to openRoom(); the room opens only once one of the location
        // callbacks runs.
        FullScreenPushActivityPermissionsDispatcher.onLocationPermissionWithPermissionCheck(this);
    }

    @Override
    public void onLocationPermission() {
        openRoom();
    }

    @Override
    public void showLocationPermissionTip(PermissionRequest request) {
        request.proceed();
    }

    @Override
    public void onLocationPermissionRefuse() {
        // Base handling runs first, and then the room opens anyway.
        super.onLocationPermissionRefuse();
        openRoom();
    }

    @Override
    public void onLocationPermissionNeverAsk() {
        super.onLocationPermissionNeverAsk();
        openRoom();
    }

    /**
     * Shows the red packet the anchor holds, with share and close.
     */
    void showRedpackTip(String info) {
        mHoldHBQInfo = info;
        // The tip and its listener are built once and reused, so later calls only change the text.
        if (mRedpackTip == null) {
            mRedpackTip = new RedpackTip(this);
            mRedpackTip.setListener(new RedpackTipListener(this));
        }
        mRedpackTip.setTip(info);
        // The same DialogUtils instance is dismissed by RedpackTipListener.onExit and by
        // onDestroy.
        DialogUtils.show(mRedpackTip);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding none of the location callbacks would fire, and the room would
        // never open.
        FullScreenPushActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog does not outlive the activity's
        // window.
        DialogUtils.dismiss();
        super.onDestroy();
    }
}
