/*
 * Gates two actions of StartGameShowActivity behind runtime permissions: location access before
 * onLocationPermission, and camera plus microphone before skipToPlay. Each WithPermissionCheck
 * method runs the action at once when every permission is held. Otherwise it either hands the
 * activity a PermissionRequest so the activity can show its tip first, or asks the system
 * directly. The activity must forward its permission results to onRequestPermissionsResult, which
 * matches the request code and calls the action, the refuse callback or the never-ask callback.
 */
package com.bratetix.commonapp.module.room;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StartGameShowActivityPermissionsDispatcher {
  /**
   * Request codes must differ from each other and from any other codes the activity uses, because
   * onRequestPermissionsResult routes only on this value.
   */
  private static final int REQUEST_ONLOCATIONPERMISSION = 33;

  private static final String[] PERMISSION_ONLOCATIONPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private StartGameShowActivityPermissionsDispatcher() {
  }

  static void onLocationPermissionWithPermissionCheck(StartGameShowActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONLOCATIONPERMISSION)) {
      target.onLocationPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSION)) {
      target.showLocationPermissionTip(new StartGameShowActivityOnLocationPermissionPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSION, REQUEST_ONLOCATIONPERMISSION);
    }
  }

  private static final int REQUEST_SKIPTOPLAY = 34;

  private static final String[] PERMISSION_SKIPTOPLAY = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  static void skipToPlayWithPermissionCheck(StartGameShowActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SKIPTOPLAY)) {
      target.skipToPlay();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SKIPTOPLAY)) {
      target.showMediaPermissionTip(new StartGameShowActivitySkipToPlayPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SKIPTOPLAY, REQUEST_SKIPTOPLAY);
    }
  }

  static void onRequestPermissionsResult(StartGameShowActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONLOCATIONPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onLocationPermission();
      } else {

        // After a denial, a false rationale check means the system will no longer show the prompt,
        // so the never-ask callback fires; otherwise it counts as a plain refusal.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSION)) {
          target.onLocationPermissionNeverAsk();
        }

        else {
          target.onLocationPermissionRefuse();
        }
      }
      break;
      case REQUEST_SKIPTOPLAY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.skipToPlay();
      } else {

        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SKIPTOPLAY)) {
          target.onMediaPermissionNeverAsk();
        }

        else {
          target.onMediaPermissionRefuse();
        }
      }
      break;
      // Codes not issued here are ignored, leaving them to the activity's other handling.
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly so a tip that outlives it does not keep it alive; proceed and cancel
   * do nothing once it is collected.
   */
  private static final class StartGameShowActivitySkipToPlayPermissionRequest implements PermissionRequest {
    private final WeakReference<StartGameShowActivity> weakTarget;

    private StartGameShowActivitySkipToPlayPermissionRequest(StartGameShowActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      StartGameShowActivity target = weakTarget.get();
      if (target == null) return;
      // Reuses the same request code, so the result returns through the same switch case as a
      // direct request.
      ActivityCompat.requestPermissions(target, PERMISSION_SKIPTOPLAY, REQUEST_SKIPTOPLAY);
    }

    @Override
    public void cancel() {
      StartGameShowActivity target = weakTarget.get();
      if (target == null) return;
      target.onMediaPermissionRefuse();
    }
  }

  private static final class StartGameShowActivityOnLocationPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<StartGameShowActivity> weakTarget;

    private StartGameShowActivityOnLocationPermissionPermissionRequest(StartGameShowActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      StartGameShowActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSION, REQUEST_ONLOCATIONPERMISSION);
    }

    @Override
    public void cancel() {
      StartGameShowActivity target = weakTarget.get();
      if (target == null) return;
      target.onLocationPermissionRefuse();
    }
  }
}
