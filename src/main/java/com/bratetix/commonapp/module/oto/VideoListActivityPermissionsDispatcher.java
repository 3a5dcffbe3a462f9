/*
 * Gates goDongtai behind camera and audio-recording permissions. goDongtaiWithPermissionCheck
 * calls goDongtai at once if both are already held, hands a PermissionRequest to
 * showMediaPermissionTip when a rationale is due, and otherwise asks the system. The activity
 * forwards onRequestPermissionsResult here: full grant runs goDongtai, while a denial ends in
 * onMediaPermissionNeverAsk or onMediaPermissionRefuse, depending on whether a rationale may still
 * be shown.
 */
package com.bratetix.commonapp.module.oto;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoListActivityPermissionsDispatcher {
    /**
     * Results carrying any other request code are ignored by onRequestPermissionsResult.
     */
    private static final int REQUEST_GODONGTAI = 39;

    private static final String[] PERMISSION_GODONGTAI = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private VideoListActivityPermissionsDispatcher() {
    }

    static void goDongtaiWithPermissionCheck(VideoListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GODONGTAI)) {
            target.goDongtai();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GODONGTAI)) {
            target.showMediaPermissionTip(new VideoListActivityGoDongtaiPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GODONGTAI, REQUEST_GODONGTAI);
        }
    }

    static void onRequestPermissionsResult(VideoListActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GODONGTAI:
                // Every entry in grantResults must be granted, so allowing only one of the two
                // permissions still counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.goDongtai();
                } else {
                    // A denial with no rationale due is treated as the never-ask-again case.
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

    private static final class VideoListActivityGoDongtaiPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending rationale request does not keep a destroyed activity
         * alive.
         */
        private final WeakReference<VideoListActivity> weakTarget;

        private VideoListActivityGoDongtaiPermissionRequest(VideoListActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            VideoListActivity target = this.weakTarget.get();
            // If the activity has already been collected, proceed and cancel do nothing.
            if (target == null) {
                return;
            } else {
                ActivityCompat.requestPermissions(target, VideoListActivityPermissionsDispatcher.PERMISSION_GODONGTAI, REQUEST_GODONGTAI);
            }
        }

        @Override
        public void cancel() {
            VideoListActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.onMediaPermissionRefuse();
            }
        }
    }
}
