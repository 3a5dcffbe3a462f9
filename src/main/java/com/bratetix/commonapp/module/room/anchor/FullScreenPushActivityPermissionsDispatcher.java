/*
 * Guards the location feature of FullScreenPushActivity behind the fine and coarse location
 * permissions. A caller goes through onLocationPermissionWithPermissionCheck, which either runs
 * the feature at once, shows the activity's explanation tip, or asks the system directly. The
 * activity must forward its permission result to onRequestPermissionsResult, which picks one of
 * three activity callbacks. Both paths share the same permission array and request code.
 */
package com.bratetix.commonapp.module.room.anchor;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FullScreenPushActivityPermissionsDispatcher
{
    /**
     * Request code sent with every location request; the result handler acts only on this value
     * and ignores any other code.
     */
    private static final int REQUEST_ONLOCATIONPERMISSION = 10;
    private static final String[] PERMISSION_ONLOCATIONPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private FullScreenPushActivityPermissionsDispatcher()
    {
    }

    static void onLocationPermissionWithPermissionCheck(FullScreenPushActivity target)
    {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONLOCATIONPERMISSION))
        {
            target.onLocationPermission();
        }
        else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSION))
        {
            // A rationale is due, so the activity shows its tip and lets the user decide: proceed
            // asks the system, cancel counts as a refusal.
            target.showLocationPermissionTip(new FullScreenPushActivityOnLocationPermissionPermissionRequest(target));
        }
        else
        {
            ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSION, REQUEST_ONLOCATIONPERMISSION);
        }
    }

    static void onRequestPermissionsResult(FullScreenPushActivity target, int requestCode, int[] grantResults)
    {
        switch (requestCode)
        {
            case REQUEST_ONLOCATIONPERMISSION:
                // Succeeds only when every entry in grantResults is granted; for example, fine
                // denied and coarse granted goes to the denial branch.
                if (PermissionUtils.verifyPermissions(grantResults))
                {
                    target.onLocationPermission();
                }
                else
                {
                    // After a denial, a missing rationale means the system will no longer prompt,
                    // so this is reported as never-ask rather than a plain refusal.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSION))
                    {
                        target.onLocationPermissionNeverAsk();
                    }
                    else
                    {
                        target.onLocationPermissionRefuse();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class FullScreenPushActivityOnLocationPermissionPermissionRequest implements PermissionRequest
    {
        /**
         * Held weakly so a pending tip does not keep a destroyed activity in memory; once cleared,
         * proceed and cancel do nothing.
         */
        private final WeakReference<FullScreenPushActivity> weakTarget;

        private FullScreenPushActivityOnLocationPermissionPermissionRequest(FullScreenPushActivity target)
        {
            this.weakTarget = new WeakReference<FullScreenPushActivity>(target);
        }

        @Override
        public void proceed()
        {
            FullScreenPushActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSION, REQUEST_ONLOCATIONPERMISSION);
        }

        @Override
        public void cancel()
        {
            FullScreenPushActivity target = weakTarget.get();
            if (target == null) return;
            target.onLocationPermissionRefuse();
        }
    }
}
