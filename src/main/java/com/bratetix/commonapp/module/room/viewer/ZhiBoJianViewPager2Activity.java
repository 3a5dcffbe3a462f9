/*
 * Hosts a live room inside an ActivityGroup and lets the user swipe vertically to move to the room
 * above or below. The room screen is a ScreenPullActivity embedded into parentRL through the
 * group's LocalActivityManager. The top and bottom panes wait off screen with the neighbouring
 * rooms' covers and follow the finger during a vertical drag. A drag longer than a third of the
 * screen posts ExitRoomTag, takes room_top or room_bottom as the new room number and fetches that
 * room's info, which must then pass the pay, password and block checks in onGetRoomInfo. The
 * handler finishes a switch: message 1 reloads the embedded activity and the covers, message 2
 * only parks the pane, and both reopen swiping 500 ms later through the shared canScroll flag.
 * Horizontal moves are not handled here; they are posted as RightOrLeftTag events over EventBus.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.room.ExitRoomTag;
import com.bratetix.commonapp.module.room.PasswordEntryActivity;
import com.bratetix.commonapp.module.room.RightOrLeftTag;
import com.bratetix.commonapp.module.room.extra.DialogData;
import com.bratetix.commonapp.module.room.extra.PayModeInTip;
import com.bratetix.commonapp.module.room.extra.Touch;
import com.bratetix.commonapp.pojo.room.RoomInfo;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.dialog.AnimateProgressDialog;
import com.bratetix.commonapp.widget.dialog.ProgressDialog;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;
import lib.util.DateUtil;
import lib.util.DisplayUtil;
import lib.util.SysUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The room fields, mgr and the views found with findViewById are only set inside the runnable that
 * onCreate posts 500 ms later, so they are null before that; onTouchEvent ignores touches while
 * mRoomInfo is null.
 */
public class ZhiBoJianViewPager2Activity extends ActivityGroup {

    public static final int MODE2_NORMAL = 0;//普通模式
    public static final int MODE2_GAME = 1;
    public static final int MODE2_VIDEO = 2;//视频界面模式
    public static final int MODE2_AUDIO = 3;//语音界面模式
    public static final int MODE2_REST = 4; //休息模式
    public static final int MODE2_1V1 = 5;//1V1模式
    private static final String TAG = "ZhiBoJianViewPager2Acti";
    private LocalActivityManager manager;
    /**
     * Info of the room shown now. It is replaced by each fetch in getRoomInfo or freshRoomInfo,
     * and onGetRoomInfo reads it again after a password or pay-tip answer.
     */
    private RoomInfo mRoomInfo;
    /**
     * Room number sent with the fetches. It comes from the intent, then is overwritten with
     * room_top or room_bottom when a swipe switches rooms, or with the number returned for request
     * 100.
     */
    private String mRoomNumber;
    /**
     * Pane below the room, parked one screen height down and dragged up by an upward swipe; rl_top
     * mirrors it above, at minus the screen height.
     */
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    ImageView iv_bot_shenngbo;
    ImageView iv_bot_touxiang;
    ImageView iv_top_touxiang;
    ImageView iv_top_shenngbo;
    ImageView ivtop;
    ImageView ivbot;
    ImageView ivmid;
    RelativeLayout parent;
    RelativeLayout parentRL;
    /**
     * Status bar height plus display height in pixels, computed in the delayed setup of onCreate.
     */
    int height;
    RelativeLayout linearLayout;
    private VerticalViewPager vp;
    /**
     * Samples of the current gesture, the first one taken at ACTION_DOWN; addTouch creates the
     * list on first use and clearTouch empties it on UP or CANCEL.
     */
    private ArrayList<Touch> mTouches;
    /**
     * An ArrayList, so the same listener can be added twice, and each remove drops one copy.
     */
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MyTouchListener>();
    /**
     * Set once the user passes the password screen for the current room; getRoomInfo clears it so
     * every new room asks again.
     */
    private boolean pwdCanEntry = false;
    /**
     * Display mode of the current room, one of the MODE2 constants; onGetRoomInfo loads the room
     * only when the mode ends as MODE2_NORMAL.
     */
    private int mMode2 = MODE2_NORMAL;
    /**
     * Chat permission taken from blocklevel in onGetRoomInfo; it is false for level 2 and for any
     * value other than 0 or 1.
     */
    private boolean canSendMsg = true;
    /**
     * The group's own manager from getLocalActivityManager. Every embedded ScreenPullActivity uses
     * the id MyOtherActivityInstance1, so removeAllActivities runs before each start.
     */
    LocalActivityManager mgr;
    private PayModeInTip mPayModeInTip;
    /**
     * Set when the user accepts the pay-mode tip or the room is in video mode; getRoomInfo does
     * not clear it, so it carries over to later rooms.
     */
    private boolean payModeCanEntry = false;
    private boolean onGetRoomInfoDone = false;
    /**
     * Static, so every instance of this activity shares it. doneTransViewup or doneTransViewdown
     * clears it when a switch starts, and a handler message sets it back 500 ms later; while it is
     * false, onTouchEvent swallows every touch.
     */
    public static boolean canScroll = true;
    /**
     * The handler is built on the thread that constructs the activity, so messages run on the main
     * thread. Message 1 completes a switch to a room that can be shown, and message 2 only parks
     * the dragged pane; onGetRoomInfo sends both, sometimes after a 300 ms sleep on a worker
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (parentRL != null) {
                        // The old room view is removed first, so the new decor view becomes the
                        // only child.
                        parentRL.removeAllViews();
                    }
                    if (mgr != null) {
                        // Destroys the old embedded room before a new one starts under the same
                        // id.
                        mgr.removeAllActivities();
                        ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, ivbot, NetConfig.getImageUrl(mRoomInfo.room_bottom_upload_cover));
                        ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, ivtop, NetConfig.getImageUrl(mRoomInfo.room_top_upload_cover));
                        ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, iv_bot_touxiang, NetConfig.getImageUrl(mRoomInfo.room_bottom_upload_cover));

                        ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, iv_top_touxiang, NetConfig.getImageUrl(mRoomInfo.room_top_upload_cover));
                        ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, ivmid, NetConfig.getImageUrl(mRoomInfo.upload_cover));
                        // Starts a fresh ScreenPullActivity with the new room info and number, and
                        // shows its window's decor view as the room content.
                        parentRL.addView(mgr.startActivity("MyOtherActivityInstance1", new Intent(ZhiBoJianViewPager2Activity.this, ScreenPullActivity.class).putExtra("roominfo", mRoomInfo).putExtra("roomnumber", mRoomNumber).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
                    }
                    // moveDown and moveUp still hold the last gesture's direction, because
                    // clearTouch leaves them set. The pane that was pulled in goes back off
                    // screen; for example, rl_top moves to -1920 on a 1920 px screen.
                    if (moveDown) {
                        rl_top.setY(-ScreenUtils.getScreenHeight());
                    } else if (moveUp){
                        rl_bottom.setY(ScreenUtils.getScreenHeight());
                    }
                    // Swiping stays blocked for another 500 ms after the swap.
                    linearLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canScroll = true;
                        }
                    },500);
                    break;
                case 2:
                    // Parks the pane and reopens swiping the same way as message 1, but leaves the
                    // embedded room and the covers unchanged.
                    if (moveDown) {
                        rl_top.setY(-ScreenUtils.getScreenHeight());
                    } else if (moveUp){
                        rl_bottom.setY(ScreenUtils.getScreenHeight());
                    }
                    linearLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canScroll = true;
                        }
                    },500);
                    break;
            }
        }
    };
    private DialogData dialogData = new DialogData();

    /**
     * A given intent keeps its extras, such as roominfo and roomnumber, and is only retargeted at
     * this class; null gets a bare intent that carries no room.
     */
    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, ZhiBoJianViewPager2Activity.class);
        } else {
            intent.setClass(context, ZhiBoJianViewPager2Activity.class);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_bo_jian_view_pager2);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        ButterKnife.bind(this);
        // onShowDialog is the subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Setup is delayed 500 ms. Until it runs, the room fields, mgr and every view looked up
        // with findViewById are still null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Intent intent = getIntent();
                mRoomInfo = (RoomInfo) intent.getSerializableExtra("roominfo");
                mRoomNumber = intent.getStringExtra("roomnumber");
                manager = new LocalActivityManager(ZhiBoJianViewPager2Activity.this, true);
                manager.dispatchCreate(savedInstanceState);
                linearLayout = findViewById(R.id.ll);
                rl_bottom = findViewById(R.id.rl_bottom);
                // Posted so they run after layout; each pane starts one screen height outside the
                // visible area.
                rl_top.post(new Runnable() {
                    @Override
                    public void run() {
                        rl_top.setY(-ScreenUtils.getScreenHeight());
                    }
                });
                rl_bottom.post(new Runnable() {
                    @Override
                    public void run() {
                        rl_bottom.setY(ScreenUtils.getScreenHeight());
                    }
                });
                iv_bot_touxiang = findViewById(R.id.iv_bot_touxiang);
                iv_bot_shenngbo = findViewById(R.id.iv_bot_shenngbo);
                iv_top_touxiang = findViewById(R.id.iv_top_touxiang);
                iv_top_shenngbo = findViewById(R.id.iv_top_shenngbo);
                ivtop = findViewById(R.id.iv_top);
                ivbot = findViewById(R.id.iv_bottom);
                ivmid = findViewById(R.id.iv_mid);
                parentRL = findViewById(R.id.parentRL);
                parent = findViewById(R.id.parent);


                WindowManager wm = getWindowManager();
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                // Worked example: a 72 px status bar and a 1920 px display give 1992. That value
                // is stored in the height field and written into the layout-param height of the
                // top and bottom cover images.
                int height = 0;
                //第一步, 找到系统资源
                Resources resources = getResources();
                //第二步, 获取状态栏高度的资源id
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                //第三步, 根据资源id获取响应的尺寸值
                if (resourceId > 0) {
                    height = resources.getDimensionPixelSize(resourceId);
                }
                int width = metrics.widthPixels;
                height += metrics.heightPixels;
                ZhiBoJianViewPager2Activity.this.height = height;
                ViewGroup.LayoutParams layoutParams = ivtop.getLayoutParams();
                layoutParams.height = height;
                ViewGroup.LayoutParams layoutParams1 = ivbot.getLayoutParams();
                layoutParams1.height = height;


                // This manager hosts the embedded room. It is cleared before the first start so
                // the fixed id is free.
                mgr = getLocalActivityManager();
                mgr.dispatchCreate(savedInstanceState);
                touchView = findViewById(R.id.touchView);
                parentRL.removeAllViews();
                mgr.removeAllActivities();
                // The first room is embedded directly from the intent's data. This activity runs
                // no pay, password or block checks for it; those only run in onGetRoomInfo, after
                // a swipe or a result for request 100.
                parentRL.addView(mgr.startActivity("MyOtherActivityInstance1", new Intent(ZhiBoJianViewPager2Activity.this, ScreenPullActivity.class).putExtra("roominfo", mRoomInfo).putExtra("roomnumber", mRoomNumber).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
                // When there is no room info or no bottom cover, the covers come from
                // freshRoomInfo's fetch; otherwise they load at once from the intent's info.
                if (mRoomInfo == null || TextUtils.isEmpty(mRoomInfo.room_bottom_upload_cover)) {
                    freshRoomInfo();

                } else {
                    ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, ivbot, NetConfig.getImageUrl(mRoomInfo.room_bottom_upload_cover));
                    ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, ivtop, NetConfig.getImageUrl(mRoomInfo.room_top_upload_cover));
                    ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, iv_bot_touxiang, NetConfig.getImageUrl(mRoomInfo.room_bottom_upload_cover));

                    ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, iv_top_touxiang, NetConfig.getImageUrl(mRoomInfo.room_top_upload_cover));
                    ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, ivmid, NetConfig.getImageUrl(mRoomInfo.upload_cover));
                }
            }
        }, 500);

        // Started right away, before the delayed setup, so it opens above this activity while the
        // room loads.
        startActivity(new Intent(ZhiBoJianViewPager2Activity.this, TransitionRoomActivity.class));
    }

    /**
     * Reads the requested orientation, not newConfig. A landscape request turns fullscreen on;
     * anything else turns fullscreen off and also clears FLAG_LAYOUT_NO_LIMITS.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 注册自定义触摸事件
     */
    public void registerMyTouchListener(MyTouchListener myTouchListener) {
        myTouchListeners.add(myTouchListener);
    }

    /**
     * 取消注册自定义触摸事件
     */
    public void unRegisterMyTouchListener(MyTouchListener myTouchListener) {
        myTouchListeners.remove(myTouchListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyTouchListener listener : myTouchListeners) {
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 自定义触摸事件
     */
    public interface MyTouchListener {
        public boolean onTouchEvent(MotionEvent ev);
    }


    /**
     * Destroys the embedded activities, drops the view references and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mgr != null) {
            mgr.removeAllActivities();
        }
        parent = null;
        parentRL = null;
        mgr = null;
        ivbot = null;
        ivtop = null;
        iv_bot_touxiang = null;
        iv_top_touxiang = null;
        ivmid = null;
        EventBus.getDefault().unregister(this);
        // Drops any queued message 1 or 2, so no room reload runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Fetches get_room_info for mRoomNumber with mtype 1 and only refreshes the five cover images.
     * Unlike getRoomInfo, it runs no entry checks and reloads no room. A network error or a parse
     * exception changes nothing.
     */
    public void freshRoomInfo() {
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.action("get_room_info");
        p.add("roomnumber", mRoomNumber);
        p.add("mtype", "1");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile/apis/index.php?", p, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                super.onException(e);

            }

            @Override
            public void onHttpSuccess(String result) {
                super.onHttpSuccess(result);
                try {
                    RoomInfo roomInfo = new Gson().fromJson(result, RoomInfo.class);
                    mRoomInfo = roomInfo;
                    // Image views are touched only on the main thread, so the loading is posted
                    // there.
                    runOnUiThread(() -> {
                        ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, ivbot, NetConfig.getImageUrl(mRoomInfo.room_bottom_upload_cover));
                        ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, ivtop, NetConfig.getImageUrl(mRoomInfo.room_top_upload_cover));

                        ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, iv_bot_touxiang, NetConfig.getImageUrl(mRoomInfo.room_bottom_upload_cover));

                        ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, iv_top_touxiang, NetConfig.getImageUrl(mRoomInfo.room_top_upload_cover));
                        ImageUtil.showUrl(ZhiBoJianViewPager2Activity.this, ivmid, NetConfig.getImageUrl(mRoomInfo.upload_cover));
                    });
                } catch (Exception e) {
                }


            }
        });
    }

    /**
     * Fetches the room for mRoomNumber and hands it to onGetRoomInfo. A network error, an
     * unparsable body or a null result dismisses the progress dialog, shows a toast and finishes
     * the activity, so a failed switch closes the whole viewer.
     */
    public void getRoomInfo() {
        // Another room: its password is asked again and its mode is found anew.
        pwdCanEntry = false;
        mMode2 = MODE2_NORMAL;
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.action("get_room_info");
        p.add("roomnumber", mRoomNumber);
        p.add("mtype", "1");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile/apis/index.php?", p, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                super.onException(e);
                dismissProgress();
                showToastShort(getResources().getString(R.string.Tip_Net_E));
                finish();
            }

            @Override
            public void onHttpSuccess(String result) {
                super.onHttpSuccess(result);
                dismissProgress();
                try {
                    RoomInfo roomInfo = new Gson().fromJson(result, RoomInfo.class);
                    // Gson returns null for an empty body, so that case takes the same failure
                    // path as a parse error.
                    if (roomInfo == null) {
                        throw new JsonSyntaxException("empty room info");
                    }
                    mRoomInfo = roomInfo;
                } catch (Exception e) {
                    showToastShort(getResources().getString(R.string.Tip_JSON_PARSE_E));
                    finish();
                    return;
                }
                // Called outside the try, so exceptions from the entry checks are not reported as
                // parse errors.
                onGetRoomInfo(mRoomInfo);
            }
        });
    }

    /**
     * True only when the app's package name equals the literal; the password screen then also
     * receives the room info.
     */
    public boolean isQuickSkip() {
        if ("com.example.liveapp".equals(getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Decides whether the fetched room can be shown, and the order of the checks matters.
     * MODE2_1V1 stops at once, and video mode grants both pay and password entry. For non-root
     * users, the pay tip, the password screen and the block level are checked next. The first two
     * return early and are re-entered from their answer (onEnter or onActivityResult) with the
     * same mRoomInfo. Finally the mode is updated, and the handler either loads the room or only
     * parks the pane.
     */
    private void onGetRoomInfo(RoomInfo roomInfo) {
        mRoomInfo = roomInfo;
        if (mMode2 == MODE2_1V1) {

            return;
        }

        if (mMode2 == MODE2_VIDEO) {
            payModeCanEntry = true;
            pwdCanEntry = true;
        }
        // Root users skip the pay, password and block checks altogether.
        if (!App.getApp().getUserInfo().isRootUser()) {
            // No handler message is sent on this path, so canScroll stays false until the user
            // answers the tip.
            if (roomInfo.isPayMode()) {
                if (!payModeCanEntry) {
                    showPayModeTipEntry();
                    return;
                }
            }

            if (!TextUtils.isEmpty(roomInfo.pwd)) {
                if (!pwdCanEntry) {
                    // While the password screen is shown, message 2 parks the pane after 300 ms
                    // and swiping reopens 500 ms after that. A correct password runs this method
                    // again and loads the room.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(300);
                                handler.sendEmptyMessage(2);
                            } catch (Exception e) {
                            }
                        }
                    }).start();
                    if (isQuickSkip()) {
                        PasswordEntryActivity.startFromForResult(this, roomInfo.pwd,mRoomInfo);
                    } else {
                        PasswordEntryActivity.startFromForResult(this, roomInfo.pwd);
                    }
                    return;
                }
            }
            //判断是否禁言
            if ("0".equals(roomInfo.blocklevel)) {
                canSendMsg = true;
            } else if ("1".equals(roomInfo.blocklevel)) {
                //禁入
                showToastLong(getResources().getString(R.string.ROOM_tip_5));
                finish();
                return;
            } else if ("2".equals(roomInfo.blocklevel)) {
                //禁公聊
                canSendMsg = false;

            } else {
                canSendMsg = false;
            }
            // Worked cases for blocklevel: "0" allows chat; "1" shows a toast and finishes; "2"
            // and every other value, null included, keep the user in the room with chat off and
            // show this toast.
            if (!canSendMsg) {
                showToastLong(getResources().getString(R.string.ROOM_tip_6));
            }
        }
        //判断是否是休息模式
        if (mMode2 == MODE2_NORMAL) {
            // Example: a room that is not living turns NORMAL into REST, a living audio room turns
            // it into AUDIO, and a living non-audio room stays NORMAL and is loaded.
            if (roomInfo.isLiving()) {
                if (roomInfo.isAudioRoom()) {
                    mMode2 = MODE2_AUDIO;

                }
            } else {
                mMode2 = MODE2_REST;
            }
        } else if (mMode2 == MODE2_REST) {
            //休息模式中
            if (roomInfo.isLiving()) {
                //已开始直播
                mMode2 = MODE2_NORMAL;
                if (roomInfo.isAudioRoom()) {
                    mMode2 = MODE2_AUDIO;

                }

            }
        }
        onGetRoomInfoDone = true;
        // Only NORMAL rooms are loaded into the embedded activity. A worker thread sleeps 300 ms
        // first, then the handler runs message 1 on the main thread.
        if (mMode2==MODE2_NORMAL){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                        handler.sendEmptyMessage(1);
                    } catch (Exception e) {
                    }
                }
            }).start();
        } else {
            // A resting or audio room is not shown here: the pane goes back and swiping goes on.
            handler.sendEmptyMessage(2);
        }


    }

    /**
     * A refused or cancelled password finishes the viewer. Success runs the checks again with the
     * stored room info, now past the password step. Request 100 carries a new room number in data
     * and starts a full fetch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PasswordEntryActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                pwdCanEntry = true;
                onGetRoomInfo(mRoomInfo);
            } else {
                pwdCanEntry = false;
                finish();
            }
        } else if (requestCode == 100) {
            mRoomNumber = data.getStringExtra("roomnumber");
            getRoomInfo();
        }
    }

    //显示计时收费前的提示页面
    private void showPayModeTipEntry() {
        dialogData.postPayModeInTip();

    }

    /**
     * Handles DialogData events on the main thread, and only tag 2 shows the pay tip. The tip and
     * its listener are built on first use, then reused by later calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDialog(DialogData data) {
        if (data.tag == 2) {
            if (mPayModeInTip == null) {
                mPayModeInTip = new PayModeInTip(this);
                String price = "";
                // Example: with room_price 10, the tip reads PayMode_txt_5, then PayMode_txt_4, 10
                // and the balance name. An empty price leaves only PayMode_txt_5.
                if (!TextUtils.isEmpty(mRoomInfo.room_price)) {
                    price = getResources().getString(R.string.PayMode_txt_4) + mRoomInfo.room_price + App.getApp().getAppConfig().balance_name;
                }
                mPayModeInTip.setTip(getResources().getString(R.string.PayMode_txt_5) + price);
                mPayModeInTip.setListener(new PayModeInTip.Listener() {
                    @Override
                    public void onEnter() {
                        payModeCanEntry = true;
                        onGetRoomInfo(mRoomInfo);
                    }

                    @Override
                    public void onExit() {
                        payModeCanEntry = false;
                        finish();
                    }
                });
            }
            mPayModeInTip.show();
        }
    }

    /**
     * Posts to the main thread, so HTTP callbacks can call it; an exception from the toast is
     * logged, not thrown.
     */
    public void showToastShort(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    App.getApp().showToastShort(msg);
                } catch (Exception e) {
                    Log.e(TAG, "showToastShort: ", e);
                }
            }
        });
    }

    /**
     * Same as showToastShort, but shows the long toast.
     */
    public void showToastLong(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    App.getApp().showToastLong(msg);
                } catch (Exception e) {
                    Log.e(TAG, "showToastLong: ", e);
                }
            }
        });
    }

    private ProgressDialog progressDialog;
    private AnimateProgressDialog mProgressDialog;
    /**
     * Counts outstanding showProgress calls; the dialog hides only when dismissProgress brings the
     * count to zero or below.
     */
    private long progressCount = 0;

    public void showProgress() {
        showProgress(getResources().getString(R.string.Progress_Wait));
    }

    /**
     * Creates the dialog once and reuses it, updating only the message.
     */
    public AnimateProgressDialog getProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new AnimateProgressDialog(this);
        }
        mProgressDialog.setMessage(message);
        return mProgressDialog;
    }

    public void showProgress(final String msg) {
        // A count pushed negative by extra dismissProgress calls is reset first. getRoomInfo's
        // callbacks dismiss without a matching show, for example; a count of -1 becomes 0, then 1.
        if (progressCount < 0) {
            progressCount = 0;
        }
        progressCount++;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    getProgressDialog(msg).show();
                } catch (Exception e) {
                    Log.e(TAG, "showProgress: ", e);
                }
            }
        });
    }

    public void dismissProgress() {
        // Pre-decrement: after two shows, the first dismiss leaves 1 and returns, and the second
        // reaches 0 and hides the dialog.
        if (--progressCount > 0) {
            return;
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "dismissProgress: ", e);
                }
            }
        });
    }

    //强制取消
    public void dismissProgressAll() {
        // Resets the count whatever calls were outstanding, so the next showProgress starts from
        // 1.
        progressCount = 0;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "dismissProgressAll: ", e);
                }
            }
        });
    }

    protected void hideSoftInput(View view) {
        SysUtil.hideSoftInput(view);
    }

    private View touchView;

    boolean touchConsumed = true;

    /**
     * Activity.onTouchEvent only receives events that no view consumed. touchConsumed is set to
     * true for every event. It ends false only for a DOWN in the bottom third of the display, or
     * for an UP or CANCEL with no locked direction.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchConsumed = true;

        //切换直播间期间不处理滑动
        if (!canScroll) {
            return true;
        }


        if (mRoomInfo == null) return true;

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                addTouch(event);
                // Code 100 marks the start of a gesture, with zero offset and zero time.
                EventBus.getDefault().post(new RightOrLeftTag(100, 0, 0, mTouches));
                // Integer division comes first: on a 1920 px display, (1920 / 3) * 2 is 1280, so a
                // press at y 1000 gives true and one at y 1500 gives false.
                touchConsumed = event.getY() < ((getWindowManager().getDefaultDisplay().getHeight() / 3) * 2) ? true : false;
                // The direction flags are cleared only here and in lockXY, so after UP they still
                // hold the last direction for the handler.
                moveRight = false;
                moveLeft = false;
                moveDown = false;
                moveUp = false;
                System.out.println("Y1:" + event.getY() + "   h:" + (getWindowManager().getDefaultDisplay().getHeight() / 2) + "touchConsumed" + touchConsumed);

                break;
            case MotionEvent.ACTION_MOVE:
                addTouch(event);
                // Decides the direction once per gesture. Until the 200 px threshold is passed,
                // every flag stays false and the last else branch runs.
                lockXY();
                if (mTouches.size() >= 2) {
                    Touch s = mTouches.get(0);
                    Touch e = mTouches.get(mTouches.size() - 1);
                    System.out.println("moveDown" + moveDown + "moveUp" + moveUp);

                    if (moveRight) {
                        // Codes 1 and 2 report a rightward or leftward drag, with dx measured from
                        // the first sample; dx is negative for a leftward drag.
                        EventBus.getDefault().post(new RightOrLeftTag(1, e.x - s.x, 0, mTouches));
                    } else if (moveLeft) {
                        EventBus.getDefault().post(new RightOrLeftTag(2, e.x - s.x, 0, mTouches));
                    } else if (moveDown) {
                        // The top pane rests at minus its height and follows the finger: for a
                        // 2000 px pane, a 600 px drag down puts it at -1400.
                        rl_top.setTranslationY(e.y - s.y - rl_top.getHeight());
                        touchConsumed = true;

                    } else if (moveUp){
                        // Mirror for the bottom pane: a 600 px drag up gives -600 + 2000 = 1400.
                        rl_bottom.setTranslationY(e.y - s.y + rl_bottom.getHeight());
                        touchConsumed = true;

                    } else {
                        touchConsumed = true;
                    }
                }
                System.out.println("Y2:" + event.getY() + "   h:" + (getWindowManager().getDefaultDisplay().getHeight() / 2) + "touchConsumed" + touchConsumed);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                addTouch(event);
                if (mTouches.size() >= 2) {
                    Touch s = mTouches.get(0);
                    Touch e = mTouches.get(mTouches.size() - 1);
                    if (moveRight) {
                        // Codes 3 and 4 report the end of a horizontal drag, with dx and the
                        // difference between the last and first sample times.
                        EventBus.getDefault().post(new RightOrLeftTag(3, e.x - s.x, e.time - s.time, mTouches));
                    } else if (moveLeft) {
                        EventBus.getDefault().post(new RightOrLeftTag(4, e.x - s.x, e.time - s.time, mTouches));
                    } else if (moveDown) {
                        // A drag longer than a third of the screen switches rooms; on a 1920 px
                        // screen it must exceed 640 px. A shorter drag slides the pane back out
                        // over viewAniTime.
                        if (Math.abs(e.y - s.y) > DisplayUtil.getScreenHeight(this) / 3) {
                            // Posted before doneTransViewdown replaces mRoomNumber.
                            EventBus.getDefault().post(new ExitRoomTag());
                            doneTransViewdown(e.y - s.y, e.time - s.time, mTouches);
                        } else {
                            rl_top.animate().translationY(-rl_top.getHeight()).setDuration(viewAniTime);
                        }
                        touchConsumed = true;

                    } else if (moveUp){
                        if (Math.abs(e.y - s.y) > DisplayUtil.getScreenHeight(this) / 3) {
                            EventBus.getDefault().post(new ExitRoomTag());
                            doneTransViewup(e.y - s.y, e.time - s.time, mTouches);
                        } else {
                            rl_bottom.animate().translationY(rl_bottom.getHeight()).setDuration(viewAniTime);
                        }
                        touchConsumed = true;

                    } else {
                        // With no locked direction, as for a tap or a short move, the event is not
                        // consumed and code 5 reports it.
                        touchConsumed = false;
                        EventBus.getDefault().post(new RightOrLeftTag(5, e.x - s.x, e.time - s.time, mTouches));
                    }
                }
                // Clears the samples and the lock, but not the direction flags.
                clearTouch();
                System.out.println("Y3:" + event.getY() + "   h:" + (getWindowManager().getDefaultDisplay().getHeight() / 2) + "touchConsumed" + touchConsumed);

                break;

        }
        return touchConsumed;
    }

    /**
     * Each sample stores x, y and DateUtil.getCurrentMS(). The list is made on first use and
     * reused across gestures.
     */
    private void addTouch(MotionEvent event) {
        if (mTouches == null) {
            mTouches = new ArrayList<>();
        }
        mTouches.add(new Touch(event.getX(), event.getY(), DateUtil.getCurrentMS()));
    }

    private void clearTouch() {
        lockXY = false;
        if (mTouches != null) {
            mTouches.clear();
        }
    }

    private boolean lockXY = false;
    private boolean moveDown = false;
    private boolean moveUp = false;
    private boolean moveLeft = false;
    private boolean moveRight = false;

    /**
     * Compares the last sample with the first; y grows downward, so a negative dy means the finger
     * moved up. Below 200 px on both axes it stays unlocked and is tried again on the next move;
     * once locked, the direction holds until clearTouch. Ties go vertical. With dx -50 and dy
     * -300, dy is larger, so moveUp is set. With dx 300 and dy 300, dx is not greater, so moveDown
     * is set.
     */
    private void lockXY() {
        if (!lockXY) {
            moveRight = false;
            moveLeft = false;
            moveUp = false;
            moveDown = false;
            if (mTouches == null || mTouches.size() < 2) {
                return;
            }
            float moveX = mTouches.get(mTouches.size() - 1).x - mTouches.get(0).x;
            float moveY = mTouches.get(mTouches.size() - 1).y - mTouches.get(0).y;
            if (Math.abs(moveX) < 200 && Math.abs(moveY) < 200) {
                return;
            }

            if (moveX == 0 && moveY != 0) {
                if (moveY < 0) {
                    moveDown = false;
                    moveUp = true;
                    moveLeft = false;
                    moveRight = false;
                } else {
                    moveDown = true;
                    moveUp = false;
                    moveLeft = false;
                    moveRight = false;
                }

            } else if (moveX != 0 && moveY == 0) {
                if (moveX < 0) {
                    moveDown = false;
                    moveUp = false;
                    moveLeft = true;
                    moveRight = false;
                } else {
                    moveDown = false;
                    moveUp = false;
                    moveLeft = false;
                    moveRight = true;
                }

            } else if (moveX != 0 && moveY != 0) {
                if (Math.abs(moveX) > Math.abs(moveY)) {
                    if (moveX < 0) {
                        moveDown = false;
                        moveUp = false;
                        moveLeft = true;
                        moveRight = false;
                    } else {
                        moveDown = false;
                        moveUp = false;
                        moveLeft = false;
                        moveRight = true;
                    }
                } else {
                    if (moveY < 0) {
                        moveDown = false;
                        moveUp = true;
                        moveLeft = false;
                        moveRight = false;
                    } else {
                        moveDown = true;
                        moveUp = false;
                        moveLeft = false;
                        moveRight = false;
                    }
                }
            }
            lockXY = true;
        }
    }

    private float OFF_MOVE_Y = 150;
    /**
     * Duration of the pane slide animations; ViewPropertyAnimator takes milliseconds.
     */
    private long viewAniTime = 150;

    //运行完毕view动画
    private void doneTransViewup(float downOffset, float downTime, ArrayList<Touch> mTouches) {
        // Runs after an upward swipe past the threshold. The bottom pane slides to translation 0
        // and covers the room while the next room loads.
        boolean needOff = false;
        if (downOffset >= OFF_MOVE_Y) {
            needOff = false;
        } else {
            needOff = false;
            for (int i = 1; i < mTouches.size(); i++) {
                if (mTouches.get(i).y < mTouches.get(i - 1).y) {
                    needOff = true;//出现回滚式移动，则判定为方向已反转
                }
            }
            if (!needOff) {
                if ((((double) downOffset) / ((double) downTime)) > 4) {
                    needOff = false;//滑动快度过快不判定
                } else {
                    needOff = true;
                }
            }
        }

        if (needOff) {
            rl_bottom.animate().translationY(0).setDuration(viewAniTime);
        } else {
            rl_bottom.animate().translationY(0).setDuration(viewAniTime);
        }
        // room_bottom becomes the next room. With no room below, a toast shows, the pane slides
        // back and swiping reopens at once. Otherwise getRoomInfo starts, and canScroll stays
        // false until a handler message reopens it.
        mRoomNumber = mRoomInfo.room_bottom;
        if (TextUtils.isEmpty(mRoomNumber)) {
            showToastShort("暂无更多直播");
            rl_bottom.animate().translationY(rl_bottom.getHeight()).setDuration(viewAniTime);
            canScroll = true;
        } else {
            getRoomInfo();
            canScroll = false;
        }

    }

    //运行完毕view动画
    private void doneTransViewdown(float downOffset, float downTime, ArrayList<Touch> mTouches) {
        // Mirror of doneTransViewup for a downward swipe: the top pane slides in and room_top
        // becomes the next room. An empty room_top sends the pane back to minus its height and
        // reopens swiping.
        boolean needOff = false;
        if (downOffset <= -OFF_MOVE_Y) {
            needOff = false;
        } else {
            needOff = false;
            for (int i = 1; i < mTouches.size(); i++) {
                if (mTouches.get(i).y > mTouches.get(i - 1).y) {
                    needOff = true;//出现回滚式移动，则判定为方向已反转
                }
            }
            if (!needOff) {
                if ((((double) downOffset) / ((double) downTime)) < -4) {
                    needOff = false;//滑动快度过快不判定
                } else {
                    needOff = true;
                }
            }
        }

        if (needOff) {
            rl_top.animate().translationY(0).setDuration(viewAniTime);
        } else {
            rl_top.animate().translationY(0).setDuration(viewAniTime);
        }
        mRoomNumber = mRoomInfo.room_top;
        if (TextUtils.isEmpty(mRoomNumber)) {
            showToastShort("暂无更多直播");
            rl_top.animate().translationY(-rl_top.getHeight()).setDuration(viewAniTime);
            canScroll = true;
        } else {
            getRoomInfo();
            canScroll = false;
        }
    }


    /**
     *是否上下滚动
     */
    private boolean isCanScroll = true;
    public void setIsCanScroll(boolean isCanScroll){
        this.isCanScroll = isCanScroll;
    }

}
