/*
 * Acts as a pass-through launch step with no layout of its own. It gives the window a transparent
 * status bar with dark icons, reads the "picpath" string from the launching intent, and once
 * creation finishes, passes that value in a fresh intent to WelcomImgActivity and closes itself.
 */
package com.bratetix.commonapp.module.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.bratetix.commonapp.application.base.BaseActivity;

public class AppGuideActivity extends BaseActivity {
    private String mLauncherImg;

    /**
     * A caller's intent is reused with its target class swapped, so any extras it already holds
     * reach this screen; null gets a new, empty intent.
     */
    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, AppGuideActivity.class);
        } else {
            intent.setClass(context, AppGuideActivity.class);
        }
        context.startActivity(intent);
    }


    /**
     * No layout is set here, only the status bar style.
     */
    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // 透明状态栏
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        nextActivity();
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mLauncherImg = intent.getStringExtra("picpath");
    }

    private void nextActivity() {
        Intent intent = new Intent();
        intent.putExtra("picpath", mLauncherImg);
        WelcomImgActivity.startFrom(this, intent);
        // Finishing right after the start drops this screen from the back stack, so Back on the
        // next screen cannot return here.
        finish();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
