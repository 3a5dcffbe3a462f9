/*
 * Makes getRoomInfo wait for CAMERA and RECORD_AUDIO. getRoomInfoWithPermissionCheck fetches at
 * once when both are granted. Otherwise it requests them with code 40, going through
 * showMediaPermissionTip first when a rationale is due. The activity forwards
 * onRequestPermissionsResult here, which fetches on a full grant or reports refusal or never-ask.
 */
package com.bratetix.commonapp.module.room;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WatchLiveActivityPermissionsDispatcher {
    private static final int REQUEST_GETROOMINFO = 40;

    private static final String[] PERMISSION_GETROOMINFO = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private WatchLiveActivityPermissionsDispatcher() {
    }

    static void getRoomInfoWithPermissionCheck(WatchLiveActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETROOMINFO)) {
            target.getRoomInfo();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETROOMINFO)) {
                target.showMediaPermissionTip(new WatchLiveActivityGetRoomInfoPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETROOMINFO, REQUEST_GETROOMINFO);
            }
        }
    }

    /**
     * Results for other request codes are ignored. After a denial, a false rationale check means
     * the user chose never ask again, so onMediaPermissionNeverAsk runs instead of
     * onMediaPermissionRefuse.
     */
    static void onRequestPermissionsResult(WatchLiveActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETROOMINFO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getRoomInfo();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETROOMINFO)) {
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

    /**
     * Holds the activity weakly so a pending request does not keep a destroyed screen alive. Both
     * methods do nothing once the activity has been collected.
     */
    private static final class WatchLiveActivityGetRoomInfoPermissionRequest implements PermissionRequest {
        private final WeakReference<WatchLiveActivity> weakTarget;

        private WatchLiveActivityGetRoomInfoPermissionRequest(WatchLiveActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            WatchLiveActivity target = this.weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETROOMINFO, REQUEST_GETROOMINFO);
        }

        public void cancel() {
            WatchLiveActivity target = this.weakTarget.get();
            if (target == null) return;
            target.onMediaPermissionRefuse();
        }
    }
}
