/*
 * Runs the location permission flow for a BaseActivity. The check method calls
 * onLocationPermission at once when the permissions are already held. Otherwise it either hands
 * the activity a request object for a rationale tip or asks the system directly. The result
 * callback then chooses between the granted, never-ask and refused callbacks.
 */
package com.bratetix.commonapp.application.base;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseActivityPermissionsDispatcher {
    /**
     * Both requestPermissions calls and the switch case use this code; a result under any other
     * code is ignored.
     */
    private static final int REQUEST_ONLOCATIONPERMISSION = 2;
    /**
     * Fine and coarse location are checked and requested together. hasSelfPermissions needs every
     * entry to be held, so holding only one of them still leads to a request.
     */
    private static final String[] PERMISSION_ONLOCATIONPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private BaseActivityPermissionsDispatcher() {
    }

    static void onLocationPermissionWithPermissionCheck(BaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONLOCATIONPERMISSION)) {
            target.onLocationPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSION)) {
            target.showLocationPermissionTip(new BaseActivityOnLocationPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSION, REQUEST_ONLOCATIONPERMISSION);
        }
    }

    static void onRequestPermissionsResult(BaseActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONLOCATIONPERMISSION:
                // verifyPermissions succeeds only when every grant result is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onLocationPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSION)) {
                    target.onLocationPermissionNeverAsk();
                } else {
                    target.onLocationPermissionRefuse();
                }
            default:
        }
    }

    /**
     * Handed to the activity's tip so the user's choice can resume or end the flow. proceed
     * re-requests with the same code, so its result arrives at onRequestPermissionsResult; cancel
     * reports a refusal.
     */
    private static final class BaseActivityOnLocationPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending tip does not keep a finished activity alive. Once the activity
         * is collected, both proceed and cancel do nothing.
         */
        private final WeakReference<BaseActivity> weakTarget;

        private BaseActivityOnLocationPermissionPermissionRequest(BaseActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            BaseActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, BaseActivityPermissionsDispatcher.PERMISSION_ONLOCATIONPERMISSION, REQUEST_ONLOCATIONPERMISSION);
            }
        }

        public void cancel() {
            BaseActivity target = this.weakTarget.get();
            if (target != null) {
                target.onLocationPermissionRefuse();
            }
        }
    }
}
