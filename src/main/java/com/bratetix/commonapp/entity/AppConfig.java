/*
 * Serializable bag of server settings that App keeps, mostly held as strings. It adds the
 * scrolling notice entries, which display by their titles, and two fields set by the rank pages.
 * need_person_verify and chongzhi_bili are the only typed values, so they are read directly rather
 * than parsed from text.
 */
package com.bratetix.commonapp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The app settings from the server's config call (the keys of pojo.launcher.Config), as App keeps
 * them. Flags and numbers are text unless a caller reads them otherwise.
 */
public class AppConfig implements Serializable {
    public String img_host;
    public String websocket_host;
    public String im_host;
    public String list_host;

    public String company_name;
    public String user_protocol;
    public String is_show_wx;
    public String QQ_APPID;
    public String WX_APPID;
    public String Sina_APPID;
    public boolean need_person_verify;

    public String default_kaibo_title;
    public String index_text;
    /**
     * Each entry shows through its toString, which is its title.
     */
    public ArrayList<indexTextList> index_text_list;
    public String index_shop_url;
    public String index_tag_url;
    public String credit_rule;
    public String treasure_box_url;
    public String point_name;
    public String balance_name;
    public String mic_status;
    public String mic_text;
    public String share_friend_type;
    public String share_friend_url;
    public String kefu_phone_number;
    public String recharge_href;
    public String recharge_label1;
    public String recharge_label2;
    public double chongzhi_bili;
    /**
     * Set by the rank pages for the "yesterday" list they open; not from the server.
     */
    public String sign_zuori_action;
    public String sign_zuori_userid;

    /**
     * jiazu_icon and medal_list hold instances of the nested classes below, which declare no
     * fields.
     */
    public ArrayList<JiaZuIconbean> jiazu_icon;
    public ArrayList<Medal> medal_list;

    /**
     * A line of the scrolling notice over the live list; it shows its title and opens its url.
     */
    public static class indexTextList implements Serializable {
        public String title;
        public String url;

        @Override
        public String toString() {
            // A null title is shown as an empty string rather than as "null", so the item can be
            // handed to anything that prints objects as text.
            return title == null ? "" : title;
        }
    }

    public static class JiaZuIconbean implements Serializable {
    }

    public static class Medal implements Serializable {
    }
}
