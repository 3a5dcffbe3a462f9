/*
 * Holds the detail record nested under BeibaoShowItem.item: price, icon, name, animation settings,
 * and experience and VIP requirements. Most fields are strings even where the sample shows
 * numbers, so callers compare or parse them as text.
 */
package com.bratetix.commonapp.pojo.home;

import java.io.Serializable;
import java.util.ArrayList;

public class BeibaoItem implements Serializable {
    /**
     * "id": "22",
     * "is_star": "0",
     * "is_activity": "0",
     * "price": "216",
     * "icon": "http://image.baidu.com:888/2018/ce6f375af582626b87ab965fb502874d.png",
     * "name": "帽子",
     * "uptime": "1526523582",
     * "giftcateid": "14",
     * "newpwd": "0",
     * "intr": "",
     * "animation": "",
     * "sender_animation": "",
     * "svga_mode": "1",
     * "replace_images": [],
     * "exp": 0,
     * "need_exp": 0,
     * "need_vip": ""
     */
    public String id;
    /**
     * Declared boolean while the sample sends "0". BeibaoShowItem declares the same two flags as
     * int.
     */
    public boolean is_star;
    public boolean is_activity;
    public String price;
    public String icon;
    public String name;
    public String uptime;
    public String giftcateid;
    public String newpwd;
    public String intr;
    public String animation;
    public String sender_animation;
    public String svga_mode;
    /**
     * Raw ArrayLists with no element type, so their entries come back as plain objects.
     */
    public ArrayList gift_key;
    public ArrayList replace_image;
    public int exp;
    public int need_exp;
    public int need_vip;
}
