/*
 * Carries the same animation fields as Gift, with the id as the pack's name.
 */
package com.bratetix.commonapp.pojo.shop;

import java.util.ArrayList;

/**
 * A mount (座驾); its entrance animation pack is served like a gift's.
 */
public class HorseItem {
    public String id;
    public String uptime;
    public String newpwd;
    public String svga_mode;
    public ArrayList<String> gift_key;
    public ArrayList<String> replace_image;

    /**
     * Named like Gift's, so the pack's folder and zip follow the id.
     */
    public String getFileName() {
        return id;
    }
}
