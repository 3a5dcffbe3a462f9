/*
 * The home tab builds four fragment pages into a ConvenientBanner and keeps a row of four text
 * tabs coloured to match the shown page. Bottom-bar taps either go to another tab screen or open
 * the publish dialog. On create it selects page 0 and asks the server for the user's certification
 * states, which it caches in sf_type1 and sf_type3. The dialog's live, party and short-video
 * choices read those fields to choose between a toast and going on. Going live first fetches room
 * info, then opens the push screen with it.
 */
package com.bratetix.commonapp.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.module.dynamic.publish.PublishVideoActivity;
import com.bratetix.commonapp.module.dynamic.publish.RecordVideoPreActivity;
import com.bratetix.commonapp.module.home.dihuang.QianDuDihuangFragment;
import com.bratetix.commonapp.module.home.hot.HotScrollEvent;
import com.bratetix.commonapp.module.home.hot.StartVideoEvent;
import com.bratetix.commonapp.module.main.MainBaseActivity;
import com.bratetix.commonapp.module.main.view.MainBottomViewLay;
import com.bratetix.commonapp.module.main.view.MainTag;
import com.bratetix.commonapp.module.message.MessageActivity;
import com.bratetix.commonapp.module.oto.VideoListActivity;
import com.bratetix.commonapp.module.personal.PersonalActivity;
import com.bratetix.commonapp.module.room.StartGameShowActivity;
import com.bratetix.commonapp.module.room.StartYuYinShowActivity;
import com.bratetix.commonapp.module.room.anchor.FullScreenPushActivity;
import com.bratetix.commonapp.module.room.extra.FabuDialog;
import com.bratetix.commonapp.module.room.viewer.ShenHeBean;
import com.bratetix.commonapp.pojo.room.RoomInfo;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;
import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

/**
 * The home tab: a title row over the pages (recommend, news, dihuang, hot) and the bottom bar.
 * Like the other tab screens it finishes itself when another tab is opened.
 */
public class HomeActivityLay extends MainBaseActivity {

    private MainBottomViewLay mainbottomview;
    private ConvenientBanner cb_home;
    private TextView[] tabs;
    private FabuDialog fabuDialog;
    /**
     * One instance is reused for every home tap; it has no fields, so receivers go by its type
     * alone.
     */
    private HotScrollEvent hotScrollEvent = new HotScrollEvent();

    //开播认证状态  未认证 0 认证中 1 已认证 2 已拒绝 -1 (sf_type3: 派对)
    private String sf_type1 = "0";
    /**
     * Both hold "0" until queryKaiBo succeeds, so a publish choice made before the answer arrives
     * gets the not-certified toast; a value outside the four listed matches no branch and does
     * nothing.
     */
    private String sf_type3 = "0";

    public static void startFrom(Context context) {
        // Announces HOME on the event bus before the start request, so subscribers hear of the
        // switch first.
        EventBus.getDefault().post(new MainTag(MainTag.HOME));
        context.startActivity(new Intent(context, HomeActivityLay.class));
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_lay);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        mainbottomview = findViewById(R.id.mainbottomview);
        mainbottomview.selectHome();
        mainbottomview.setListener(new MainBottomViewLay.Listener() {
            @Override
            public void onHome() {
                // already here: the shown list goes back to its top
                EventBus.getDefault().post(hotScrollEvent);
            }

            @Override
            public void onFound() {
                // Other tabs start their screen and then finish this one, so the home screen is
                // not left behind it.
                VideoListActivity.startFrom(HomeActivityLay.this);
                finish();
            }

            @Override
            public void onOpenLive() {
                // Publishing keeps this screen open; the dialog is built once and reused until it
                // closes.
                showFabuDialog();
            }

            @Override
            public void onMsg() {
                MessageActivity.startFrom(HomeActivityLay.this, null);
                finish();
            }

            @Override
            public void onPersonal() {
                PersonalActivity.startFrom(HomeActivityLay.this);
                finish();
            }
        });
        // Tab order must match the page order added below: a TextView's index i is the page index
        // passed to switchPage and selectTab.
        tabs = new TextView[]{findViewById(R.id.tv_tab_reco), findViewById(R.id.tv_tab_zixun),
                findViewById(R.id.tv_tab_dihuang), findViewById(R.id.tv_tab_hot)};
        ArrayList<BaseFragment> pages = new ArrayList<>();
        HomeRecoFragment reco = new HomeRecoFragment();
        reco.setArguments(new Bundle());
        pages.add(reco);
        pages.add(new HomeZixunFragment());
        pages.add(new QianDuDihuangFragment());
        pages.add(new HomeHotFragment());
        cb_home = findViewById(R.id.cb_home);
        // The coloured text tabs are the only page indicator shown.
        cb_home.setPageIndicatorVisible(false);
        cb_home.setAdapter(new FragmentAdapter(this, getSupportFragmentManager(), pages));
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        for (TextView tab : tabs) {
            // Every tab routes to this activity's onClick, which finds its index by identity.
            tab.setOnClickListener(this);
        }
        cb_home.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the tab colours in step; this only recolours and does not move the
                // pager again.
                selectTab(position);
            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The pager already starts on page 0, so no page-change event fires for it; the colours
        // are set by hand here.
        selectTab(0);
        // Runs once per create; its answer only lands in the fields and never changes anything on
        // screen.
        queryKaiBo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Compares by reference with the tab views; any other view does nothing here beyond super.
        // E.g. a tap on tv_tab_dihuang (index 2) calls switchPage(2).
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                switchPage(i);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from a room (which stopped the recommend page's top preview)
        EventBus.getDefault().post(new StartVideoEvent());
    }

    /**
     * Shows page index: 0 recommend, 1 news, 2 dihuang, 3 hot.
     */
    public void switchPage(int index) {
        // Moves the pager and recolours directly; when the page actually changes, the listener
        // also calls selectTab with the same index, giving the same colours.
        cb_home.setCurrentItem(index);
        selectTab(index);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab gets home_tab_on; an index outside 0 to 3 leaves all four off.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.home_tab_on : R.color.home_tab_off));
        }
    }

    /*******发布******/
    private void showFabuDialog() {
        // Created lazily and reused; onClose clears the field, so the next open builds a fresh
        // dialog with a fresh listener.
        if (fabuDialog == null) {
            fabuDialog = new FabuDialog(this);
            fabuDialog.setListener(new FabuDialog.Listener() {
                @Override
                public void onZhibo() {
                    goZhibo();
                }

                @Override
                public void onYouxi() {
                    StartGameShowActivity.startFrom(HomeActivityLay.this, null);
                }

                @Override
                public void onPaidui() {
                    goPaidui();
                }

                @Override
                public void onDongtai() {
                    // The short-video choice is not checked here: the dispatcher calls goDongtai
                    // only once camera and audio are granted, or a refusal handler otherwise.
                    HomeActivityLayPermissionsDispatcher.goDongtaiWithPermissionCheck(HomeActivityLay.this);
                }

                @Override
                public void onLocalVideo() {
                    PublishVideoActivity.startFrom(HomeActivityLay.this);
                }

                @Override
                public void onTakeVideo() {
                    RecordVideoPreActivity.startFrom(HomeActivityLay.this, null);
                }

                @Override
                public void onClose() {
                    // After close the dialog is dropped, which is why goDongtai tests it for null
                    // when a permission answer comes in later.
                    fabuDialog = null;
                }
            });
        }
        fabuDialog.show();
    }

    private void goZhibo() {
        // sf_type1 gates going live: only "2" (certified) fetches room info; "0", "1" and "-1"
        // each show their own toast.
        if (sf_type1.equals("0")) {
            showToastLong("请先申请直播身份认证");
        } else if (sf_type1.equals("1")) {
            showToastLong(" 直播身份认证申请中");
        } else if (sf_type1.equals("-1")) {
            showToastLong("直播身份认证已被拒绝");
        } else if (sf_type1.equals("2")) {
            getRoomInfo();
        }
    }

    private void goPaidui() {
        // sf_type3 gates party rooms with the same four states; when certified it also needs the
        // cached app config to allow mic rooms.
        if (sf_type3.equals("0")) {
            showToastLong("请先申请派对身份认证");
        } else if (sf_type3.equals("1")) {
            showToastLong(" 派对身份认证申请中");
        } else if (sf_type3.equals("-1")) {
            showToastLong("派对身份认证已被拒绝");
        } else if (sf_type3.equals("2")) {
            AppConfig appConfig = App.getApp().getAppConfig();
            // With no cached config nothing happens, not even a toast. mic_status "1" opens the
            // voice-room start screen; any other value shows the server's mic_text.
            if (appConfig != null) {
                if ("1".equals(appConfig.mic_status)) {
                    StartYuYinShowActivity.startFrom(this, null);
                } else {
                    showToastLong(appConfig.mic_text);
                }
            }
        }
    }

    /**
     * Camera and audio granted (HomeActivityLayPermissionsDispatcher): the short-video sources.
     */
    void goDongtai() {
        // Short video uses the live state sf_type1, not a state of its own.
        if (sf_type1.equals("0")) {
            showToastLong("请先申请短视频身份认证");
        } else if (sf_type1.equals("1")) {
            showToastLong(" 短视频身份认证申请中");
        } else if (sf_type1.equals("-1")) {
            showToastLong("短视频身份认证已被拒绝");
        } else if (sf_type1.equals("2") && fabuDialog != null) {
            // Only when certified and the dialog still exists does it switch to the video source
            // choices.
            fabuDialog.setVideoChooseLL();
        }
    }

    void showMediaPermissionTip(PermissionRequest request) {
        // No tip is shown; the system request goes ahead at once.
        request.proceed();
    }

    void onMediaPermissionRefuse() {
        showToastShort(getString(R.string.home_permission_failure));
    }

    void onMediaPermissionNeverAsk() {
        showToastShort(getString(R.string.home_permission_failure));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer so the dispatcher can call goDongtai or one of the refusal handlers.
        HomeActivityLayPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void getRoomInfo() {
        // The progress is dismissed in both callbacks, before any parsing.
        showProgress();
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.action("get_room_info");
        // The user's own number is both the room asked for and, below, the roomnumber extra given
        // to the push screen.
        param.add("roomnumber", App.getApp().getUserInfo().usernumber);
        param.add("version", "7.6.7");
        param.add("video_type", "2");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile/apis/index.php?", param, new HttpListener() {
            @Override
            public void onException(Throwable t) {
                dismissProgress();
                showToastShort(getString(R.string.home_net_error));
            }

            @Override
            public void onHttpSuccess(String result) {
                dismissProgress();
                try {
                    RoomInfo roomInfo = new Gson().fromJson(result, RoomInfo.class);
                    // The push screen is started through runOnUiThread, whichever thread delivers
                    // this callback.
                    runOnUiThread(() -> {
                        Intent intent = new Intent();
                        intent.putExtra("roominfo", roomInfo);
                        intent.putExtra("mode2", "1");
                        intent.putExtra("roomnumber", App.getApp().getUserInfo().usernumber);
                        FullScreenPushActivity.startFrom(HomeActivityLay.this, intent);
                    });
                } catch (Exception e) {
                    // Only failures inside this try, which is the parsing, reach here; a failure
                    // of the posted start happens later and is not caught.
                    showToastShort(getString(R.string.home_json_error));
                }
            }
        });
    }

    /**
     * check_applysign: the user's live / short-video (sf_type1) and party (sf_type3) states.
     */
    private void queryKaiBo() {
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("action", "check_applysign");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_w/apis/live.php?", param, new HttpListener() {
            @Override
            public void onHttpSuccess(String result) {
                try {
                    ShenHeBean shenHeBean = new Gson().fromJson(result, ShenHeBean.class);
                    // Only a success api_code updates the states; otherwise they keep their
                    // earlier values ("0" on a fresh screen).
                    if (shenHeBean.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        sf_type1 = shenHeBean.getApi_data().getSf_type1();
                        sf_type3 = shenHeBean.getApi_data().getSf_type3();
                    }
                } catch (Exception e) {
                    // A parse error is only logged, and this listener overrides no onException, so
                    // any failure leaves the states as they were.
                    Log.i("queryKaiBo", "onHttpSuccess: " + e.getMessage());
                }
            }
        });
    }
}
