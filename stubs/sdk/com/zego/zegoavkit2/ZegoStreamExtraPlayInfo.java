// Stand-in for the Zego AV kit's extra play info, which can't be had here (see ZegoLiveRoom).
package com.zego.zegoavkit2;

public class ZegoStreamExtraPlayInfo {
    public String params;
    public String[] rtmpUrls;
}
