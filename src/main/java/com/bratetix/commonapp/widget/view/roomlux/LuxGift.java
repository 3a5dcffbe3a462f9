/*
 * Plain data holder with public fields and no logic; a new instance starts with retried false,
 * repeat 0, scale 0 and every string null.
 */
package com.bratetix.commonapp.widget.view.roomlux;

/**
 * One unpacked animation pack waiting in LuxGiftView's queue: its folder name and the path of the
 * one source it plays (flajson, plist, svga or mp4), with an optional mp3; retried once it has
 * failed and been put back.
 */
public class LuxGift {
    public String giftid;
    public String flajson;
    public String plist;
    public String svga;
    public String mp4;
    public String mp3;
    public int repeat;
    public float scale;
    public String animation_key;
    public String animation_text;
    public boolean retried;
}
