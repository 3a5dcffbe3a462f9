/*
 * Keeps one process-wide ZegoLiveRoom that the other ZG helpers fetch through getZegoLiveRoom.
 * initZegoSDK must run first: it picks the test or live environment, creates a room and stores it
 * only if initSDK accepts. unInitZegoSDK releases the room and sets the field back to null, after
 * which config calls are skipped and play and login calls return false.
 */
package com.bratetix.commonapp.application.base;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;

/**
 * Holds the one ZegoLiveRoom of the app: null until initZegoSDK and again after unInitZegoSDK.
 */
public class ZGBaseHelper {
    private static final ZGBaseHelper INSTANCE = new ZGBaseHelper();

    private ZegoLiveRoom zegoLiveRoom;
    private IZegoRoomCallback roomCallback;

    public static ZGBaseHelper sharedInstance() {
        return INSTANCE;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    public boolean initZegoSDK(long appID, byte[] appSign, boolean testEnv, IZegoInitSDKCompletionCallback callback, IZegoRoomCallback roomCallback) {
        // setTestEnv is static, so it is applied before any room object exists and affects the SDK
        // as a whole.
        ZegoLiveRoom.setTestEnv(testEnv);
        ZegoLiveRoom room = new ZegoLiveRoom();
        // On failure the new room is dropped and neither field changes, so a room stored earlier
        // stays in use.
        if (!room.initSDK(appID, appSign, callback)) {
            return false;
        }
        zegoLiveRoom = room;
        this.roomCallback = roomCallback;
        return true;
    }

    public void unInitZegoSDK() {
        // A second call finds the field null and does nothing.
        if (zegoLiveRoom != null) {
            zegoLiveRoom.unInitSDK();
            zegoLiveRoom = null;
        }
    }

    public void releaseZegoRoomCallback() {
        roomCallback = null;
    }

    /** False when the SDK is not initialised or the request is refused; no callback comes then. */
    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        return zegoLiveRoom != null && zegoLiveRoom.loginRoom(roomID, role, callback);
    }
}
