/*
 * Carries one banner advert with its image, target link, share texts and room fields. The two
 * constants name the two ways its link can be opened.
 */
package com.bratetix.commonapp.pojo.home;

import java.io.Serializable;

public class AdvItem implements Serializable {
    public String id;
    public String banner;
    public String url;
    public String share_desc;
    public String share_icon;
    public String share_title;
    public String share_url;
    public long created_at;
    public long updated_at;
    public int rank;
    public int status;
    public String title;
    public String app_open;
    public String touserid;
    public String toroomnumber;
    public int is_live;
//   包含两种：第一种为lcweb ，手机内部用户activity 打开一个H5页面
//             依赖根据type 再依赖appopen再次添加
//
    // 第二种为系统浏览器

    public static final String TAG_LCWEB = "webview";
    /**
     * Per the note above, "webview" shows the page in an in-app H5 screen and "browser" hands it
     * to the system browser.
     */
    public static final String TAG_SYSWEB = "browser";

    public String picSrc;
}
