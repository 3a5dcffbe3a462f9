/*
 * Shows a downloaded welcome image with a skip countdown, then opens the login screen. If the
 * "picpath" extra is empty, it moves straight on. If the image is cached and marked complete in
 * shared preferences, a worker thread decodes it. The thread posts the bitmap and then one tick
 * per second over EventBus, and the main-thread subscribers size the image and update the skip
 * text. Otherwise it starts the download, which marks the path complete when it finishes, and
 * leaves at once, so the image only appears on a later launch. The countdown, the skip button and
 * the no-image path all end in nextActivity, which opens login at most once.
 */
package com.bratetix.commonapp.module.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.gyf.immersionbar.ImmersionBar;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.config.DIR;
import com.bratetix.commonapp.module.login.LoginActivity;
import com.bratetix.commonapp.util.HttpUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.okhttp.simple.HttpListener;
import lib.util.BitmapUtil;
import lib.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomImgActivity extends BaseActivity {

    private ImageView iv_welcome;
    private TextView tv_skip;
    /**
     * Seconds left on the countdown. The worker thread decrements it to -1.
     */
    private int delayTime = 3;
    private String mLauncherImg;
    private String txt = "";
    /**
     * Set once by nextActivity and never cleared. The countdown loop also reads it to stop early.
     */
    private boolean isExited = false;//是否已经跳出了当前界面

    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, WelcomImgActivity.class);
        } else {
            intent.setClass(context, WelcomImgActivity.class);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcomimg);
        // 透明状态栏
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mLauncherImg = intent.getStringExtra("picpath");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before the base class's onCreate runs, so the subscriber is in place before
        // anything that step triggers can post.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Loaded before any early return, so the skip label prefix is ready before the first tick.
        txt = getResources().getString(R.string.Welcome_txt_1);
        if (TextUtils.isEmpty(mLauncherImg)) {
            nextActivity();
            return;
        }
        String[] split = mLauncherImg.split("/");
        // The cache name is the last path segment, for example ".../img/splash.png" becomes
        // DIR.CACHE_PICTURE + "splash.png". Different URLs that end in the same name share one
        // file.
        File cacheFile = new File(DIR.CACHE_PICTURE + split[split.length - 1]);
        // Both checks are needed. A file can exist from an unfinished download or from another URL
        // with the same name, while the preference only holds the full path after a finished
        // download.
        if (cacheFile.exists() && isImgLoaded(mLauncherImg)) {
            loadBitmap(cacheFile.getAbsolutePath());
        } else {
            HttpUtils.getInstance().load(mLauncherImg, cacheFile.getAbsolutePath(), new HttpListener() {
                @Override
                public void onLoadFileDone(String path) {
                    super.onLoadFileDone(path);
                    setImgLoaded(mLauncherImg);
                }
            });
            // The download keeps running after this screen closes, and this launch goes on without
            // the image.
            nextActivity();
        }
    }

    private void initShanyanSDK(Context mContext) {
        OneKeyLoginManager.getInstance().init(mContext, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("VVV", "初始化： code==" + code + "   result==" + result);
            }
        });
    }

    private ExecutorService mExecutorService;
    private BitmapData bitmapData;
    private TimeData timeData;

    private void loadBitmap(final String filepath) {
        // Created lazily, on first use.
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (bitmapData == null) {
                    bitmapData = new BitmapData();
                }
                // A bitmap already decoded and not yet recycled is reused rather than decoded
                // again.
                Bitmap bitmap = bitmapData.bitmap;
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmapData.bitmap = BitmapUtil.getBitmapHD(filepath);
                }
                if (timeData == null) {
                    timeData = new TimeData();
                }
                timeData.time = String.valueOf(delayTime);
                // Posted from the worker thread. ThreadMode.MAIN on the subscriber moves delivery
                // to the main thread, where views may be touched.
                EventBus.getDefault().post(bitmapData);


                // 倒计时，每秒刷新一次跳过按钮
                while (true) {
                    // With delayTime 3 this posts 3, 2, 1, 0 a second apart, about four seconds in
                    // all, and stops when delayTime hits -1 or the screen has been left; an
                    // interrupt from onDestroy ends it without opening the login.
                    if (delayTime < 0 || isExited) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    timeData.time = String.valueOf(delayTime);
                    EventBus.getDefault().post(timeData);
                    delayTime--;
                }

                // Reached from the worker thread. Because nextActivity is synchronized and checks
                // isExited, a skip tap at the same moment cannot open login twice.
                nextActivity();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData data) {
        if (data == null) {
            return;
        }
        Bitmap bitmap = data.bitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        iv_welcome.setImageBitmap(bitmap);

        float scr_width = DisplayUtil.getDisplayMetrics(this).widthPixels;
        float scr_height = DisplayUtil.getDisplayMetrics(this).heightPixels;

        float img_width = bitmap.getWidth();
        float img_height = bitmap.getHeight();
        // Image height if scaled to screen width. For example, a 1080x2340 screen and a 1080x1920
        // image give 1920, which is less than 2340. That sets zoom to 1.21875, width to 1316 and
        // height to 2440. The image is scaled up to fill the height and overflows the width.
        float scr_img_height = (scr_width / img_width) * img_height;
        if (scr_img_height < scr_height) {//缺口,根据高度缩放
            float zom = scr_height / img_height;
            iv_welcome.getLayoutParams().width = (int) (img_width * zom);
            // Both branches add 100 pixels to the height.
            iv_welcome.getLayoutParams().height = (int) scr_height + 100;
        } else {//根据宽度缩放
            iv_welcome.getLayoutParams().width = (int) scr_width;
            iv_welcome.getLayoutParams().height = (int) scr_img_height + 100;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeNotify(TimeData data) {
        if (data == null) {
            return;
        }
        // The label is the prefix loaded in afterOnCreate plus the current count, for example
        // "<prefix> 2".
        tv_skip.setText(txt + " " + data.time);
    }

    @Override
    protected void onDestroy() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            // shutdownNow interrupts the sleeping countdown thread, unlike shutdown, which only
            // refuses new tasks.
            mExecutorService.shutdownNow();
        }
        if (bitmapData != null) {
            Bitmap bitmap = bitmapData.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                // The bitmap is freed here, after the view's owner is being destroyed, and
                // bitmapData is dropped so it cannot be reused.
                bitmap.recycle();
            }
            bitmapData = null;
        }
        // Unregistering before super.onDestroy stops further posts from reaching this destroyed
        // instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_welcome = findViewById(R.id.iv_welcome);
        tv_skip = findViewById(R.id.tv_skip);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        tv_skip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_skip) {
            nextActivity();

        }
    }

    /**
     * Synchronized because it is called from both the main thread and the countdown thread. The
     * first caller sets isExited, and later calls return without starting login again.
     */
    private synchronized void nextActivity() {

        if (isExited) {
            return;
        }
        isExited = true;

        LoginActivity.startFrom(this, null);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the application's exit call instead of the default finish.
        App.getApp().exitApplication(false);
    }

    private void setImgLoaded(String path) {
        SharedPreferences sp = getSharedPreferences("WELCOMIMG", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("WELCOMIMG", path);
        // commit writes synchronously and its result is ignored. This runs when the download
        // reports done, and a later launch reads it in isImgLoaded.
        edit.commit();
    }

    private boolean isImgLoaded(String path) {
        SharedPreferences sp = getSharedPreferences("WELCOMIMG", MODE_PRIVATE);
        // The default "" never equals the path passed in, because afterOnCreate only gets here
        // with a non-empty one. Only one path is stored, so a new URL replaces the old mark.
        String imgLoaded = sp.getString("WELCOMIMG", "");
        return imgLoaded.equals(path);
    }
}
