/*
 * Splash screen that scales a drawable to cover the screen, then decides whether to show the
 * agreement dialog or go straight to LauncherActivity. onCreate registers with EventBus and has a
 * cached thread pool post a LaunchMainThread1 event, which EventBus hands back to onMainThread on
 * the UI thread. That handler combines the "xieyi" flag in SPUtils with the versionCode stored by
 * checkFirstUse in the "version" preferences. Accepting opens LauncherActivity; cancelling, or
 * pressing back, ends the process; onDestroy unregisters and stops the pool.
 */
package com.bratetix.commonapp.module.launcher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.util.SPUtils;
import com.bratetix.commonapp.widget.dialog.ConfirmXieyiDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BitmapUtil;
import lib.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherActivity1 extends AppCompatActivity {

    /**
     * Returned by checkFirstUse when the installed versionCode is newer than the stored one;
     * nothing in this class sets it to anything but true, so an upgrade shows the dialog again.
     */
    private boolean isNeedGuide = true;
    private Bitmap ic_launcher_bitmap;
    private ImageView iv_launcher;
    private ExecutorService mExecutorService;
    private ConfirmXieyiDialog confirmXieyiDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen before the event is posted below, or onMainThread would never
        // receive it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_launcher1);
        iv_launcher = findViewById(R.id.iv_launcher);
        loadIvBg();
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        // The post happens off the UI thread, but the MAIN thread mode of the subscriber moves
        // delivery back to the UI thread, so dialog and navigation run after onCreate has
        // returned.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new LaunchMainThread1());
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(LaunchMainThread1 msg) {
        // checkFirstUse stores the current versionCode as a side effect; accepting the agreement
        // stores it too, so only a new versionCode asks again.
        boolean xieyi = SPUtils.getBoolean(this, "xieyi", false);
        // Three outcomes: accepted and same versionCode goes straight on; accepted but no stored
        // version or a newer build shows the dialog again; never accepted always shows it.
        if (xieyi) {
            boolean isFirstOpen = checkFirstUse();
            if (isFirstOpen) {
                showXieyiDialog();
            } else {
                Intent intent = new Intent(LauncherActivity1.this, LauncherActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            showXieyiDialog();
        }
    }

    //  协议处理
    private void showXieyiDialog() {
        confirmXieyiDialog = new ConfirmXieyiDialog(this);
        confirmXieyiDialog.setListener(new ConfirmXieyiDialog.Listener() {
            @Override
            public void onConfirm() {
                // Save acceptance and the version it was given for before leaving, so the next
                // launch skips the dialog unless checkFirstUse reports an upgrade.
                SPUtils.saveBoolean(LauncherActivity1.this, "xieyi", true);
                checkFirstUse();
                Intent intent = new Intent(LauncherActivity1.this, LauncherActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancel() {
                // Declining ends the whole process, not just this screen.
                finish();
                System.exit(0);
            }
        });
        confirmXieyiDialog.show();
    }

    private boolean checkFirstUse() {
        SharedPreferences sp = getSharedPreferences("version", MODE_PRIVATE);
        //老版本号
        int oversion = sp.getInt("version", 0);
        int nversion = 0;
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            // If the lookup fails, nversion stays 0 and 0 is what gets stored.
            nversion = pi.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (oversion == 0) {//第一次使用
            SharedPreferences.Editor ed = sp.edit();
            ed.putInt("version", nversion);
            // commit writes synchronously, so the new version is stored before the caller moves
            // on. Example: stored 3, installed 5 stores 5 and returns isNeedGuide; the next call
            // compares 5 with 5 and returns false.
            ed.commit();
            return true;
        } else {
            if (nversion > oversion) {//新版本覆盖旧版本
                SharedPreferences.Editor ed = sp.edit();
                ed.putInt("version", nversion);
                ed.commit();
                return isNeedGuide;
            } else {
                return false;
            }
        }
    }

    public void loadIvBg() {
        ic_launcher_bitmap = BitmapUtil.resToBitmap(getResources(), R.drawable.qiandu);
        if (ic_launcher_bitmap != null) {
            iv_launcher.setImageBitmap(ic_launcher_bitmap);

            if (ic_launcher_bitmap != null) {
                float realWidth = DisplayUtil.getDisplayMetrics(this).widthPixels;
                float realHeight = DisplayUtil.getDisplayMetrics(this).heightPixels;
                float imgWidth = ic_launcher_bitmap.getWidth();
                float imgHeight = ic_launcher_bitmap.getHeight();

                // Fit to width first; if that leaves the image shorter than the screen, fit to
                // height instead, so the view covers both dimensions and overflows one. Example:
                // screen 1080x1920, image 540x720 gives 1440 < 1920, so the size becomes
                // 1440x1920.
                float localHeight = realWidth / imgWidth * imgHeight;
                if (localHeight < realHeight) {
                    float localWidth = imgWidth * (realHeight / imgHeight);
                    iv_launcher.getLayoutParams().width = (int) localWidth;
                    iv_launcher.getLayoutParams().height = (int) realHeight;

                } else {
                    iv_launcher.getLayoutParams().width = (int) realWidth;
                    iv_launcher.getLayoutParams().height = (int) localHeight;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow also interrupts the posting task if it is still running.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
    }

    @Override
    public void onBackPressed() {
        // Back terminates the process instead of finishing the activity.
        System.exit(0);
    }

}
