// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom), which can't be had here: it keeps the
// user, init, room and playing state and answers init, login and play with success through the
// callbacks on the main thread. No stream is fetched, decoded or drawn.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashSet;
import java.util.Set;

public final class ZegoLiveRoom {
    private static String userID;
    private static String userName;
    private static boolean testEnv;
    private static boolean hardwareEncoder;

    private boolean inited;
    private String roomID;
    private final Set<String> playing = new HashSet<>();
    private IZegoLivePlayerCallback playerCallback;
    private int playVolume = 100;
    private int previewViewMode;
    private boolean speaker = true;
    private boolean frontCam = true;

    /**
     * A fixed text, where the Zego SDK returns its own version string.
     */
    public static String version() {
        return "stand-in";
    }

    public static String version2() {
        return "stand-in";
    }

    public static void enableCheckPoc(boolean enable) {
        // no stream is fetched here, so there is nothing to speed up
    }

    public static void requireHardwareDecoder(boolean require) {
        // nothing is decoded here
    }

    public static void requireHardwareEncoder(boolean require) {
        hardwareEncoder = require;
    }

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    public static boolean setUser(String id, String name) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
            return false;
        }
        userID = id;
        userName = name;
        return true;
    }

    public boolean initSDK(long appID, byte[] appSign, final IZegoInitSDKCompletionCallback callback) {
        // Only a null sign is refused, and success (0) is always posted to the main thread; the
        // app ID and sign are never checked, as the SDK does when it initializes.
        if (appSign == null) {
            return false;
        }
        inited = true;
        if (callback != null) {
            post(() -> callback.onInitSDK(0));
        }
        return true;
    }

    public boolean unInitSDK() {
        inited = false;
        roomID = null;
        playing.clear();
        return true;
    }

    public boolean loginRoom(String room, int role, final IZegoLoginCompletionCallback callback) {
        if (!inited || TextUtils.isEmpty(room)) {
            return false;
        }
        roomID = room;
        if (callback != null) {
            post(() -> callback.onLoginCompletion(0, new ZegoStreamInfo[0]));
        }
        return true;
    }

    /** The view is only held by the caller: nothing is drawn into it. */
    public boolean startPlayingStream(final String streamID, View view, ZegoStreamExtraPlayInfo info) {
        if (!inited || TextUtils.isEmpty(streamID)) {
            return false;
        }
        playing.add(streamID);
        // the callback is read when the report runs: callers set it right after starting
        post(() -> {
            if (playing.contains(streamID) && playerCallback != null) {
                playerCallback.onPlayStateUpdate(0, streamID);
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return playing.remove(streamID);
    }

    /**
     * The mode is ignored: this only tells whether the stream is being played, where the SDK
     * changes how the video fills the view.
     */
    public boolean setViewMode(int mode, String streamID) {
        return playing.contains(streamID);
    }

    public boolean setPlayVolume(int volume) {
        playVolume = volume;
        return true;
    }

    public boolean setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        previewViewMode = mode;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speaker = enable;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        frontCam = front;
        return true;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
