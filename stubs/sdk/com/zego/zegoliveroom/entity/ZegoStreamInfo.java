// Stand-in for the Zego LiveRoom SDK's stream entry, which can't be had here (see ZegoLiveRoom).
// Room login lists no streams here, and the app reads none.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
}
