/*
 * Routes a request to watch a room to the right room screen. onGetIntent reads the room number and
 * mode from the intent. afterOnCreate clears conflicting screens through checkRoomActivity and
 * asks WatchLiveActivityPermissionsDispatcher for camera and microphone access, which leads to the
 * HTTP fetch in getRoomInfo. onGetRoomInfo then applies its gates in order (1v1, pay prompt,
 * password, block level), settles mMode2 from the room's live and audio state, and starts one
 * target screen before finishing. The pay dialog and the password screen both call onGetRoomInfo
 * again with their flag set, so it can run several times per instance. EventBus brings the
 * background bitmap from a worker thread and the dialog request back to the main thread.
 */
package com.bratetix.commonapp.module.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.TransActivity;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.hot.StopVideoEvent;
import com.bratetix.commonapp.module.oto.call.OTOCallActivity;
import com.bratetix.commonapp.module.room.base.AnchorActivity;
import com.bratetix.commonapp.module.room.base.ViewerActivity;
import com.bratetix.commonapp.module.room.extra.DialogData;
import com.bratetix.commonapp.module.room.extra.PayModeInTip;
import com.bratetix.commonapp.module.room.viewer.AudioPullActivity2;
import com.bratetix.commonapp.module.room.viewer.HalfScreenPullActivity;
import com.bratetix.commonapp.module.room.viewer.RestRoomActivity;
import com.bratetix.commonapp.module.room.viewer.ScreenPullActivity;
import com.bratetix.commonapp.module.room.viewer.TransitionRoomActivity;
import com.bratetix.commonapp.module.room.viewer.VideoRoomActivity;
import com.bratetix.commonapp.module.room.viewer.WebGameRoomActivity;
import com.bratetix.commonapp.module.room.viewer.ZhiBoJianViewPager2Activity;
import com.bratetix.commonapp.pojo.login.User;
import com.bratetix.commonapp.pojo.room.RoomInfo;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.widget.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.okhttp.simple.HttpListener;
import lib.util.BitmapUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * 该页面用于处理各种类型的房间跳转，各种类型逻辑不一
 */
public class WatchLiveActivity extends TransActivity {
    /***
     * 观看模式1，附加游戏标记，不管该值，只与游戏房间有关
     */
    public static final int MODE1_NORMAL = 0;//普通
    public static final int MODE1_BOTTOMGAME = 1;//普通游戏
    public static final int MODE1_FULLGAME = 2;//全屏游戏
    public static final int MODE1_FULLBOTTOMGAME = 3;//全屏游戏底部

    /***
     * 观看模式2
     */
    public static final int MODE2_NORMAL = 0;//普通
    public static final int MODE2_GAME = 1;//网页游戏
    public static final int MODE2_VIDEO = 2;//视频
    public static final int MODE2_AUDIO = 3;//语音
    public static final int MODE2_REST = 4;//休息模式
    /**
     * Handled before the pay, password and block checks, and refused in afterOnCreate when the
     * room number equals the signed-in user's own number.
     */
    public static final int MODE2_1V1 = 5;//1V1

    /***
     * 观看模式3
     */
    public static final int MODE3_FULLSCREEN = 0;//全屏
    public static final int MODE3_HALFSCREEN = 1;//半屏

    /**
     * Set from the intent, or "-" when the extraMap JSON fails to parse. A result for request code
     * 100 replaces it before a fresh fetch.
     */
    private String mRoomNumber;
    private RoomInfo mRoomInfo;
    private ProgressDialog progressDialog;
    /**
     * Viewer and password screens already on the stack. They are collected here only in quick-skip
     * mode, so they stay open until the new room screen has started. They are closed 500 ms after
     * routing, or at once in onDestroy if routing never happened.
     */
    private ArrayList<Activity> needFinishActivitys;
    /**
     * Created lazily by loadBitmap and shut down in onDestroy.
     */
    private ExecutorService mExecutorService;
    private ImageView iv_bg;
    /**
     * Written on the executor thread, read on the main thread in onLoadBitmap, and recycled in
     * onDestroy.
     */
    private BitmapData bitmapData;

    /**
     * True once a password no longer blocks entry: from the pwdentry extra, from VIDEO mode, or
     * from a RESULT_OK returned by the password screen.
     */
    private boolean pwdCanEntry = false;
    private String mVideoPath;
    private User mUserInfo;
    private String mOTOPrice;
    private String mDynamicId;

    /**
     * Starts from the mode2 extra and may be rewritten by onGetRoomInfo before it picks the target
     * screen.
     */
    private int mMode2 = MODE2_NORMAL;

    /**
     * Built on the first tag-2 DialogData and reused afterwards; its listener re-enters
     * onGetRoomInfo.
     */
    private PayModeInTip mPayModeInTip;
    /**
     * Set from blocklevel in onGetRoomInfo. Within this class it only decides whether the
     * ROOM_tip_6 toast is shown.
     */
    private boolean canSendMsg = true;
    /**
     * Becomes true after the pay dialog's enter button is tapped, or when mode is VIDEO, and lets
     * onGetRoomInfo pass the pay gate.
     */
    private boolean payModeCanEntry = false;

    /**
     * onDestroy reads this. It is set just before the target screen starts, so the finish() inside
     * each to...Activity method leaves queued old screens to the delayed close.
     */
    private boolean onGetRoomInfoDone = false;//是否已经请求获取完房间信息并执行了下一步操作

    private DialogData dialogData = new DialogData();

    /**
     * Accepts a null intent, or retargets a given intent to this class while keeping its extras.
     * When the app's mode check exists and has isopen set, it shows a toast instead of starting
     * anything.
     */
    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, WatchLiveActivity.class);
        } else {
            intent.setClass(context, WatchLiveActivity.class);
        }
        if(App.getApp().getModeCheck()!=null){
            if(App.getApp().getModeCheck().isopen){
                Toast.makeText(context,"您开启了青少年模式，不能看播！",Toast.LENGTH_SHORT).show();
            }else {
                context.startActivity(intent);
            }
        }else {
            context.startActivity(intent);
        }
    }

    /**
     * True only when the running package name is com.example.viewerapp. It queues old screens for
     * delayed finishing, passes RoomInfo to the password screen and sends rest rooms to
     * ScreenPullActivity.
     */
    public boolean isQuickSkip() {
        if ("com.example.viewerapp".equals(getPackageName())) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before anything else so onLoadBitmap and onShowDialog can receive events from
        // every later step; onDestroy undoes it.
        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(new StopVideoEvent());
    }

    @Override
    protected void onGetIntent(Intent intent) {// 获取附加数据
        super.onGetIntent(intent);
        Log.e("kkkkkkkkkkk","我进来了哈哈");
        // A non-empty extraMap takes precedence. Only roomnumber is read from it, so mode stays
        // MODE2_NORMAL and the password flag, video path, user, price and dynamic id keep their
        // defaults.
        String extra = intent.getStringExtra("extraMap");
        if (TextUtils.isEmpty(extra)) {
            mRoomNumber = intent.getStringExtra("roomnumber");
            pwdCanEntry = intent.getBooleanExtra("pwdentry", false);
            mMode2 = intent.getIntExtra("mode2", MODE2_NORMAL);
            mVideoPath = getIntent().getStringExtra("videopath");
            mUserInfo = (User) intent.getSerializableExtra("userinfo");
            mOTOPrice = intent.getStringExtra("price");
            mDynamicId = intent.getStringExtra("dynamicid");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                mRoomNumber = jsonObject.optString("roomnumber");// 房间号
            } catch (JSONException e) {
                mRoomNumber = "-";
            }
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_watchlive);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_bg = findViewById(R.id.iv_bg);
    }


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {// 会自行调用到此方法
        // A 1v1 call to the user's own number is refused before any permission request or network
        // call.
        if (mMode2 == MODE2_1V1) {
            if (mRoomNumber.equals(App.getApp().getUserInfo().usernumber)) {
                showToastShort(getResources().getString(R.string.OTO_tip_7));
                finish();
                return;
            }
        }

        // checkRoomActivity returns false after finishing this screen when an anchor screen is
        // open. Otherwise the dispatcher checks camera and audio permission before calling
        // getRoomInfo.
        if (checkRoomActivity()) {
            WatchLiveActivityPermissionsDispatcher.getRoomInfoWithPermissionCheck(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (!onGetRoomInfoDone) {
            //只要没有执行onGetRoomInfo方法，说明并没有新开房间页面，旧的页面需要关闭掉
            if (needFinishActivitys != null) {
                for (Activity activity : needFinishActivitys) {
                    activity.finish();
                }
            }
        }
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }

        // Recycling frees the decoded background. Clearing bitmapData ensures the recycled bitmap
        // is not handed out again.
        if (bitmapData != null) {
            Bitmap tmp = bitmapData.bitmap;
            if (tmp != null && !tmp.isRecycled()) {
                // 回收并且置为null
                tmp.recycle();
            }
            bitmapData = null;
        }

        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }

        // Matches the registration in onCreate and happens before super.onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reuses a single dialog instance; onDestroy cancels and clears it.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    /**
     * Decodes the startshow_bg drawable on a pooled worker thread. The result is cached in
     * bitmapData and reused while it is not recycled. The holder is then posted on EventBus, so
     * onLoadBitmap sets it on the main thread.
     */
    private void loadBitmap() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (bitmapData == null) {
                    bitmapData = new BitmapData();
                }
                Bitmap corBitmap = bitmapData.bitmap;
                if (corBitmap == null || corBitmap.isRecycled()) {
                    corBitmap = BitmapUtil.resToBitmap(getResources(), R.drawable.startshow_bg);//耗内存
                    bitmapData.bitmap = corBitmap;
                }
                EventBus.getDefault().post(bitmapData);
            }
        });
    }

    /**
     * Receives every BitmapData posted to the bus. A null holder, a missing bitmap or a recycled
     * bitmap is ignored instead of being set on iv_bg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData data) {
        if (data == null) {
            return;
        }
        Bitmap bm = data.bitmap;
        if (bm != null && !bm.isRecycled()) {
            iv_bg.setImageBitmap(bm);
        }
    }


    /**
     * Public so the permission dispatcher can call it; request code 100 also calls it for a
     * refetch. Both callbacks dismiss the progress dialog first. A network error shows a toast and
     * finishes. The try block also wraps onGetRoomInfo, so a parse failure or any exception thrown
     * while routing shows its message and finishes.
     */
    public void getRoomInfo() {
        HttpUtilsImp.RequestParam map = new HttpUtilsImp.RequestParam();
        map.action("get_room_info");
        map.add("roomnumber", mRoomNumber);
        map.add("version", "7.6.8");
        map.add("video_type", "2");
        map.add("mtype", "1");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile/apis/index.php?", map, new HttpListener() {// 请求获取房间信息
            @Override
            public void onException(Throwable t) {
                super.onException(t);
                dismissProgress();
                showToastShort(getResources().getString(R.string.Tip_Net_E));
                finish();
            }

            @Override
            public void onHttpSuccess(String result) {
                super.onHttpSuccess(result);
                dismissProgress();
                try {
                    Log.e("kkkkkkk", "onGetRoomInfo onHttpSuccess: "+result);
                    Gson gson = new Gson();
                    RoomInfo roomInfo = gson.fromJson(result, RoomInfo.class);
                    onGetRoomInfo(roomInfo);
                } catch (Exception e) {
                    showToastShort(getResources().getString(R.string.Tip_JSON_PARSE_E) + e.getMessage());
                    finish();
                }
            }
        });
    }

    private void onGetRoomInfo(RoomInfo roomInfo) {
        Log.e("kkkkkkk", "onGetRoomInfo: "+mMode2);
        Log.e("kkkkkkk", "onGetRoomInfo: "+roomInfo);
        // When the shared isforce flag is "1", the floating window service is sent a Hide action
        // and the flag is reset, so this happens once. API 26 and later use startForegroundService
        // because the platform restricts plain background service starts.
        if (isforce.equals("1")){
            Intent intent2 = new Intent(getApplicationContext(), FloatWindowService.class);
            intent2.setAction("Hide");
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(intent2);
            } else {
                startService(intent2);
            }
            isforce = "0";
        }
        mRoomInfo = roomInfo;
        // 1v1 skips the pay, password and block checks and goes straight to the call screen.
        if (mMode2 == MODE2_1V1) {
            to1V1CallActivity();
            return;
        }
        // Video mode sets both flags in advance, so the pay prompt and password screen never
        // appear for it.
        if (mMode2 == MODE2_VIDEO) {
            payModeCanEntry = true;
            pwdCanEntry = true;
        }
        // Root users and a null RoomInfo skip every gate. With null info, NORMAL and REST keep
        // their mode, so NORMAL still opens the full-screen screen with a null roominfo extra.
        if (!App.getApp().getUserInfo().isRootUser() && mRoomInfo != null) {//超管不验证密码
            //验证密码
            if (mRoomInfo.isPayMode() && !payModeCanEntry) {
                showPayModeTipEntry();
                return;
            }
            if (!TextUtils.isEmpty(mRoomInfo.pwd) && !pwdCanEntry) {
                if (isQuickSkip()) {
                    PasswordEntryActivity.startFromForResult(this, mRoomInfo.pwd, mRoomInfo);
                } else {
                    PasswordEntryActivity.startFromForResult(this, mRoomInfo.pwd);
                }

                return;
            }

            //检测身份限制
            if ("0".equals(mRoomInfo.blocklevel)) {//无限制
                canSendMsg = true;
            } else if ("1".equals(mRoomInfo.blocklevel)) {
                showToastLong(getResources().getString(R.string.ROOM_tip_5));
                finish();
                return;
            } else if ("2".equals(mRoomInfo.blocklevel)) {
                canSendMsg = false;
            } else {
                canSendMsg = false;
            }

            if (!canSendMsg) {
                showToastLong(getResources().getString(R.string.ROOM_tip_6));
            }
        }

        // Example: NORMAL with a living room whose room_type is "3" becomes AUDIO, and NORMAL with
        // a room that is not living becomes REST. REST with a living room becomes NORMAL, or AUDIO
        // when isAudioRoom is true; the REST branch does not check room_type.
        if (mMode2 == MODE2_NORMAL) {
            if (mRoomInfo != null) {
                if (mRoomInfo.isLiving()) {
                    if (mRoomInfo.isAudioRoom() || "3".equals(mRoomInfo.room_type)) {
                        mMode2 = MODE2_AUDIO;
                    }
                } else {
                    mMode2 = MODE2_REST;
                }
            }
        } else if (mMode2 == MODE2_REST) {//如果要跳转休息模式
            if (mRoomInfo != null) {
                if (mRoomInfo.isLiving()) {
                    mMode2 = MODE2_NORMAL;
                    if (mRoomInfo.isAudioRoom()) {
                        mMode2 = MODE2_AUDIO;
                    }
                }
            }
        }
        // Set before the target starts so onDestroy leaves needFinishActivitys to the delayed
        // close below and does not finish those screens early.
        onGetRoomInfoDone = true;
        if (mMode2 == MODE2_NORMAL) {
            toFullScreenPullActivity();
        } else if (mMode2 == MODE2_GAME) {
            toGameRoomActivity();
        } else if (mMode2 == MODE2_VIDEO) {
            toVideoRoomActivity();
        } else if (mMode2 == MODE2_AUDIO) {
            toAudioPullActivity();
        } else if (mMode2 == MODE2_REST) {
            toRestRoomActivity();
        }
        // The 500 ms delay lets the new room screen start before the old viewer and password
        // screens close. The Runnable is posted to the main looper, so it still runs after this
        // screen is destroyed.
        if (needFinishActivitys != null) {//退出所有映射过来的Activity
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                for (Activity activity : needFinishActivitys) {
                    activity.finish();
                }
            }, 500);
        }
    }

    /**
     * Walks the app's activity stack. Any anchor screen makes this launch fail with a toast and
     * finish. Viewer screens are finished at once, or queued in needFinishActivitys in quick-skip
     * mode, where password screens are queued as well.
     */
    private boolean checkRoomActivity() {
        boolean canContinue = true;
        for (Activity activity : App.getApp().getActivityStack()) {
            if (activity instanceof AnchorActivity) {
                canContinue = false;
                showToastShort(getResources().getString(R.string.ROOM_tip_10));
                finish();
            } else if (activity instanceof ViewerActivity) {
                if (isQuickSkip()) {
                    if (needFinishActivitys == null) {
                        needFinishActivitys = new ArrayList<>();
                    }
                    needFinishActivitys.add(activity);
                } else {
                    activity.finish();
                }
            } else if (activity instanceof PasswordEntryActivity) {
                if (isQuickSkip()) {
                    if (needFinishActivitys == null) {
                        needFinishActivitys = new ArrayList<>();
                    }
                    needFinishActivitys.add(activity);
                }
            }
        }
        return canContinue;
    }

    /**
     * NORMAL mode opens ZhiBoJianViewPager2Activity with the room info and number, then finishes
     * this screen.
     */
    private void toFullScreenPullActivity() {
        Intent intent = new Intent();
        intent.putExtra("roominfo", mRoomInfo);

        intent.putExtra("roomnumber", mRoomNumber);
        ZhiBoJianViewPager2Activity.startFrom(this, intent);
        finish();
    }


    private void toHalfScreenPullActivity() {
        Intent intent = new Intent();
        intent.putExtra("roominfo", mRoomInfo);
        intent.putExtra("roomnumber", mRoomNumber);
        HalfScreenPullActivity.startFrom(this, intent);
        finish();
    }


    /**
     * Shows TransitionRoomActivity at once and starts the audio screen 500 ms later, finishing
     * this screen only then.
     */
    private void toAudioPullActivity() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("roominfo", mRoomInfo);
                intent.putExtra("roomnumber", mRoomNumber);
                AudioPullActivity2.startFrom(WatchLiveActivity.this, intent);
                finish();
            }
        }, 500);
        startActivity(new Intent(this, TransitionRoomActivity.class));
    }

    private void toGameRoomActivity() {
        Intent intent = new Intent();
        intent.putExtra("roominfo", mRoomInfo);
        intent.putExtra("roomnumber", mRoomNumber);
        WebGameRoomActivity.startFrom(this, intent);
        finish();
    }

    /**
     * Passes through the video path and dynamic id read from the intent in onGetIntent.
     */
    private void toVideoRoomActivity() {
        Intent intent = new Intent();
        intent.putExtra("roominfo", mRoomInfo);
        intent.putExtra("roomnumber", mRoomNumber);
        intent.putExtra("videopath", mVideoPath);
        intent.putExtra("dynamicid", mDynamicId);
        VideoRoomActivity.startFrom(this, intent);
        finish();
    }

    /**
     * Quick-skip sends rest rooms to ScreenPullActivity with ISRESTROOM set; otherwise they go to
     * RestRoomActivity.
     */
    private void toRestRoomActivity() {
        if (isQuickSkip()) {
            Intent intent = new Intent();
            intent.putExtra("roominfo", mRoomInfo);
            intent.putExtra("roomnumber", mRoomNumber);
            intent.putExtra("ISRESTROOM", true);
            ScreenPullActivity.startFrom(this, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("roominfo", mRoomInfo);
            intent.putExtra("roomnumber", mRoomNumber);
            RestRoomActivity.startFrom(this, intent);
            finish();
        }
    }

    /**
     * Adds the user and price extras taken from the launching intent.
     */
    private void to1V1CallActivity() {
        Intent intent = new Intent();
        intent.putExtra("roominfo", mRoomInfo);
        intent.putExtra("roomnumber", mRoomNumber);
        intent.putExtra("userinfo", mUserInfo);
        intent.putExtra("price", mOTOPrice);
        OTOCallActivity.startFrom(this, intent);
        finish();
    }

    private void showPayModeTipEntry() {
        dialogData.postPayModeInTip();
    }

    /**
     * Only tag 2 is handled. The tip text is built once, from room_price at first show. Example:
     * room_price "10" gives PayMode_txt_5 + PayMode_txt_4 + "10" + balance_name, while an empty
     * price leaves only PayMode_txt_5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDialog(DialogData dialogData) {
        if (dialogData.tag == 2) {// 付费房间进入提示
            if (mPayModeInTip == null) {
                mPayModeInTip = new PayModeInTip(this);
                String priceTip = "";
                if (!TextUtils.isEmpty(mRoomInfo.room_price)) {
                    priceTip = getResources().getString(R.string.PayMode_txt_4) + mRoomInfo.room_price + App.getApp().getAppConfig().balance_name;
                }
                mPayModeInTip.setTip(getResources().getString(R.string.PayMode_txt_5) + priceTip);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PasswordEntryActivity.REQUEST_CODE) {// 密码输入页面返回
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

    /**
     * The dispatcher calls this when a rationale is due. It goes straight to the system permission
     * request without showing anything.
     */
    public void showMediaPermissionTip(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Refusal and never-ask behave the same: a toast, then this screen finishes, so no room is
     * fetched.
     */
    public void onMediaPermissionRefuse() {
        showToastShort(getResources().getString(R.string.Tip_Permission_failure));
        finish();
    }

    public void onMediaPermissionNeverAsk() {
        showToastShort(getResources().getString(R.string.Tip_Permission_failure));
        finish();
    }


    /**
     * Forwards the result so the dispatcher can either fetch the room or report the refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WatchLiveActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
