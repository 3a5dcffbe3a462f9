/*
 * Runs the target's goDongtai only once both camera and audio permission are granted, using
 * PermissionsDispatcher helpers. goDongtaiWithPermissionCheck runs the action at once if both are
 * held. If the system says a rationale is due, it hands a request object to the target's tip.
 * Otherwise it asks the system directly. The activity must pass its permission results to
 * onRequestPermissionsResult, which runs the action or reports refusal.
 */
package com.bratetix.commonapp.module.home;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeActivityLayPermissionsDispatcher {

    /**
     * Both permissions are checked and requested as one group, and verifyPermissions counts the
     * result as granted only when every entry in grantResults is granted.
     */
    private static final String[] PERMISSION_GODONGTAI = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private HomeActivityLayPermissionsDispatcher() {
    }

    static void goDongtaiWithPermissionCheck(HomeActivityLay target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GODONGTAI)) {
            target.goDongtai();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GODONGTAI)) {
            target.showMediaPermissionTip(new HomeActivityLayGoDongtaiPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GODONGTAI, REQUEST_GODONGTAI);
        }
    }

    /**
     * This code must match the one passed to both requestPermissions calls; results with any other
     * code fall to the default branch and are ignored.
     */
    private static final int REQUEST_GODONGTAI = 12;

    static void onRequestPermissionsResult(HomeActivityLay target, int requestCode, int[] grantResults) {
        switch (requestCode) {
                case REQUEST_GODONGTAI:
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.goDongtai();
                    } else {
                        // After a denial, a false rationale flag means the user chose not to be
                        // asked again, so the target gets the never-ask callback rather than the
                        // plain refusal.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GODONGTAI)) {
                            target.onMediaPermissionNeverAsk();
                        } else {
                            target.onMediaPermissionRefuse();
                        }
                    }
                    break;
            default:
                break;
        }
    }

    private static final class HomeActivityLayGoDongtaiPermissionRequest implements PermissionRequest {
        /**
         * Only a weak reference is held, so a pending tip does not keep the activity alive; once
         * it is collected, proceed and cancel do nothing.
         */
        private final WeakReference<HomeActivityLay> weakTarget;

        private HomeActivityLayGoDongtaiPermissionRequest(HomeActivityLay target) {
            this.weakTarget = new WeakReference<HomeActivityLay>(target);
        }

        @Override
        public void proceed() {
            HomeActivityLay target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GODONGTAI, REQUEST_GODONGTAI);
        }

        @Override
        public void cancel() {
            HomeActivityLay target = weakTarget.get();
            if (target == null) return;
            target.onMediaPermissionRefuse();
        }
    }
}
