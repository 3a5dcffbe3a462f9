/*
 * Central table of network endpoints: mutable static base addresses (HOST, IMAGE, ROOM_SERVER,
 * CHAT_SERVER, EXTRAHOST and others), constant API path fragments, and helpers that join a
 * relative path onto a base. When the class is first loaded, its static field initializers run
 * first. Then the static block calls notifyHost, which may overwrite the image, socket, chat and
 * list hosts from the app's AppConfig, and only after that builds the private resource prefixes
 * from HOST and IMAGE. Those prefixes are never recomputed, so a later notifyHost changes what
 * getImageUrl returns but not getCar, getGift, getCover or the other prefix helpers.
 */
package com.bratetix.commonapp.config;

import android.text.TextUtils;

import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.entity.AppConfig;

/**
 * All members are static, and the mutable public fields are shared by every caller in the process,
 * so reassigning one changes it for all later readers.
 */
public class NetConfig {



    /**
     * The API host ends with "/" while the image host does not, which is why paths are appended to
     * HOST directly but to IMAGE with a leading "/".
     */
    public static final String HOST_TEST = "https://api.app.example/";//测试
    public static final String HOST_RELEASE = "https://api.app.example/";//发布
    public static final String IMAGE_TEST = "https://imgcdn.app.example";//测试图片地址
    public static final String IMAGE_RELEASE = "https://imgcdn.app.example";//发布图片地址
    public static final String IMAGE_RELEASE2 = "https://imgcdn.app.example";//发布图片地址

    /**
     * HOST and IMAGE start out on the settings commonapp.host and commonapp.image (system
     * properties), or else on the test constants. notifyHost reassigns HOST only in debug mode, so
     * outside debug HOST keeps this value.
     */
    public static String HOST = System.getProperty("commonapp.host", NetConfig.HOST_TEST);
    public static String IMAGE = System.getProperty("commonapp.image", NetConfig.IMAGE_TEST);

    public static final String ROOM_TEST = "wss://chat.app.example";
    public static final String ROOM_RELEASE = "wss://chat.app.example";
    public static final String CHAT_TEST = "wim.live.example";
    public static final String CHAT_RELEASE = "wim.live.example";
    public static String ROOM_SERVER = NetConfig.ROOM_TEST;
    /**
     * CHAT_SERVER starts as a literal host that differs from CHAT_TEST. The debug branch of
     * notifyHost replaces it with CHAT_TEST, and the other branch replaces it only with a
     * non-empty im_host.
     */
    public static String CHAT_SERVER = "203.0.113.10";

    public static String HOST2 = "http://demo.rtc.example/";
    /**
     * DEBUG is still false when the static block below runs, because field initializers execute in
     * source order before it, so the first notifyHost always takes the AppConfig branch. Setting
     * DEBUG to true later and calling notifyHost again switches HOST, IMAGE, ROOM_SERVER and
     * CHAT_SERVER to the test constants, but leaves EXTRAHOST as it is.
     */
    public static boolean DEBUG=false;
    /**
     * SHARE_HOST, VERSONCHECKHOST and test are never reassigned in this class; among these plain
     * hosts, only EXTRAHOST is reassigned, by notifyHost.
     */
    public static String SHARE_HOST = "http://h5.live.example";
    public static String VERSONCHECKHOST = "https://api.app.example/";
    public static String EXTRAHOST = "http://userlist.live.example/";
    public static String test = "http://www.live.example/";

    /**
     * Refreshes the mutable hosts: debug mode forces the test constants, and otherwise each
     * non-empty AppConfig field overrides its host. A call made after the class is loaded does not
     * touch AVATARURL, CARURL or the other private prefixes, which the static block fixed once.
     */
    public static void notifyHost() {
        if (DEBUG) {
            HOST = NetConfig.HOST_TEST;
            IMAGE = NetConfig.IMAGE_TEST;
            ROOM_SERVER = NetConfig.ROOM_TEST;
            CHAT_SERVER = NetConfig.CHAT_TEST;
        } else {
            // TextUtils.isEmpty is true for null and for a zero-length string, so a missing or
            // blank field leaves the current value in place; with a null AppConfig, nothing
            // changes at all.
            AppConfig appConfig = App.getApp().getAppConfig();
            if (appConfig != null) {
                if (!TextUtils.isEmpty(appConfig.img_host)) {
                    // img_host is used as given, with no slash added (unlike list_host), so it
                    // needs the same shape as IMAGE_TEST, with no trailing "/", for the joined
                    // URLs to have a single slash.
                    IMAGE = appConfig.img_host;
                }
                if (!TextUtils.isEmpty(appConfig.websocket_host)) {
                    ROOM_SERVER = appConfig.websocket_host;
                }
                if (!TextUtils.isEmpty(appConfig.im_host)) {
                    CHAT_SERVER = appConfig.im_host;
                }
                if (!TextUtils.isEmpty(appConfig.list_host)) {
                    EXTRAHOST = appConfig.list_host + "/";
                }
            }
        }
    }

    /**
     * 相对地址时拼接图片域名
     */
    public static String getImageUrl(String path) {
        // This uses contains, not a prefix test, so any string with a scheme anywhere in it is
        // returned unchanged. A null path throws NullPointerException.
        if (path.contains("http://") || path.contains("https://")) {
            return path;
        }
        // IMAGE has no trailing slash, so a relative path should begin with "/": "/a/b.jpg"
        // becomes IMAGE + "/a/b.jpg". IMAGE is read at call time, so the result reflects the
        // latest notifyHost.
        return NetConfig.IMAGE + path;
    }

    /**
     * Builds a thumbnail URL by inserting "thumb<width>x<height>_" before the last path segment.
     * With path "/a/b.jpg", width 100 and height 80, lastIndexOf("/") is 2, so the result is IMAGE
     * + "/a/" + "thumb100x80_b.jpg". There is no scheme check here, so every path gets IMAGE in
     * front, and a null path throws NullPointerException.
     */
    public static String getImageUrl(String path, int width, int height) {
        int position = path.lastIndexOf("/");
        if (position >= 0) {
            String prefix = "thumb" + width + "x" + height + "_";
            return NetConfig.IMAGE + path.substring(0, position + 1) + prefix + path.substring(position + 1);
        } else {
            return NetConfig.IMAGE + path;
        }
    }

    /**
     * Storage endpoint, bucket name and upload directory; the directory ends with "/" so a file
     * name can be appended directly.
     */
    public static final String ALIYUNHOST = "oss-cn-shanghai.aliyuncs.com";
    public static final String ALIYUNBUCKETNAME="iddzb";
    public static final String ALIYUNFILEDIR="static_data/uploaddata/photo/";

    /**
     * Status codes are held as strings, so a response code has to be compared with equals, not
     * against an int or with ==.
     */
    public static final String CODE_SUCCESS = "200";
    public static final String CODE_ERROR = "500";
    //get请求时这个地址+version+需要调用的方法名称
    public static final String version = "v1/";
    public static final String version2 = "w1/";
    public static final String version22 = "v2/";
    /**
     * Fragments below follow no single shape. Most end in "?" so query parameters can follow, some
     * end in "/" and some in neither, so each caller adds whatever fits. For example, HOST +
     * version + mobilelogin gives HOST followed by "v1/users/login?".
     */
    public static final String about_page_list = "about_page_list?";
    public static final String app_update = "app_update";
    public static final String advlist = "adbanner?";//启动广告
    public static final String attentionlist = "live/list/follow?";//关注列表
    /**
     * baglist and backpack hold the same fragment, so either name reaches the same path.
     */
    public static final String baglist = "user/backpack/list?";//获取背包
    public static final String backpack = "user/backpack/list?";//获取背包
    public static final String bind = "users/bind?";//绑定手机号码
    public static final String blacklist = "blacklist/list?";//黑名单列表
    public static final String activehaoma = "users/haoma/active/";//开启靓号
    public static final String activehorse = "users/horse/active/";//开启坐骑
    public static final String addblack = "blacklist/add/";//加黑名单
    public static final String addcomment = "comment/add/post/";//添加评论
    public static final String cancelzan = "post/unstar/";//取消点赞
    public static final String chargelist = "chargelist?";//充值套餐列表地址
    public static final String alipay = "charge/zfb/android?";//支付宝充值接口地址
    public static final String wxpay = "charge/wx/android?";//微信充值
    public static final String llpay = "charge/ll/android?";//连连支付

    public static final String chargerecord = "usercharge?";//充值記錄
    public static final String citylist = "region/cities?";//城市列表
    public static final String cityinprovince = "region/city/";//获取某一省份下的城市列表
    public static final String commentlist = "comment/list/post/";//评论列表
    public static final String config = "config?";//系统设置
    public static final String deleteblack = "blacklist/delete/";//删除黑名单用户
    public static final String deletecomment = "comment/delete/";//删除评论
    public static final String deletepost = "post/delete/";//删除帖子
    public static final String eventlist = "rankinglist/activitygiftrank?";//活动列表
    public static final String feedback = "ajax/feedback.php?";
    public static final String fanlist = "fans?";//粉丝列表
    public static final String filter = "filter?";
    public static final String favlist = "follows?";//收藏列表
    public static final String follow = "follow/";//关注
    public static final String freshavatar = "fresh_avatar?";
    public static final String friends = "friends?";//好友列表
    public static final String game = "game?";//游戏
    public static final String gamelist = "game/list?";//游戏列表
    public static final String gameshouyi = "game/shouyi_jilu?";//游戏收益记录
    public static final String giftcate = "gift/cate?";//礼物分类
    public static final String giftlist = "gift/list?";//礼物列表
    public static final String goodslist = "goods/list?";//商品列表
    public static final String hometags = "tags/anchor?";//首页标签信息
    public static final String hotlist = "live/list/hot?";//热门列表
    public static final String reclist = "live/list/toutiao?";//推荐列表
    public static final String getcode = "users/code?";//获取验证码
    public static final String homehotrecomment = "live/list/dihuang?";//首页热门推荐换一换
    public static final String horselist = "horse/list?";//坐骑列表
    public static final String horselistnew = "yindex/prop?";
    public static final String startrecord = "live_record?";//开始录制
    public static final String endrecord = "live_record_end?";//停止录制
    public static final String mobilelogin = "users/login?";
    public static final String login_new = "users/login_new?";
    public static final String SMS_LOGIN = "sms/login?";
    /**
     * This fragment already contains "v2/", as do grade_prize, grade_prize_open, sign_task,
     * task_receive and sign_info, so putting version in front as well would give "v1/v2/...".
     */
    public static final String jifenjilu = "v2/yindex/credit_logs?";//积分明细记录
    public static final String grade_prize = "v2/yindex/grade_prize?";
    public static final String grade_prize_open = "v2/yindex/grade_prize_open?";
    public static final String exchange = "exchange?";//兑换
    public static final String exchangerecord = "exchange/list?";//兑换记录
    public static final String mobilelogout = "users/logout?";//会员退出
    public static final String myshows = "my/shows?";//我的个人直播秀
    public static final String newlist = "live/list/new?";//最新活跃
    public static final String new_anchor_home = "live/list/new_user?";
    public static final String noticelist = "yindex/get_inter_list?";//消息列表
    public static final String systemnotice = "yindex/get_system_msg?";//系统通知列表
    public static final String SYSTEM_NEWS_NOTICE = "yindex/get_news_list?";//系统通知列表
    public static final String GET_MSG_LIST = "yindex/get_msg_list?";
    public static final String get_roomnumber = "get_roomnumber";//获取房间号
    public static final String getuserlist = "getuserlist";//获取所有用户
    public static final String post = "post?";//提交帖子
    public static final String postcate = "post/cate?";//帖子分类
    public static final String postdetail = "post/detail/";//帖子详情
    public static final String postlist = "post/list/";//帖子列表
    public static final String POST_MY_LIST = "post/mylist";
    public static final String provincelist = "region/province?";//省份列表
    public static final String ranklistperson = "rankinglist/person?";
    public static final String ranklistreceive = "rankinglist/plateformreceive?";
    public static final String ranklistsend = "rankinglist/platform?";
    public static final String ranklistyinxiong = "rankinglist/yingxiong?";
    public static final String rankgiftlist = "rankinglist/giftstarlist?";//摇钱树
    public static final String ranklistgift = "rankinglist/gift?";//礼物贡献榜
    public static final String rankeventlist = "rankinglist/activitygiftlist?";//星碟返利列表
    public static final String rankingListAudio = "yindex/mic_ranking?";
    public static final String refreshToken = "yindex/openfire_token";//刷新token
    public static final String reportperson = "report/person/";//举报个人
    public static final String reportpost = "report/post/";//举报帖子
    public static final String tagcontents = "live/list/anchor-tag/";//标签内容列表
    public static final String totaltimetoday = "total_time_today?";//直播时长
    public static final String live_time_record = "live_time_record?";//直播时间明细
    public static final String livetimeall = "live_time_all?";//直播累计时间
    public static final String liveanytime = "live_anytime?";
    public static final String livetaglist = "live/tag/list?";
    public static final String saveinfo = "users/save?";
    /**
     * near_show is saveinfo with "v1/" already in front, so HOST + near_show gives the same path
     * as HOST + version + saveinfo.
     */
    public static final String near_show = "v1/users/save?";
    public static final String nearby = "live/list/nearby/";
    public static final String selfdetail = "users?";//自己的用户信息
    public static final String sendgiftrecord = "user/gift/send/list?";//礼物赠送记录
    public static final String signlist = "see-signin?";//报名列表
    public static final String signin = "signin?";//报名
    public static final String action_sign = "ajax/room.php?";
    public static final String biaoqing = "iumobile_w/apis/index_new.php?";
    public static final String sharesuccess = "share/success?";//分享成功后调用
    public static final String sharesuccessredpack = "share_success_qianghongbao?";
    public static final String startshow = "startshow";//开始直播
    public static final String endshow = "endshow";//结束直播
    public static final String shouyi = "game/shouyi?";
    public static final String starlist = "rankinglist/giftstarrank?";//榜单列表
    public static final String starmatch = "auto-match?";
    public static final String unfollow = "unfollow/";//取消关注
    public static final String unreadnotice = "yindex/get_unread_msg_num?";//未读消息
    public static final String userdetail = "users/detail/";//获取用户信息
    public static final String userhaoma = "users/haoma?";//可开通的靓号列表
    public static final String userhorse = "users/horse?";//可开通的坐骑列表
    public static final String viplist = "vip/list?";//贵族信息
    public static final String buyvip = "vip/buy/";
    public static final String guardlist = "vip/guard?";
    public static final String guardlist2 = "vip/guard2?";
    public static final String guizhulist = "guizhulist?";
    public static final String withdraw = "withdraw?";//提现
    public static final String withdrawrecord = "withdraw/list?";//提现记录
    public static final String withdrawtime = "withdraw-time?";//可提现时间
    public static final String xiaoyuan = "live/list/xiaoyuan?";
    public static final String zan = "post/star/";//点赞
    public static final String resetpwd = "users/reset-pwd?";//重置密码
    public static final String setpwd = "users/set-pwd?";//初次设置密码
    public static final String platformlogin = "users/oauth?";//第三方平台登录
    public static final String iszan = "post/isstar/";//是否已经点赞
    public static final String likelist = "post/likelist/";//点赞列表
    public static final String gamelistlive = "live/list/game?";//游戏直播列表
    public static final String gameliverecommend = "live/list/game_recommend?";//游戏直播推荐
    public static final String iumobileapiindex = "iumobile/apis/index.php?";//送道具
    /**
     * iumobileapiindexnew and biaoqing hold the same fragment, as do prop_config and
     * user_head_buy, so only the query parameters a caller adds can tell these calls apart.
     */
    public static final String iumobileapiindexnew = "iumobile_w/apis/index_new.php?";//送道具
    public static final String gift_record = "iumobile_w/apis/user.php?";//赠送记录
    public static final String receivegiftrecord = "user/gift/receive/list?";//接收礼物记录
    public static final String prop_config = "iumobile_w/apis/index.php?";//道具详情配置
    public static final String shenhe = "iumobile_w/apis/live.php?";//审核是否开启看播
    public static final String jiazu = "iumobile_w/apis/jiazu.php?";//申请家族
    public static final String jiazu_home = "live/list/jiazu?";//家族推荐
    public static final String jiazutuijian = "jiazutuijian?";
    public static final String getallagent = "ajax/get_all_agent.php?";
    public static final String getallclan = "ajax/get_all_clan.php?";
    public static final String buyguizu = "ajax/buy_guizhu.php?";//开通贵族
    public static final String buyguard = "ajax/buy_guard.php?";//开通守护
    public static final String buyhorse = "horse/buy/";//开通坐骑
    public static final String haomalist = "haoma/list?";//靓号列表
    public static final String haomabuy = "haoma/buy/";//开通靓号
    public static final String renewhaoma = "haoma/renew/";//续费靓号
    public static final String helplist = "help/list?";
    public static final String switch_room = "smf/switch_room?";//切换房间
    public static final String switch_user = "smf/switch_user?";//切换主播
    public static final String tags2 = "tags/anchor2?";//获取直播标签
    public static final String taskling = "task/ling?";
    public static final String tasklist = "task/list?";//任务列表
    /**
     * tasknew begins with "/" and HOST already ends with "/", so HOST + tasknew gives a double
     * slash; upload_user_photos, del_user_photos, check_bind_mobile and setLinkType start with "/"
     * the same way.
     */
    public static final String tasknew = "/iumobile_w/apis/task.php?";//新任务列表
    public static final String tuijian = "dihuangtuijian?";
    public static final String tuiguang_shouyi = "tuiguang_shouyi?";
    public static final String tuiguang_users = "tuiguang_users?";
    public static final String tuiguangshouyi = "xingtan/tuiguang?";
    public static final String yongjinrecord = "xingtan/yongjin?";
    public static final String userVerify = "userVerify?";//实名认证
    public static final String del_user = "yindex/del_user?";//删除账号
    public static final String beibeiVerify = "beibeiVerify?";//备备认证
    public static final String launcherimg = "ios_welcome?";//启动图片地址
    public static final String yinyue = "iumobile_w/apis/music.php?";//音乐
    public static final String video_chaojixiu = "video/chaojixiu?";//超级秀
    public static final String pushswitch = "user/switch/push?";//推送开关
    public static final String search = "search?";
    public static final String search2 = "iumobile_w/apis/search.php?";
    public static final String searchfriend = "search-friend?";
    public static final String showlist = "iumobile_yb/apis/show.php?";
    public static final String showlistcate = "show_list_cate?";
    public static final String otolist = "live/list/onetoone?";
    public static final String otoscore = "onetoone_score?";
    public static final String otoset = "onetoone_set?";
    public static final String pk = "iumobile_w/apis/pk.php?";
    public static final String view_history = "yindex/view_history?";
    public static final String yinshen_set = "yinshen_set?";
    public static final String zhuboyingxiang = "zhuboyingxiang?";
    public static final String zhuboyingxiang_set = "zhuboyingxiang_set?";
    public static final String FIRST_PAY = "yindex/charge_award?";
    public static final String clear_gift = "yindex/clear_muc_piao?";

    public static final String SWITCH_VIDEO_TYPE = "yindex/switch_video_type?";
    public static final String SWITCH_PWD_ROOM_TYPE = "yindex/live_set_passwd?";//设置房间访问权限

    public static final String aliyun_heliu = "wxy/aliyun_rtc/index.php?";//阿里云合流服务器地址

    /**
     * Unlike the fragments around it, GSLB_TEST is a complete URL and needs no base in front of
     * it.
     */
    public static final String GSLB_TEST = "http://rtc.example/wxy/aliyun_rtc/login.php";//GSLB地址

    public static final String CANCEL_APPLY = "yindex/jiazu_apply_cancel?";
    public static final String user_head_buy = "iumobile_w/apis/index.php?";
    public static final String device_list = "yindex/device_list?";//麦设备列表
    public static final String set_device_status = "yindex/set_device_status?";//麦设备切换
    public static final String set_master_device = "yindex/set_master_device?";//麦变主麦

    public static final String user_list = "love_group/user_list?";//麦上用户列表
    public static final String upload_user_photos="/v1/upload_user_photos?";//上传用户照片
    public static final String del_user_photos="/v1/del_user_photos?";//删除用户照片
    public static final String love_group_join="love_group/join?";  // 用户加入群房
    public static final String love_group_detail="love_group/detail?";  // 群信息详情
    public static final String love_group_quit="love_group/quit?";  // 退出群
    public static final String love_group_task="love_group/get_task?";  // 任务信息获取
    public static final String love_group_set_task="love_group/set_task?";  // 任务信息设置
    public static final String  love_group_update="love_group/update?";  // 编辑群信息
    public static final String  finish_task="love_group/finish_task?";  // 完成任务
    public static final String  icon_list="love_group/icon_list?";  // 群图标列表
    public static final String  join_group_list="love_group/join_group_list?";
    public static final String  join_group_ranking="love_group/ranking?";
    /**
     * loadAllMember is user_list without the trailing "?", so both name the same path.
     */
    public static final String  loadAllMember="love_group/user_list";
    public static final String  loadAllRoom="love_group/chatroom_list";
    public static final String  msg_filter="love_group/msg_filter";
    public static final String  setShutUp="love_group/room_user_set";
    public static final String  get_room_info="get_room_info";
    public static final String  upload_avatar="upload_avatar";
    public static final String   jz_ranking="yindex/jz_ranking?";  // 军团全站周榜
    public static final String   room_wan_edit="room_wan_edit";  //房间万
    public static final String   room_wan_del="room_wan_del";  //房间万
    public static final String   get_room_wan="get_room_wan";  //房间万列表
    public static final String   get_room_wan_room="get_room_wan_room";  //房间万列表通过房间号
    public static final String   sign_task="v2/yindex/task?";
    public static final String   task_receive="v2/yindex/task_receive?";
    public static final String   sign_info="v2/yindex/sign?";
    public static final String   hideList="yindex/rank_hide_user";//背靠背隐身人列表
    public static final String   personalfunction="personal_function_list?";
    public static final String   lingjiangtailist="lingjiangtai/list?";
    public static final String   pkend="pk/punish-end";
    public static final String   check_bind_mobile="/iumobile_w/apis/other.php?";
    /**
     * setLinkType is check_bind_mobile without the trailing "?".
     */
    public static final String   setLinkType="/iumobile_w/apis/other.php";

    /**
     * Resource prefixes, set once in the static block from HOST and IMAGE as they stood then;
     * nothing in this class reassigns them.
     */
    private static String CARURL;
    private static String SHOWGIFTURL;
    private static String GIFTURL;
    private static String COVERURL;

    private static String AVATARURL;
    private static String COSTUMTAG;
    private static String COSTUMFLY;

    static {
        // notifyHost has to run before the prefixes are built, so that an AppConfig override of
        // IMAGE reaches CARURL and the others; moving these assignments above the call would
        // freeze the pre-config image host into every prefix.
        notifyHost();
        // AVATARURL is the only prefix built from HOST rather than IMAGE.
        AVATARURL = NetConfig.HOST + "apis/avatar.php?uid=";
        // Because IMAGE has no trailing slash, each prefix starts its own path with "/" and ends
        // with "/"; CARURL, for example, is IMAGE + "/static_data/car/mobile_android/".
        CARURL = NetConfig.IMAGE + "/static_data/car/mobile_android/";
        SHOWGIFTURL = NetConfig.IMAGE + "/static_data/showGift/mobile/";
        GIFTURL = NetConfig.IMAGE + "/static_data/gift/";
        COVERURL = NetConfig.IMAGE + "/static_data/showcover/";
        COSTUMTAG=NetConfig.IMAGE+"/img/lvv2/userico/";
        COSTUMFLY=NetConfig.IMAGE+"/img/lvv2/sfmbg2/";
    }

    /**
     * Joins uid and avatar without escaping: uid "42" and avatar "abc" give AVATARURL + "42&abc",
     * that is, HOST + "apis/avatar.php?uid=42&abc". A null argument is appended as the text
     * "null".
     */
    public static String getAvatar(String uid, String avatar) {
        return AVATARURL + uid + "&" + avatar;
    }

    /**
     * Same rule as getImageUrl(String): a string containing a scheme anywhere is returned as is,
     * and anything else is appended to the fixed CARURL prefix; a null car throws
     * NullPointerException.
     */
    public static String getCar(String car) {
        if (car.contains("http://") || car.contains("https://")) {
            return car;
        }
        return CARURL + car;
    }


    /**
     * Same scheme test as getCar; a relative name goes under SHOWGIFTURL, which was fixed at class
     * load, and null throws NullPointerException.
     */
    public static String getShowGift(String showgift) {
        if (showgift.contains("http://") || showgift.contains("https://")) {
            return showgift;
        }
        return SHOWGIFTURL + showgift;
    }

    /**
     * Same scheme test as getCar, with the GIFTURL prefix; null throws NullPointerException.
     */
    public static String getGift(String gift) {
        if (gift.contains("http://") || gift.contains("https://")) {
            return gift;
        }
        return GIFTURL + gift;
    }

    /**
     * Same scheme test as getCar, with the COVERURL prefix; null throws NullPointerException.
     */
    public static String getCover(String cover) {
        if (cover.contains("http://") || cover.contains("https://")) {
            return cover;
        }
        return COVERURL + cover;
    }

    /**
     * Same scheme test as getCar, with the COSTUMTAG prefix; null throws NullPointerException.
     */
    public static String getCostumTag(String costumTag) {
        if (costumTag.contains("http://") || costumTag.contains("https://")) {
            return costumTag;
        }
        return COSTUMTAG + costumTag;
    }
    /**
     * Unlike the other helpers, this one checks for null first, so null does not throw: it falls
     * through to the prefix, and string concatenation yields COSTUMFLY + "null".
     */
    public static String getCostumFly(String costumFly) {
        if (costumFly != null && (costumFly.contains("http://") || costumFly.contains("https://"))) {
            return costumFly;
        }
        return COSTUMFLY + costumFly;
    }

}
