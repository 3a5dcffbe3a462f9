/*
 * Holds a serializable tag or category entry with icons for its normal and active states, a link
 * and a type code.
 */
package com.bratetix.commonapp.pojo.common;

import java.io.Serializable;

public class TagItem implements Serializable {
    public String id;
    public String url;
    public String icon;
    public String icon_active;
    public String name;
    public String type;// 0 直播、1 短视频、2 活动、3 贵族、4 商城 5、主播等级测试
    public String catename;
    public String isselect;
    public String img;
}
