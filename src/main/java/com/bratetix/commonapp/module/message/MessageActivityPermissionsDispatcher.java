/*
 * Gates the media action on MessageActivity behind camera and microphone permissions.
 * goDongtaiWithPermissionCheck runs the action at once when both are already held. Otherwise it
 * shows the activity's rationale tip or asks the system directly. The activity must forward its
 * permission callback to onRequestPermissionsResult, which runs the action on a full grant or
 * reports a refusal or a permanent denial. The nested request object lets the tip resume or
 * abandon the flow later.
 */
package com.bratetix.commonapp.module.message;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MessageActivityPermissionsDispatcher {
    /**
     * Ties the system's result back to this flow in onRequestPermissionsResult; results with any
     * other code are ignored there.
     */
    private static final int REQUEST_GODONGTAI = 16;

    private static final String[] PERMISSION_GODONGTAI = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private MessageActivityPermissionsDispatcher() {
    }

    static void goDongtaiWithPermissionCheck(MessageActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GODONGTAI)) {
            target.goDongtai();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GODONGTAI)) {
                target.showMediaPermissionTip(new MessageActivityGoDongtaiPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GODONGTAI, REQUEST_GODONGTAI);
            }
        }
    }

    static void onRequestPermissionsResult(MessageActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GODONGTAI:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.goDongtai();
                } else {
                    // After a denial the system stops asking for a rationale once the user has
                    // chosen not to be asked again, which is how that case is told apart from a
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

    private static final class MessageActivityGoDongtaiPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a tip left open does not keep a finished activity alive; proceed and
         * cancel do nothing once it is gone.
         */
        private final WeakReference<MessageActivity> weakTarget;

        private MessageActivityGoDongtaiPermissionRequest(MessageActivity target) {
            this.weakTarget = new WeakReference<MessageActivity>(target);
        }

        public void proceed() {
            MessageActivity target = this.weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GODONGTAI, REQUEST_GODONGTAI);
        }

        public void cancel() {
            MessageActivity target = this.weakTarget.get();
            if (target == null) return;
            target.onMediaPermissionRefuse();
        }
    }
}
