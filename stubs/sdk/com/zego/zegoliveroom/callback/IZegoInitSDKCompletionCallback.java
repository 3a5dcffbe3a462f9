// Stand-in for the Zego LiveRoom SDK's init callback, which can't be had here (see ZegoLiveRoom).
package com.zego.zegoliveroom.callback;

public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
