/*
 * Starts and stops playback of a remote stream into a view, through whatever room ZGBaseHelper
 * holds at the moment of the call.
 */
package com.bratetix.commonapp.application.base;

import android.view.View;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * Plays streams on the ZegoLiveRoom that ZGBaseHelper holds; does nothing while there is none.
 */
public class ZGPlayHelper {
    private static final ZGPlayHelper INSTANCE = new ZGPlayHelper();

    public static ZGPlayHelper sharedInstance() {
        return INSTANCE;
    }

    public boolean startPlaying(String streamID, View view, ZegoStreamExtraPlayInfo extraPlayInfo) {
        ZegoLiveRoom room = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        // With no room the SDK is not called and false comes back, the same result as a refused
        // request, so callers cannot tell the two apart.
        return room != null && room.startPlayingStream(streamID, view, extraPlayInfo);
    }

    public boolean stopPlaying(String streamID) {
        ZegoLiveRoom room = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        return room != null && room.stopPlayingStream(streamID);
    }
}
