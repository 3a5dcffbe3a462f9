/*
 * Describes one live room in a list: host identity, titles, cover images, viewer and heat figures,
 * levels, stream addresses, PK state and room mode. Fields prefixed native_ carry per-item list
 * state, per their notes, such as the group, the category and the playing position. isPayMode
 * reduces the text mode code to a yes/no answer.
 */
package com.bratetix.commonapp.pojo.home;

import com.bratetix.commonapp.pojo.login.User;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveItem implements Serializable {
    public String id;
    public String is_live;
    public String catename;//直播间类型返回值
    public String roomnumber;
    public String showtitle;//直播间标题返回值
    public String userid;
    public String nickname;
    public String pwd;
    public String location;
    /**
     * viewernum is an int, while the related people_num is kept as a string.
     */
    public int viewernum;//人数
    public String redu;//热度值-钻石数目
    public String img4;
    public String img1;
    public String img2;
    public String img3;
    public String guizhu;//贵族头衔加载url ,需要判断值是否为neimeng 还是为 中陆色 。
    public String endtime;//直播间开始时间与当前时间，计算出开播时间返回 0：00 显示在直播间角落地址。
    public String richlevel;
    public String starlevel;
    public String chenghao;//称号
    public String isplay;//是否直播 0：未开播，1：开播
    public String download_video_add_hls;
    public String update_avatar_time;
    public String gender;

    public ArrayList<YingXiang> yinxiang;

    public String usernumber;
    public String live_banner;
    public String pk_icon;
    public String xinxiu_icon;
    public String dhtj_icon;
    public String room_type;
    public int is_dhtj;
    public String gxqm;//个性签名
    public String lat;//纬度
    public String lng;//经度
    public String chenghao_img;
  public  int is_pk;
  public  String people_num;
  public   User anchor;

    public String download_video_add;
    public boolean native_isfirstcolumn;//是否是第一次列表，包括其他子分类
    public boolean native_isInVisible;//当前位置是否显示在列表中
    public GameShowListCate native_cate;//当前分类信息
    public String native_groupid;//当前的分组信息
    public int native_p_position;//正在播放的item 在列表中的位置，用以关闭播放时通知列表revert

    public String isPayMode;//0免费模式，-1禁止模式 1门票模式  2计时模式  3密码模式

    /**
     * Returns true only for "1" (ticket) and "2" (timed). "0", "-1", "3" and null all give false,
     * so password rooms count as not paid here. Calling equals on the literal keeps a null field
     * from throwing.
     */
    public boolean isPayMode(){
        if ("1".equals(isPayMode)
                ||"2".equals(isPayMode)){
            return true;
        }
        return false;
    }
}
