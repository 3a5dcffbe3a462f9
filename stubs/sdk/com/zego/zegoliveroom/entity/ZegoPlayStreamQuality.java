// Stand-in for the Zego LiveRoom SDK's play quality report, which can't be had here (see ZegoLiveRoom).
// Nothing is played, so no quality is ever reported.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
}
