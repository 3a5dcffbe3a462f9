/*
 * Static helpers only; the class is never instantiated. The fragment calls the check method to
 * begin and must forward its onRequestPermissionsResult here, where the request code and the grant
 * results pick one of three fragment callbacks. On the rationale path the fragment gets a request
 * object that holds it weakly, and its proceed or cancel completes the flow later.
 */
package com.bratetix.commonapp.module.home.hot;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Routes the location permission request for HomeNearFragment. If the permission is already
 * granted it calls onLocationPermission directly; otherwise it shows a rationale tip or makes a
 * system request.
 */
final class HomeNearFragmentPermissionsDispatcher {
    /**
     * Request code that ties the system result back to this request; onRequestPermissionsResult
     * ignores any other code.
     */
    private static final int REQUEST_ONLOCATIONPERMISSION = 14;
    /**
     * Package-visible so the nested request uses the same pair; both must be granted, since
     * verifyPermissions checks every result.
     */
    static final String[] PERMISSION_ONLOCATIONPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private HomeNearFragmentPermissionsDispatcher() {
    }

    static void onLocationPermissionWithPermissionCheck(HomeNearFragment homeNearFragment) {
        // The activity is used for the self-check; the rationale check and the request go through
        // the fragment itself.
        FragmentActivity activity = homeNearFragment.getActivity();
        // Both fine and coarse location must already be granted to take the direct path.
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_ONLOCATIONPERMISSION)) {
            homeNearFragment.onLocationPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(homeNearFragment, PERMISSION_ONLOCATIONPERMISSION)) {
            homeNearFragment.showLocationPermissionTip(new HomeNearFragmentOnLocationPermissionPermissionRequest(homeNearFragment));
        } else {
            // On a first request, or after never-ask, the system dialog is asked for straight
            // away; its answer comes back through onRequestPermissionsResult.
            homeNearFragment.requestPermissions(PERMISSION_ONLOCATIONPERMISSION, REQUEST_ONLOCATIONPERMISSION);
        }
    }

    static void onRequestPermissionsResult(HomeNearFragment homeNearFragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONLOCATIONPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    homeNearFragment.onLocationPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(homeNearFragment, PERMISSION_ONLOCATIONPERMISSION)) {
                    homeNearFragment.onLocationPermissionNeverAsk();
                } else {
                    homeNearFragment.onLocationPermissionRefuse();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created only on the rationale path, and passed to showLocationPermissionTip.
     */
    private static final class HomeNearFragmentOnLocationPermissionPermissionRequest implements PermissionRequest {
        /**
         * Weak reference so the pending request held by the tip does not keep a destroyed fragment
         * alive; proceed and cancel do nothing once it is gone.
         */
        private final WeakReference<HomeNearFragment> weakTarget;

        private HomeNearFragmentOnLocationPermissionPermissionRequest(HomeNearFragment homeNearFragment) {
            this.weakTarget = new WeakReference<>(homeNearFragment);
        }

        @Override
        public void proceed() {
            HomeNearFragment homeNearFragment = this.weakTarget.get();
            if (homeNearFragment != null) {
                // Same permissions and code as the direct path, so the answer comes back through
                // the same switch case.
                homeNearFragment.requestPermissions(HomeNearFragmentPermissionsDispatcher.PERMISSION_ONLOCATIONPERMISSION, HomeNearFragmentPermissionsDispatcher.REQUEST_ONLOCATIONPERMISSION);
            }
        }

        @Override
        public void cancel() {
            HomeNearFragment homeNearFragment = this.weakTarget.get();
            if (homeNearFragment != null) {
                // Cancel counts as a plain refusal, never as never-ask.
                homeNearFragment.onLocationPermissionRefuse();
            }
        }
    }
}
