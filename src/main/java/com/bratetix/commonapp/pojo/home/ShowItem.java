/*
 * Holds a flat room summary with host, title, level, heat, banner and stream fields, all strings.
 * It overlaps LiveItem but keeps viewernum as text rather than an int, so code moving values
 * between the two must convert.
 */
package com.bratetix.commonapp.pojo.home;

import java.io.Serializable;

public class ShowItem implements Serializable {
    public String userid;
    public String nickname;
    public String showtitle;
    public String viewernum;
    public String chenghao;//称号
    public String xinxiu_icon;
    public String pk_icon;
    public String room_type;
    public String pwd;
    public String location;
    public String dhtj_icon;
    public String richlevel;
    public String starlevel;
    public String redu;
    public String roomnumber;
    public String usernumber;
    public String update_avatar_time;
    public String download_video_add;
    public String download_video_add_hls;
    public String live_banner;
}
