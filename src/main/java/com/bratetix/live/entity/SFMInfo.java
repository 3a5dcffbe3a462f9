/*
 * Plain holder with public string fields and no behaviour; every value stays null until something
 * assigns it.
 */
package com.bratetix.live.entity;

/**
 * A room message that plays a gift or entrance animation; with a nickname it is a user's entrance
 * (name, avatar and rich level go into the animation).
 */
public class SFMInfo {
    public String giftid;
    public String userid;
    public String nickname;
    public String richlevel;
    public String animation;
    public String animation_text;
    public String animation_key;
}
