/*
 * Holder for one gift; num is its only int field, while price and every other value are text.
 */
package com.bratetix.commonapp.pojo.shop;

import java.util.ArrayList;

/**
 * A gift of the room's gift list, or a backpack entry (num = how many the user holds). An empty
 * Gift is also posted on EventBus as a "gift selection changed" signal.
 */
public class Gift {
    public String id;
    public String name;
    public String icon;
    public String price;
    public String giftcateid;
    public int num;
    public String uptime;//动画包版本
    public String newpwd;//动画包密码类型
    public String svga_mode;
    public ArrayList<String> gift_key;
    public ArrayList<String> replace_image;

    /**
     * The animation pack's folder and zip name on the gift host.
     */
    public String getFileName() {
        // The pack is named after the id, so changing the id changes where the pack is looked up.
        return id;
    }
}
