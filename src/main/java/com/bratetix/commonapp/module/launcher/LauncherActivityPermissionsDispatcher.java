/*
 * Runs LauncherActivity.onPermissionOK only once storage read/write and phone-state permissions
 * are all granted. If they are, it calls straight through; otherwise it either passes a request
 * object to showPermissionTip so the activity can explain first, or asks the system directly. The
 * system answer comes back through onRequestPermissionsResult, which the activity has to forward,
 * and is sorted into granted, refused or never-ask.
 */
package com.bratetix.commonapp.module.launcher;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LauncherActivityPermissionsDispatcher {
    /**
     * Ties the system result to this request; results with any other code fall to the default
     * branch and are ignored.
     */
    private static final int REQUEST_ONPERMISSIONOK = 15;

    private static final String[] PERMISSION_ONPERMISSIONOK = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    private LauncherActivityPermissionsDispatcher() {
    }

    static void onPermissionOKWithPermissionCheck( LauncherActivity target) {

        if (PermissionUtils.hasSelfPermissions(target,PERMISSION_ONPERMISSIONOK)) {
            target.onPermissionOK();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSION_ONPERMISSIONOK)) {
                target.showPermissionTip(new LauncherActivityOnPermissionOKPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_ONPERMISSIONOK, REQUEST_ONPERMISSIONOK);
            }
        }
    }

    static void onRequestPermissionsResult( LauncherActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONPERMISSIONOK:

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionOK();
                } else {
                    // A denial with no rationale to show is read as "don't ask again", which
                    // routes to onPermissionNeverAsk rather than onPermissionRefuse.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSION_ONPERMISSIONOK)) {
                        target.onPermissionNeverAsk();
                    } else {
                        target.onPermissionRefuse();
                    }
                }
                break;
            default:
                    break;
        }
    }

    private static final class LauncherActivityOnPermissionOKPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale prompt does not keep the activity alive; if it has
         * been collected, proceed and cancel do nothing.
         */
        private final WeakReference<LauncherActivity> weakTarget;

        private LauncherActivityOnPermissionOKPermissionRequest( LauncherActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        @Override
        public void proceed() {
            LauncherActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_ONPERMISSIONOK, REQUEST_ONPERMISSIONOK);
        }

        @Override
        public void cancel() {
            LauncherActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionRefuse();
        }
    }
}
