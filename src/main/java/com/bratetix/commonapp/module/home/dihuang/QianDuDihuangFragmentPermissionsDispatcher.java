/*
 * Routes a QianDuDihuangFragment's location request to one of three outcomes. If fine and coarse
 * location are both already held, it runs onLocationPermission. If the system says a rationale is
 * due, it hands the fragment a PermissionRequest. Otherwise it asks the system directly. The
 * system's answer only comes back if the fragment forwards it to onRequestPermissionsResult, which
 * then picks between granted, never ask again and refused. The request object holds the fragment
 * weakly, so a tip still open after the fragment is gone does nothing.
 */
package com.bratetix.commonapp.module.home.dihuang;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class QianDuDihuangFragmentPermissionsDispatcher {
    /**
     * Request code that ties the system's answer back to this check; onRequestPermissionsResult
     * ignores any other code.
     */
    private static final int REQUEST_ONLOCATIONPERMISSION = 29;
    private static final String[] PERMISSION_ONLOCATIONPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private QianDuDihuangFragmentPermissionsDispatcher() {
    }

    static void onLocationPermissionWithPermissionCheck(QianDuDihuangFragment qianDuDihuangFragment) {
        FragmentActivity activity = qianDuDihuangFragment.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_ONLOCATIONPERMISSION)) {
            qianDuDihuangFragment.onLocationPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(qianDuDihuangFragment, PERMISSION_ONLOCATIONPERMISSION)) {
            qianDuDihuangFragment.showLocationPermissionTip(new QianDuDihuangFragmentOnLocationPermissionPermissionRequest(qianDuDihuangFragment));
        } else {
            qianDuDihuangFragment.requestPermissions(PERMISSION_ONLOCATIONPERMISSION, REQUEST_ONLOCATIONPERMISSION);
        }
    }

    static void onRequestPermissionsResult(QianDuDihuangFragment qianDuDihuangFragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONLOCATIONPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    qianDuDihuangFragment.onLocationPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(qianDuDihuangFragment, PERMISSION_ONLOCATIONPERMISSION)) {
                    qianDuDihuangFragment.onLocationPermissionNeverAsk();
                } else {
                    qianDuDihuangFragment.onLocationPermissionRefuse();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Given to showLocationPermissionTip: proceed repeats the system request with the same code,
     * and cancel reports a refusal.
     */
    private static final class QianDuDihuangFragmentOnLocationPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<QianDuDihuangFragment> weakTarget;

        private QianDuDihuangFragmentOnLocationPermissionPermissionRequest(QianDuDihuangFragment qianDuDihuangFragment) {
            this.weakTarget = new WeakReference<>(qianDuDihuangFragment);
        }

        @Override
        public void proceed() {
            // The fragment may have been collected while the tip was up; proceed and cancel then
            // both do nothing.
            QianDuDihuangFragment qianDuDihuangFragment = this.weakTarget.get();
            if (qianDuDihuangFragment != null) {
                qianDuDihuangFragment.requestPermissions(QianDuDihuangFragmentPermissionsDispatcher.PERMISSION_ONLOCATIONPERMISSION, QianDuDihuangFragmentPermissionsDispatcher.REQUEST_ONLOCATIONPERMISSION);
            }
        }

        @Override
        public void cancel() {
            QianDuDihuangFragment qianDuDihuangFragment = this.weakTarget.get();
            if (qianDuDihuangFragment != null) {
                qianDuDihuangFragment.onLocationPermissionRefuse();
            }
        }
    }
}
