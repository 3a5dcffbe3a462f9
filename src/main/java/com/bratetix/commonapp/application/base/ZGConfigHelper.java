/*
 * Forwards preview, encoder, speaker and camera settings to the SDK. Each per-room call reads the
 * current room from ZGBaseHelper at the moment of the call, so settings made before initZegoSDK or
 * after unInitZegoSDK are dropped rather than stored.
 */
package com.bratetix.commonapp.application.base;

import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * Sets preview and device options on the ZegoLiveRoom that ZGBaseHelper holds. The options that
 * need a room are skipped while there is none.
 */
public class ZGConfigHelper {
    private static final ZGConfigHelper INSTANCE = new ZGConfigHelper();

    public static ZGConfigHelper sharedInstance() {
        return INSTANCE;
    }

    public void setPreviewViewMode(int mode) {
        ZegoLiveRoom room = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        if (room != null) {
            room.setPreviewViewMode(mode);
        }
    }

    public void enableHardwareEncode(boolean enable) {
        // requireHardwareEncoder is static on ZegoLiveRoom, so unlike the other settings it
        // applies even while no room exists.
        ZegoLiveRoom.requireHardwareEncoder(enable);
    }

    public void enableSpeaker(boolean enable) {
        ZegoLiveRoom room = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        if (room != null) {
            room.enableSpeaker(enable);
        }
    }

    public void setFrontCam(boolean front) {
        ZegoLiveRoom room = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        if (room != null) {
            room.setFrontCam(front);
        }
    }
}
