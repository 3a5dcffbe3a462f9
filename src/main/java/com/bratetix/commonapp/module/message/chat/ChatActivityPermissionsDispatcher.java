/*
 * Gates two ChatActivity actions behind runtime permissions: voice mode behind the microphone and
 * taking a photo behind the camera. Each check method runs its action at once when the permission
 * is held. Otherwise it shows the matching rationale tip or asks the system directly. ChatActivity
 * must forward its permission callback to onRequestPermissionsResult, which uses the request code
 * to tell the two flows apart. The two nested request objects let a tip resume or abandon its flow
 * later, each holding the activity only weakly.
 */
package com.bratetix.commonapp.module.message.chat;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ChatActivityPermissionsDispatcher {
    /**
     * Must differ from REQUEST_TAKECAMERA, because the result switch routes on this code alone.
     */
    private static final int REQUEST_VOICEMODE = 4;

    private static final String[] PERMISSION_VOICEMODE = {"android.permission.RECORD_AUDIO"};

    private static final int REQUEST_TAKECAMERA = 3;

    private static final String[] PERMISSION_TAKECAMERA = {"android.permission.CAMERA"};

    private ChatActivityPermissionsDispatcher() {
    }

    static void voiceModeWithPermissionCheck(ChatActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_VOICEMODE)) {
            target.voiceMode();
        } else {
            // True when the user has denied before without choosing not to be asked again, so the
            // activity can explain its need before the system dialog appears.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_VOICEMODE)) {
                target.showAudioPermissionTip(new ChatActivityVoiceModePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_VOICEMODE, REQUEST_VOICEMODE);
            }
        }
    }

    static void takeCameraWithPermissionCheck(ChatActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKECAMERA)) {
            target.takeCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKECAMERA)) {
                target.showCameraPermissionTip(new ChatActivityTakeCameraPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_TAKECAMERA, REQUEST_TAKECAMERA);
            }
        }
    }

    static void onRequestPermissionsResult(ChatActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_VOICEMODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.voiceMode();
                } else {
                    // A denial with no rationale wanted means the user chose not to be asked
                    // again, so later requests would be refused silently; a plain refusal still
                    // leaves asking again possible.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_VOICEMODE)) {
                        target.onAudioPermissionNeverAsk();
                    } else {
                        target.onAudioPermissionRefuse();
                    }
                }
                break;
            case REQUEST_TAKECAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takeCamera();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKECAMERA)) {
                        target.onCameraPermissionNeverAsk();
                    } else {
                        target.onCameraPermissionRefuse();
                    }
                }
                break;
            // Results for other requests made by the activity pass through here untouched.
            default:
                break;
        }
    }

    private static final class ChatActivityTakeCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<ChatActivity> weakTarget;

        private ChatActivityTakeCameraPermissionRequest(ChatActivity target) {
            this.weakTarget = new WeakReference<ChatActivity>(target);
        }

        /**
         * Runs when the user accepts the tip; it repeats the system request with the same code so
         * the result still arrives in onRequestPermissionsResult.
         */
        public void proceed() {
            ChatActivity target = this.weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_TAKECAMERA, REQUEST_TAKECAMERA);
        }

        /**
         * Declining the tip counts as a plain refusal, not a permanent denial.
         */
        public void cancel() {
            ChatActivity target = this.weakTarget.get();
            if (target == null) return;
            target.onCameraPermissionRefuse();
        }
    }

    private static final class ChatActivityVoiceModePermissionRequest implements PermissionRequest {
        private final WeakReference<ChatActivity> weakTarget;

        private ChatActivityVoiceModePermissionRequest(ChatActivity target) {
            this.weakTarget = new WeakReference<ChatActivity>(target);
        }

        public void proceed() {
            ChatActivity target = this.weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_VOICEMODE, REQUEST_VOICEMODE);
        }

        public void cancel() {
            ChatActivity target = this.weakTarget.get();
            if (target == null) return;
            target.onAudioPermissionRefuse();
        }
    }
}
