/*
 * Profile tab screen for the signed-in user. It draws the header from the app's cached UserInfo
 * and any head-frame prop, refreshes that data from the server in onResume, and redraws when the
 * saved UserInfo comes back through EventBus. Clicks are routed by view id to other screens, and
 * the bottom bar swaps tabs by starting the other tab's activity and finishing this one. The
 * publish dialog is gated by three certification states that queryKaiBo fetches into sf_type1 to
 * sf_type3. The instance is registered on EventBus from onCreate to onDestroy, which lets it
 * receive unread-count and shop or task redirect events.
 */
package com.bratetix.commonapp.module.personal;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.db.message.Conversation;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.module.ZhenAiTuan.JiaRuDeZhenAiTuanActivity;
import com.bratetix.commonapp.module.dynamic.mine.MyJiaZuActivity;
import com.bratetix.commonapp.module.dynamic.mine.MyPublishActivity;
import com.bratetix.commonapp.module.dynamic.publish.PublishVideoActivity;
import com.bratetix.commonapp.module.dynamic.publish.RecordVideoPreActivity;
import com.bratetix.commonapp.module.home.HomeActivityLay;
import com.bratetix.commonapp.module.home.dihuang.MyRenwuActivity;
import com.bratetix.commonapp.module.identity.IdentingActivity;
import com.bratetix.commonapp.module.identity.IdentityActivity;
import com.bratetix.commonapp.module.main.MainBaseActivity;
import com.bratetix.commonapp.module.main.view.MainBottomViewLay;
import com.bratetix.commonapp.module.main.view.MainTag;
import com.bratetix.commonapp.module.message.MessageActivity;
import com.bratetix.commonapp.module.message.event.NewXmppMessageEvent;
import com.bratetix.commonapp.module.message.event.ShowUnreadEvent;
import com.bratetix.commonapp.module.oto.VideoListActivity;
import com.bratetix.commonapp.module.personal.balance.MyBalanceActivity;
import com.bratetix.commonapp.module.personal.edit.EditInfoActivity;
import com.bratetix.commonapp.module.personal.level.MyLevelActivity;
import com.bratetix.commonapp.module.personal.livetime.MyLiveTimeActivity;
import com.bratetix.commonapp.module.personal.shop.DaoJuToVipEvent;
import com.bratetix.commonapp.module.personal.shouyi.MyShouYiActivity;
import com.bratetix.commonapp.module.personal.task.TaskToLiveEvent;
import com.bratetix.commonapp.module.personal.tuiguang.MyTuiGuangActivity;
import com.bratetix.commonapp.module.personal.zuojia.MyZuoJiaToZuoJiaEvent;
import com.bratetix.commonapp.module.rank.contribu.ContributionActivity;
import com.bratetix.commonapp.module.room.StartGameShowActivity;
import com.bratetix.commonapp.module.room.StartYuYinShowActivity;
import com.bratetix.commonapp.module.room.anchor.FullScreenPushActivity;
import com.bratetix.commonapp.module.room.extra.FabuDialog;
import com.bratetix.commonapp.module.room.viewer.ShenHeBean;
import com.bratetix.commonapp.module.setting.SettingActivity;
import com.bratetix.commonapp.module.setting.help.HelpActivity;
import com.bratetix.commonapp.module.shop.MyShopSingleActivity;
import com.bratetix.commonapp.module.shop.ShopSingleActivity;
import com.bratetix.commonapp.module.shop.WoDeShopActivity;
import com.bratetix.commonapp.module.user.UserInfoActivity;
import com.bratetix.commonapp.module.user.friend.FriendListActivity;
import com.bratetix.commonapp.pojo.login.User;
import com.bratetix.commonapp.pojo.message.NoticeUnread;
import com.bratetix.commonapp.pojo.room.RoomInfo;
import com.bratetix.commonapp.pojo.shop.PropConfigBean;
import com.bratetix.commonapp.util.CircleImageView;
import com.bratetix.commonapp.util.ExecuteResponse;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.bratetix.commonapp.widget.view.LevelView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.okhttp.simple.HttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The generated PersonalActivityPermissionsDispatcher wraps goDongtai with a check for camera,
 * audio, storage and phone-state permissions. It is also fed the results in
 * onRequestPermissionsResult, so these annotated methods must stay public.
 */
@RuntimePermissions
public class PersonalActivity extends MainBaseActivity {

    /**
     * Shows the decorative head frame over the avatar. It starts INVISIBLE in showInfo and becomes
     * visible only once a matching frame image has been handed to a loader.
     */
    private SVGAImageView iv_touxiang;
    private CircleImageView cv_avatar;

    /**
     * Both are copied from UserInfo in showInfo. userId opens the user's own home page, and
     * qianduNum is the number the copy buttons put on the clipboard.
     */
    private String userId, qianduNum;

    private ImageView rl_edit, iv_setting;
    private MainBottomViewLay mainbottomview;
    private TextView tv_name;
    private TextView tv_qiandu_num;
    private LevelView iv_richlevel, iv_starlevel;
    private ImageView iv_guizulevel;
    private ImageView iv_copy;
    private LinearLayout iv_copy_ll;
    private TextView tv_zhuye;
    private ImageView iv_zhuye;
    private TextView tv_fensi_num;
    private TextView tv_guanzhu_num;
    private TextView tv_laifang_num;

    private TextView tv_fensi_title;
    private LinearLayout tv_person_push;
    private LinearLayout gif_guizu_bg, my_ll_my_dj;
    private TextView tv_guanzhu_title;
    private TextView tv_laifang_title;
    private LinearLayout my_rl_my_rw, my_rl_my_jz, my_rl_daoju_sc, my_zhenaituan, my_chongzhi, my_shouyi, my_rl_shouy,
            my_rl_grade,my_rl_my_rz,my_rl_my_zb,rl_kefu, contributionLL;


    public static void startFrom(Context context) {
        // MainTag.PERSONAL is posted before the activity starts, so subscribers see the tab change
        // first.
        EventBus.getDefault().post(new MainTag(MainTag.PERSONAL));
        Intent intent = new Intent(context, PersonalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_gaiban);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate, so the subscription is already active while
        // the base class creates the screen. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // showInfo draws from the local cache straight away. The two requests that follow refresh
        // user data and the certification states the publish dialog needs.
        showInfo();
        getSelfUserInfo();
        queryKaiBo();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        mainbottomview = findViewById(R.id.mainbottomview);
        // Marks this tab as selected. The onPersonal callback below is then a deliberate no-op,
        // because tapping the current tab has nowhere to go.
        mainbottomview.selectPersonal();

        mainbottomview.setListener(new MainBottomViewLay.Listener() {
            @Override
            public void onHome() {
                // Each tab switch starts the target tab's activity and finishes this one, so tab
                // screens replace each other instead of stacking on the back stack. Opening the
                // publish dialog is the exception and keeps this screen.
                HomeActivityLay.startFrom(PersonalActivity.this);
                finish();

            }

            @Override
            public void onFound() {
                VideoListActivity.startFrom(PersonalActivity.this);
                finish();
            }

            @Override
            public void onOpenLive() {
                showFabuDialog();
            }


            @Override
            public void onMsg() {
                MessageActivity.startFrom(PersonalActivity.this, null);
                finish();
            }

            @Override
            public void onPersonal() {

            }
        });

        tv_name = findViewById(R.id.tv_name);
        iv_richlevel = findViewById(R.id.iv_richlevel);
        iv_starlevel = findViewById(R.id.iv_starlevel);
        iv_guizulevel = findViewById(R.id.iv_guizulevel);
        tv_person_push = findViewById(R.id.tv_person_push);
        tv_qiandu_num = findViewById(R.id.tv_qiandu_num);
        iv_copy = findViewById(R.id.iv_copy);
        iv_copy_ll = findViewById(R.id.iv_copy_ll);
        tv_zhuye = findViewById(R.id.tv_zhuye);
        iv_zhuye = findViewById(R.id.iv_zhuye);
        tv_fensi_num = findViewById(R.id.tv_fensi_num);
        tv_guanzhu_num = findViewById(R.id.tv_guanzhu_num);
        tv_laifang_num = findViewById(R.id.tv_laifang_num);
        tv_fensi_title = findViewById(R.id.tv_fensi_title);
        gif_guizu_bg = findViewById(R.id.gif_guizu_bg);
        my_ll_my_dj = findViewById(R.id.my_ll_my_dj);
        tv_guanzhu_title = findViewById(R.id.tv_guanzhu_title);
        tv_laifang_title = findViewById(R.id.tv_laifang_title);
        rl_edit = findViewById(R.id.rl_edit);
        cv_avatar = findViewById(R.id.cv_avatar);
        iv_touxiang = findViewById(R.id.iv_touxiang);
        my_rl_my_rw = findViewById(R.id.my_rl_my_rw);
        my_rl_my_jz = findViewById(R.id.my_rl_my_jz);
        my_rl_daoju_sc = findViewById(R.id.my_rl_daoju_sc);
        my_zhenaituan = findViewById(R.id.my_zhenaituan);
        my_chongzhi = findViewById(R.id.my_chongzhi);
        my_shouyi = findViewById(R.id.my_shouyi);
        my_rl_shouy = findViewById(R.id.my_rl_shouy);
        my_rl_grade = findViewById(R.id.my_rl_grade);
        contributionLL = findViewById(R.id.contributionLL);
        my_rl_my_rz = findViewById(R.id.my_rl_my_rz);
        my_rl_my_zb = findViewById(R.id.my_rl_my_zb);
        rl_kefu = findViewById(R.id.rl_kefu);
        iv_setting = findViewById(R.id.iv_setting);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        tv_fensi_num.setOnClickListener(this);
        tv_guanzhu_num.setOnClickListener(this);
        tv_laifang_num.setOnClickListener(this);

        tv_fensi_title.setOnClickListener(this);
        tv_person_push.setOnClickListener(this);
        tv_guanzhu_title.setOnClickListener(this);
        tv_laifang_title.setOnClickListener(this);

        gif_guizu_bg.setOnClickListener(this);
        my_ll_my_dj.setOnClickListener(this);
        iv_copy.setOnClickListener(this);
        iv_copy_ll.setOnClickListener(this);
        tv_qiandu_num.setOnClickListener(this);
        tv_zhuye.setOnClickListener(this);
        iv_zhuye.setOnClickListener(this);
        rl_edit.setOnClickListener(this);

        my_rl_my_rw.setOnClickListener(this);
        my_rl_my_jz.setOnClickListener(this);
        my_rl_daoju_sc.setOnClickListener(this);
        my_zhenaituan.setOnClickListener(this);
        my_chongzhi.setOnClickListener(this);
        my_shouyi.setOnClickListener(this);
        my_rl_shouy.setOnClickListener(this);
        my_rl_grade.setOnClickListener(this);
        contributionLL.setOnClickListener(this);
        my_rl_my_rz.setOnClickListener(this);
        my_rl_my_zb.setOnClickListener(this);
        rl_kefu.setOnClickListener(this);
        iv_setting.setOnClickListener(this);

        // Loaded here, before afterOnCreate calls showInfo. If it is still null there, the
        // head-frame loop throws and the outer catch leaves the frame hidden.
        propConfigBean = App.getApp().getPropConfigFromPreference();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground. onResume then also calls
        // getSelfUserInfoWithLocation, so a resume triggers both refreshes.
        getSelfUserInfo();
    }


    /**
     * Created lazily by countUnread and reused for later submissions.
     */
    private ExecutorService mExecutorService;

    /**
     * Runs the same unread computation as the EventBus handler, passing a null event, on a cached
     * pool thread. This keeps its blocking HTTP call and database read off the calling thread.
     */
    private void countUnread() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                onNewXmppMessage(null);
            }
        });
    }

    /**
     * BACKGROUND mode matters here because the method does a synchronous GET and a database scan.
     * The event argument is never read, which is why countUnread can pass null.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNewXmppMessage(NewXmppMessageEvent event) {
        String data = null;
        int totalSystemUnread = 0;
        // The system-notice count comes from the server. If the call fails, or any step of reading
        // or parsing fails, totalSystemUnread stays 0 and only local conversations are counted.
        ExecuteResponse executeResponse = HttpUtils.getInstance().executeGet(NetConfig.HOST + "v2/yindex/get_unread_msg_num?", null, new HttpListener());
        if (executeResponse != null) {
            try {
                data = executeResponse.body().string();
                Log.d("tag_http", data);
            } catch (IOException e) {
            }
            if (data != null) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // msg_count is read from the response's "data" object as a string. A missing
                    // object or a non-numeric value throws, and the empty catch leaves the count
                    // at 0.
                    NoticeUnread model = new Gson().fromJson(jsonObject.optString("data"), NoticeUnread.class);
                    totalSystemUnread = Integer.parseInt(model.msg_count);
                } catch (Exception e) {
                }
            }
        }
        App.getApp().saveUseCache(App.getApp().getUseCache());

        int unreadTotal = 0;
        // Adds up unreadcount across every stored conversation; an empty or null list adds
        // nothing. For example, msg_count "3" plus conversations with 2 and 5 unread gives a total
        // of 10.
        ArrayList<Conversation> list = (ArrayList) App.getApp().getUserDB().getConversationDao().findAll();
        if (list != null && list.size() != 0) {
            for (Conversation conversation : list) {
                unreadTotal += conversation.unreadcount;
            }
        }
        // The combined server-plus-local total is broadcast, so any subscriber showing badges gets
        // one number.
        EventBus.getDefault().post(new ShowUnreadEvent(totalSystemUnread + unreadTotal));
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first. Ids it does not use fall through to the
        // switch, and ids not listed there are ignored.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_zhuye:
            case R.id.iv_zhuye: {
                UserInfoActivity.startFrom(this, userId);
            }
            break;
            case R.id.iv_setting: {
                SettingActivity.startFrom(this);
            }
            break;
            case R.id.iv_copy:
            case R.id.iv_copy_ll:
            case R.id.tv_qiandu_num: {
                // All three views copy the same value, set by the latest showInfo. Before the
                // first showInfo call it is null.
                copyStr(qianduNum);
            }
            break;
            case R.id.rl_edit: {
                EditInfoActivity.startFrom(this, null);
            }
            break;
            case R.id.contributionLL: {
                // Opens the contribution ranking keyed by the cached UserInfo's userid field. That
                // is a different field from the id kept in userId.
                ContributionActivity.startFrom(this,App.getApp().getUserInfo().userid);
            }
            break;
            case R.id.my_ll_my_dj: {
                //我的道具
                MyShopSingleActivity.startFrom(this);
            }
            break;
            case R.id.tv_fensi_num:
            case R.id.tv_fensi_title: {
                FriendListActivity.startFrom(this, 0);
            }
            break;
            case R.id.tv_guanzhu_num:
            case R.id.tv_guanzhu_title: {
                FriendListActivity.startFrom(this, 1);
            }
            break;
            case R.id.tv_laifang_num:
            case R.id.tv_laifang_title: {
                ZuiJinLaiFangActivity.startFrom(this, null);
            }
            break;
            //道具商城
            case R.id.my_rl_daoju_sc: {
                String index_shop_url = App.getApp().getAppConfig().index_shop_url;
                if (!TextUtils.isEmpty(index_shop_url)) {
                    Intent intent = new Intent();
                    intent.putExtra("url", index_shop_url + "?token=" + App.getApp().getUserInfo().token);
                    WebActivity.startFrom(this, intent);
                } else {
                    ShopSingleActivity.startFrom(this);
                }

            }
            break;
            case R.id.gif_guizu_bg: {
                //我的贵族
                WoDeShopActivity.startFrom(this);
            }
            break;
            // share_friend_type "1" opens the configured share page with the token appended in the
            // same way; any other value opens the native promotion screen. A null
            // share_friend_type would throw from equals.
            case R.id.tv_person_push: {
                //推广
                if (App.getApp().getAppConfig().share_friend_type.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("url", App.getApp().getAppConfig().share_friend_url + "?token=" + App.getApp().getUserInfo().token);
                    WebActivity.startFrom(this, intent);
                } else {
                    MyTuiGuangActivity.startFrom(this, null);
                }
            }
            break;
            //我的余额
            case R.id.my_chongzhi: {
                MyBalanceActivity.startFrom(PersonalActivity.this, null);
            }
            break;
            //我的任务
            case R.id.my_rl_my_rw: {
                MyRenwuActivity.startFrom(PersonalActivity.this);
            }
            break;
            case R.id.my_rl_my_jz: {
                //我的家族
                MyJiaZuActivity.startFrom(PersonalActivity.this, null);
            }
            break;
            case R.id.my_zhenaituan: {
                //加入的真爱团
                JiaRuDeZhenAiTuanActivity.startFrom(PersonalActivity.this, null);
            }
            break;
            case R.id.my_shouyi: {
                //我的收益
                MyShouYiActivity.startFrom(PersonalActivity.this, null);
            }
            break;
            case R.id.my_rl_shouy: {
                //我的动态
                MyPublishActivity.startFrom(PersonalActivity.this, null);
            }
            break;
            case R.id.my_rl_grade: {
                //等级
                MyLevelActivity.startFrom(PersonalActivity.this, null);
            }
            break;
            // A user who is verified, under review or rejected sees the status screen. Only a user
            // with none of those states is sent to the application form.
            case R.id.my_rl_my_rz: {
                //实名认证
                if (App.getApp().getUserInfo().isVerified() || App.getApp().getUserInfo().isVerifing() || App.getApp().getUserInfo().isVerifail()) {
                    IdentingActivity.startFrom(PersonalActivity.this, null);
                } else {
                    IdentityActivity.startFrom(PersonalActivity.this, null);
                }
            }
            break;
            case R.id.my_rl_my_zb: {
                //我的直播
                MyLiveTimeActivity.startFrom(PersonalActivity.this, null);
            }
            break;
            case R.id.rl_kefu: {
                //客服
                HelpActivity.startFrom(PersonalActivity.this);
            }
            break;


        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Redraws the whole header from App's cached UserInfo. afterOnCreate calls it, and so does
     * onUserInfoChange after each successful refresh. It must run on the main thread because it
     * touches views directly.
     */
    private void showInfo() {
        UserInfo userInfo = App.getApp().getUserInfo();
        tv_name.setText(userInfo.nickname);

        // A missing or empty level shows as level "1" instead of passing null to LevelView. The
        // star level below follows the same rule.
        if (userInfo.richlevel != null && !TextUtils.isEmpty(userInfo.richlevel)) {
            iv_richlevel.setLevel(userInfo.richlevel);
        } else {
            iv_richlevel.setLevel("1");
        }
        if (userInfo.starlevel != null && !TextUtils.isEmpty(userInfo.starlevel)) {
            iv_starlevel.setLevel(userInfo.starlevel);
        } else {
            iv_starlevel.setLevel("1");
        }


        // These are cached for the click handlers. The counts are strings from UserInfo and are
        // shown exactly as received.
        userId = userInfo.id;
        qianduNum = userInfo.haoma;
        tv_qiandu_num.setText(userInfo.haoma);
        tv_fensi_num.setText(userInfo.fans_num);
        tv_guanzhu_num.setText(userInfo.follow_num);
        tv_laifang_num.setText(userInfo.add_views_count);

        // The avatar URL is built from the user id and update_avatar_time, so a new upload time
        // gives a new URL.
        ImageUtil.showUrlnew(this, cv_avatar, NetConfig.getAvatar(userInfo.id, userInfo.update_avatar_time));
        try {
            // The frame is hidden before the search, so a user with no equipped frame, or no
            // matching config entry, ends with nothing shown. The loop does not stop at the first
            // match; every entry whose id equals user_head_id is loaded in turn.
            iv_touxiang.setVisibility(View.INVISIBLE);
            for (int i = 0; i < propConfigBean.getData().getHead().getData().size(); i++) {
                if (propConfigBean.getData().getHead().getData().get(i).getId().equals(App.getApp().getUserInfo().user_head_id)) {
                    // The file suffix picks the renderer. ".svga" files are parsed as SVGA
                    // animations; anything else is treated as a plain image and loaded with Glide.
                    if (propConfigBean.getData().getHead().getData().get(i).getImages().endsWith(".svga")) {
                        SVGAParser parser = new SVGAParser(this);
                        try {
                            // Parsing is asynchronous. The view becomes visible only in
                            // onComplete, and a parse error leaves the frame hidden.
                            parser.parse(new URL(propConfigBean.getData().getHead().getData().get(i).getImages()), new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                    iv_touxiang.setVisibility(View.VISIBLE);
                                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                    iv_touxiang.setImageDrawable(drawable);
                                    iv_touxiang.startAnimation();
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            // If the URL string cannot even be built, the same address is still
                            // given to the plain image loader as a fallback.
                            ImageUtil.showUrl(this, iv_touxiang, propConfigBean.getData().getHead().getData().get(i).getImages());
                            iv_touxiang.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.d("debug", "propConfigBean--img-->" + propConfigBean.getData().getHead().getData().get(i).getImages());
                        Glide.with(this).load(propConfigBean.getData().getHead().getData().get(i).getImages()).into(iv_touxiang);
                        iv_touxiang.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * getSelfUserInfoWithLocation posts the saved UserInfo, which lands here on the main thread and redraws
     * the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfo userInfo) {
        showInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskToLive(TaskToLiveEvent event) {
        // Only tag 0 is acted on. It goes to the home tab and finishes this screen, following the
        // same pattern as the bottom bar.
        if (event.tag == 0) {
            HomeActivityLay.startFrom(this);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyZuoJiaToZuoJia(MyZuoJiaToZuoJiaEvent event) {
        // Tag 1 opens the shop screen with argument 0; other tags are ignored.
        if (event.tag == 1) {
            ShopSingleActivity.startFrom(this, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyDaoJuToVip(DaoJuToVipEvent event) {
        // Tag 0 opens the shop screen with argument 2; other tags are ignored.
        if (event.tag == 0) {
            ShopSingleActivity.startFrom(this, 2);
        }
    }

    private void copyStr(String str) {
        // The clipboard label "Label" is fixed, and the toast confirms the copy whatever the
        // string held, including null.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", str);
        clipboard.setPrimaryClip(clip);
        showCenterToastShort("星河号复制成功!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This refresh sends the current location, and a success ends in a UserInfo post that
        // redraws the header. onStart's getSelfUserInfo runs as well, so a resume makes two user
        // requests.
        getSelfUserInfoWithLocation();
    }


    private void getSelfUserInfoWithLocation() {
        HttpUtilsImp.RequestParam requestParam = new HttpUtilsImp.RequestParam();
        // City, latitude and longitude come from App's stored location. They are sent as strings,
        // so an unset coordinate is sent as whatever value App holds.
        requestParam.add("city", App.getApp().getLocation());
        requestParam.add("lat", String.valueOf(App.getApp().getLatitude()));
        requestParam.add("lng", String.valueOf(App.getApp().getLongitude()));
        HttpUtils.getInstance().get(NetConfig.HOST + "v1/users?", requestParam,
                new HttpListener() {
                    @Override
                    public void onHttpSuccess(String result) {
                        try {
                            User info = new Gson().fromJson(result, User.class);
                            // The header is redrawn only when the API code matches
                            // NetConfig.CODE_SUCCESS and saveUserInfo returns true. Parse errors
                            // and network exceptions are swallowed, leaving the old data on
                            // screen.
                            if (info.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                                if (saveUserInfo(info)) {
                                    EventBus.getDefault().post(App.getApp().getUserInfo());
                                }

                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                    }
                }
        );
    }


///////////////////////////////////个人主页开播/////////////////////
    private FabuDialog fabuDialog;
    private void showFabuDialog() {
        // The dialog is built once and reused across taps. onClose clears the reference, so the
        // next tap builds a new dialog with a new listener.
        if (fabuDialog == null) {
            fabuDialog = new FabuDialog(this);
            fabuDialog.setListener(new FabuDialog.Listener() {
                @Override
                public void onZhibo() {
                    goZhibo();
                }

                @Override
                public void onYouxi() {
                    goYouxi();

                }

                @Override
                public void onPaidui() {
                    goPaidui();
                }

                @Override
                public void onDongtai() {
                    PersonalActivityPermissionsDispatcher.goDongtaiWithPermissionCheck(PersonalActivity.this);
                }

                @Override
                public void onLocalVideo() {
                    PublishVideoActivity.startFrom(PersonalActivity.this);
                }

                @Override
                public void onTakeVideo() {
                    RecordVideoPreActivity.startFrom(PersonalActivity.this, null);
                }

                @Override
                public void onClose() {
                    fabuDialog = null;
                }
            });
        }
        fabuDialog.show();
    }

    /**
     * The values are the server's certification states. The shown code handles "0" (not applied),
     * "1" (pending), "-1" (rejected) and "2" (approved). They start at "0", so actions taken
     * before queryKaiBo returns are treated as not applied.
     */
    private String sf_type1 = "0", sf_type2 = "0", sf_type3 = "0";

    /**
     * Only state "2" moves on to fetching room info and starting the broadcast. The other known
     * states show a toast, and unknown values do nothing.
     */
    private void goZhibo() {
        if (sf_type1.equals("0")) {
            showToastLong("请先申请直播身份认证");
        } else if (sf_type1.equals("1")) {
            showToastLong( " 直播身份认证申请中");
        } else if (sf_type1.equals("-1")) {
            showToastLong( "直播身份认证已被拒绝");
        } else if (sf_type1.equals("2")) {
            getRoomInfo();
        }
    }

    private void goYouxi() {
        StartGameShowActivity.startFrom(this, null);
    }

    private static String staffName() {
        return "星河客服";
    }

    /**
     * Same state ladder as goZhibo, but driven by sf_type3. Approval alone is not enough: the app
     * config must also have mic_status "1". Otherwise its mic_text is shown, and a null config
     * does nothing.
     */
    private void goPaidui() {
        if (sf_type3.equals("0")) {
            showToastLong("请先申请派对身份认证");
        } else if (sf_type3.equals("1")) {
            showToastLong( " 派对身份认证申请中");
        } else if (sf_type3.equals("-1")) {
            showToastLong( "派对身份认证已被拒绝");
        } else if (sf_type3.equals("2")) {
            AppConfig appConfig = App.getApp().getAppConfig();
            if (appConfig != null) {
                if (appConfig.mic_status.equals("1")) {
                    StartYuYinShowActivity.startFrom(this, null);
                } else {
                    showToastLong(appConfig.mic_text);
                }
            }
        }
    }

    /**
     * This runs only through the permission dispatcher. States "0", "1" and "-1" return after a
     * toast, "2" reaches setVideoChooseLL and any other value does nothing.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void goDongtai() {
        if (sf_type1.equals("0")) {
            showToastLong("请先申请短视频身份认证");
            return;
        } else if (sf_type1.equals("1")) {
            showToastLong( " 短视频身份认证申请中");
            return;
        } else if (sf_type1.equals("-1")) {
            showToastLong("短视频身份认证已被拒绝");
            return;
        } else if (sf_type1.equals("2")) {
            fabuDialog.setVideoChooseLL();
        }
    }

    /**
     * Asks the server for the room matching the user's usernumber, sending fixed version and
     * video_type values. On success it starts the full-screen push activity with the parsed
     * RoomInfo.
     */
    public void getRoomInfo() {
        HttpUtilsImp.RequestParam requestParam = new HttpUtilsImp.RequestParam();
        requestParam.action("get_room_info");
        requestParam.add("roomnumber", App.getApp().getUserInfo().usernumber);
        requestParam.add("version", "7.6.7");
        requestParam.add("video_type", "2");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile/apis/index.php?", requestParam,
                new HttpListener() {
                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        dismissProgress();
                        showToastShort(getResources().getString(R.string.Tip_Net_E));
                    }

                    @Override
                    public void onHttpSuccess(String result) {
                        super.onHttpSuccess(result);
                        dismissProgress();
                        try {
                            final RoomInfo responseResult = new Gson().fromJson(result, RoomInfo.class);
                            // The activity is started on the UI thread whatever thread the
                            // listener runs on. The RoomInfo is passed as the "roominfo" extra,
                            // together with mode2 "1" and the same roomnumber.
                            PersonalActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.putExtra("roominfo", responseResult);
                                    intent.putExtra("mode2", "1");
                                    intent.putExtra("roomnumber", App.getApp().getUserInfo().usernumber);
                                    FullScreenPushActivity.startFrom(PersonalActivity.this, intent);
                                }
                            });
                        } catch (Exception e) {
                            // Parse failures show a JSON error toast and no broadcast screen is
                            // opened.
                            showToastShort(getResources().getString(R.string.Tip_JSON_PARSE_E));
                        }
                    }
                }
        );
    }

    ///////////////////////////动态和视频权限//////////////////////
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the dispatcher never learns the grant result, so goDongtai
        // would never run after the system prompt.
        PersonalActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void showMediaPermissionTip(final PermissionRequest request) {
        // No rationale UI is shown; the request is continued straight away.
        request.proceed();
    }

    /**
     * A single denial and a permanent "never ask again" give the same toast. Neither path opens
     * the video chooser.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onMediaPermissionRefuse() {
        showToastShort(getResources().getString(R.string.Tip_Permission_failure));
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onMediaPermissionNeverAsk() {
        showToastShort(getResources().getString(R.string.Tip_Permission_failure));
    }

    //////////////////////////////////查询开播认证状态///////////////////////////////
    private void queryKaiBo() {
        // The check_applysign action returns the three certification states. Only a CODE_SUCCESS
        // response overwrites them. Network errors are ignored, and parse errors are only logged,
        // so the earlier values, or the "0" defaults, stay in place.
        HttpUtilsImp.RequestParam requestParam = new HttpUtilsImp.RequestParam();
        requestParam.add("action", "check_applysign");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_w/apis/live.php?", requestParam,
                new HttpListener() {
                    @Override
                    public void onException(Throwable e) {
                    }

                    @Override
                    public void onHttpSuccess(String result) {
                        try {
                            ShenHeBean info = new Gson().fromJson(result, ShenHeBean.class);
                            if (info.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                                sf_type1 = info.getApi_data().getSf_type1();
                                sf_type2 = info.getApi_data().getSf_type2();
                                sf_type3 = info.getApi_data().getSf_type3();
                            }
                        } catch (Exception e) {
                            Log.i("queryKaiBo", "onHttpSuccess: " + e.getMessage());
                        }
                    }
                }
        );
    }

    /**
     * Holds the prop configuration read from preferences in onSetListener. showInfo walks its
     * head-frame list to find the user's equipped frame.
     */
    PropConfigBean propConfigBean;

}
