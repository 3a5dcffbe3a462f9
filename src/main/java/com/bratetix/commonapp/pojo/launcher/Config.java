/*
 * Holds the app-wide settings sent at launch: support contact, currency ratios, server and socket
 * addresses, upload settings, share texts, third-party login keys, home menu icons and tabs,
 * domains and mic-slot rules. Nearly every value is a string even where it holds a number or flag,
 * so callers parse or compare text. Only the three RMB ratios and the ping interval are numeric.
 * Nested types describe the configurable home tabs and a small icon entry.
 */
package com.bratetix.commonapp.pojo.launcher;

import com.bratetix.commonapp.entity.AppConfig;

import java.io.Serializable;
import java.util.ArrayList;

public class Config implements Serializable {
    public String phone_number;//客服电话
    public String phone_tips; // 客服时间
    public String company_name;//公司名称
    public String is_show_wx;//是否显示微信群
    /**
     * Doubles, so fractional ratios are allowed. RMB_XNB2 is a second value with the same note.
     */
    public double RMB_XNB;//人民币给钻石的比例
    public double RMB_GAME;//人民币给游戏币的比例
    public double RMB_XNB2;//人民币给钻石的比例
    /**
     * The only int setting; it stays 0 when the server leaves it out.
     */
    public int socket_ping_interval;
    public String zhuxiao_info;
    public String flymsg_price;
    public String gamehall_url;//游戏大厅链接地址
    public String pk_rule;//PK规则说明
    public String openfire_service;
    public String chat_ws_server;//正式域名
    public String quanfu_hongbao_price; // 全服红包设置钻石
    public String openfire_chat_room_pk;
    public String openfire_chat_pk;
    public String kaibo_title;//开播提现按钮的问题
    public String join_jiazu_lable;//申请加入家族提现显示
    public String credit_rule;//加入家族url链接地址
    /**
     * A list of plain strings; per the note, these are game-coin amounts.
     */
    public ArrayList<String> jb;//游戏币
    public String cz_img;//充值更多链接地址
    public String share_title;//分享标题
    public String share_desc;//分享内容
    public String share_img;//分享图片地址
    public String recharge_href;//充值页面底部链接地址
    public String down_url;
    public String zfbrz;
    public String pay_manual;
    public String index_text;
    public String index_tag;
    public String index_tag_url;
    public String index_activity_img;
    public String index_activity_num;
    public String index_activity_url;
    public String money_name;
    public String tg_remark;

    public String person_verify;//个人页显示是否实名
    public String share_friend_url;//邀请好友二维码分享地址
    public String share_friend_type;//邀请好友二维码展示类型 //1 原生的，2 h5的
    /**
     * The third-party login and upload keys come down here with the rest of the config as plain
     * strings.
     */
    public String wx_login_AppSecret;
    public String wx_login_AppID;
    public String money_name2;
    public String star_url;
    public String treasure_box_url;//宝箱页面地址
    public String edit_nickname_desc;//修改昵称举报协议
    public String sfrz_text;//首页和新秀入驻提示
    public String upload_file_type;//上传平台
    public String upload_file_aliyun_oss_name;//上传空间
    public String upload_file_aliyun_access_id;//授权
    public String upload_file_aliyun_access_key;
    public String use_weibo_login;
    public String recharge_label2;//提现说明后缀
    public String index_url;//直播间分类入口
    public String announce_price;//公告价格
    public String recharge_label1;//充值说明前缀
    public String chat_address;//聊天服务器地址
    public String user_protocol;//注册协议地址
    public ArrayList<AppConfig.JiaZuIconbean> jiazu_icon;

    public ArrayList<AppConfig.indexTextList> index_text_list;//直播列表顶部文字滚动配置

    public ArrayList<TabTitle> index_cate;
    /**
     * A non-static inner class. type decides how item_id is read: "1" means a category id and "2"
     * means a tag id.
     */
    public class TabTitle{// 首页 二级目录 可配置标题
        public String title;// 选押标题
        public String icon;// 默认图片地址
        public String item_id;// 选项对应的ID catid或者tagid
        public String type;// 1: catid, 2: tagid
    }

    /**
     * A non-static holder of an icon, an id and a text.
     */
    public class bean {
        public String icon;
        public String id;
        public String text;
    }

    public String sy_remark;
    /**
     * Four pairs of icon addresses, one normal and one active for each of four menu slots.
     */
    public String menu_icon1, menu_icon1_active,menu_icon2, menu_icon2_active,menu_icon3, menu_icon3_active,menu_icon4, menu_icon4_active;
    public String home_tip;
    public String live_icon;
    public String start_icon;
    public String qq_oauth_consumer_key;
    public String qq_oauth_consumer_secret;
    public String use_qq_login;
    public String use_weixin_login;
    public String weibo_AKEY;
    public String weibo_REDICT_URL;
    public String weibo_SKEY;
    public String show_info_level;

    public String show_family_users;

    /**
     * Each resource kind has its own domain field, so the home data, host list, avatars,
     * messaging, zego requests and uploads can each point at a different host.
     */
    public String cdn_domain;// 首页资源域名
    public String userlist_domain;// 主播列表资源域名
    public String avatar_domain;// 主播头像资源域名
    public String im_domain;// 通信ip域名
    public String zego_config_domain;// zego连接request 域名
    public String upload_file_api_address;// 上传文件地址
    public String upload_file_aliyun_oss_domain;// 上传文件地址
    public String index_alert_msg;// 首页弹窗公告

    public String room_share_address;

    public String index_shop_url;


    public ArrayList<AppConfig.Medal> medal_list;
    /**
     * Read as a text code; any value outside the three listed ones, null included, falls under the
     * default noted here.
     */
    public String mic_status;// 控制麦位：1：三人不可申请麦 2：五人不可申请麦 3：六人不可申请麦 默认8人都可以申请
    public String mic_text;// 控制麦位的提示  默认：为开播申请上麦

}
