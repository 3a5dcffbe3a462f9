// Stand-in for the Zego LiveRoom SDK's room event callback, which can't be had here (see ZegoLiveRoom).
// No room event (kick-out, disconnect, stream change) ever happens here, so it declares none.
package com.zego.zegoliveroom.callback;

public interface IZegoRoomCallback {
}
