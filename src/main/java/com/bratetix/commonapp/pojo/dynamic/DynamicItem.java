/*
 * Serializable holder with public text fields, the nested author included; like_num must be parsed
 * before any arithmetic.
 */
package com.bratetix.commonapp.pojo.dynamic;

import java.io.Serializable;

/**
 * A short video post: its text, likes (as text), video id and author (cover image path and room
 * number).
 */
public class DynamicItem implements Serializable {
    public String id;
    public String content;
    public String like_num;
    public String vod_id;
    public User user;

    public static class User implements Serializable {
        public String live_banner;
        public String haoma;
    }
}
