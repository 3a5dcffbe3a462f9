/*
 * Drives the location permission flow for HomeNearActivity over two permissions, fine and coarse
 * location. A check either calls onLocationPermission at once, hands the activity a
 * PermissionRequest when the system advises a rationale, or asks the system directly under request
 * code 13. The activity forwards its onRequestPermissionsResult here, and the outcome is mapped
 * back to one of its callbacks.
 */
package com.bratetix.commonapp.module.home.wawa;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeNearActivityPermissionsDispatcher {

  private static final int REQUEST_ONLOCATIONPERMISSION = 13;

  static final String[] PERMISSION_ONLOCATIONPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private HomeNearActivityPermissionsDispatcher() {
  }

  static void onLocationPermissionWithPermissionCheck(HomeNearActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONLOCATIONPERMISSION)) {
      target.onLocationPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSION)) {
        target.showLocationPermissionTip(new HomeNearActivityOnLocationPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSION, REQUEST_ONLOCATIONPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(HomeNearActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONLOCATIONPERMISSION:
      // verifyPermissions passes only if every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onLocationPermission();
      } else {
        // A denial with no rationale advised is treated as never-ask. With a rationale still
        // advised it is a plain refusal that can be retried.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSION)) {
          target.onLocationPermissionNeverAsk();
        } else {
          target.onLocationPermissionRefuse();
        }
      }  
      break;
      default:
      break;
    }
  }

  private static final class HomeNearActivityOnLocationPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep the activity alive; proceed and cancel do
     * nothing once it has been collected.
     */
    private final WeakReference<HomeNearActivity> weakTarget;

    private HomeNearActivityOnLocationPermissionPermissionRequest(HomeNearActivity target) {
      this.weakTarget = new WeakReference<HomeNearActivity>(target);
    }

    @Override
    public void proceed() {
      HomeNearActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSION, REQUEST_ONLOCATIONPERMISSION);
    }

    @Override
    public void cancel() {
      HomeNearActivity target = weakTarget.get();
      if (target == null) return;
      target.onLocationPermissionRefuse();
    }
  }
}
