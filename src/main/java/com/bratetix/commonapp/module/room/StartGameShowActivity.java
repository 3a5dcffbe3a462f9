/*
 * Permissions run in a chain. afterOnCreate asks for location, and every location outcome
 * (granted, refused or never-ask) moves on to the media check, whose grant opens the room through
 * skipToPlay. The rationale hooks proceed at once without showing anything.
 * onRequestPermissionsResult must forward to the dispatcher, or no outcome callback fires.
 */
package com.bratetix.commonapp.module.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.room.base.AnchorActivity;

import permissions.dispatcher.PermissionRequest;

/**
 * The anchor's game room. It asks for location (request 33), then camera and microphone (34);
 * without these it closes.
 */
public class StartGameShowActivity extends AnchorActivity {

    public static void startFrom(Context context, Intent intent) {
        open(context, intent, StartGameShowActivity.class);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        StartGameShowActivityPermissionsDispatcher.onLocationPermissionWithPermissionCheck(this);
    }

    @Override
    public void onLocationPermission() {
        // Location is optional: granting it only leads on to the media request.
        StartGameShowActivityPermissionsDispatcher.skipToPlayWithPermissionCheck(this);
    }

    @Override
    public void showLocationPermissionTip(PermissionRequest request) {
        // Proceeds without an explanation, so the system dialog appears at once.
        request.proceed();
    }

    @Override
    public void onLocationPermissionRefuse() {
        // The base handler runs first, and the media request still follows.
        super.onLocationPermissionRefuse();
        StartGameShowActivityPermissionsDispatcher.skipToPlayWithPermissionCheck(this);
    }

    @Override
    public void onLocationPermissionNeverAsk() {
        super.onLocationPermissionNeverAsk();
        StartGameShowActivityPermissionsDispatcher.skipToPlayWithPermissionCheck(this);
    }

    void skipToPlay() {
        openRoom();
    }

    void showMediaPermissionTip(PermissionRequest request) {
        request.proceed();
    }

    void onMediaPermissionRefuse() {
        showToastShort(getString(R.string.Tip_Permission_failure));
        finish();
    }

    void onMediaPermissionNeverAsk() {
        showToastShort(getString(R.string.Tip_Permission_failure));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher routes the result by request code to the matching outcome method.
        StartGameShowActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
