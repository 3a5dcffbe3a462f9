/*
 * Hosts the bottom bar that the tab screens run above. Once created it opens the home tab, and
 * each bar tap marks its tab and starts that tab's activity. MainTag events on the EventBus move
 * the mark to the screen actually shown. The bar is set up in onFindView and released in
 * onDestroy, and the EventBus registration covers the same lifetime.
 */
package com.bratetix.commonapp.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.module.home.HomeActivityLay;
import com.bratetix.commonapp.module.main.view.MainBottomView;
import com.bratetix.commonapp.module.main.view.MainTag;
import com.bratetix.commonapp.module.oto.VideoListActivity;
import com.bratetix.commonapp.module.personal.PersonalActivity;
import com.bratetix.commonapp.module.room.StartGameShowActivity;
import com.bratetix.commonapp.module.shop.ShopSingleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The first screen after login. It sets the home tab going and stays under the tab screens; its
 * bar follows the tab they announce (MainTag) and opens them on a tap.
 */
public class MainActivity extends BaseActivity {

    private MainBottomView mainbottomview;

    /**
     * A null intent becomes an empty one; extras the caller set are kept, and only the target
     * class is overwritten.
     */
    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, MainActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context
        // such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so the subscription is already live while the base
        // create steps run.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        mainbottomview = findViewById(R.id.mainbottomview);
        mainbottomview.initViews();
        mainbottomview.setListener(new MainBottomView.Listener() {
            @Override
            public void onHome() {
                // The tab is marked at tap time, before its screen starts and announces its own
                // MainTag.
                mainbottomview.select(MainTag.HOME);
                HomeActivityLay.startFrom(MainActivity.this);
            }

            @Override
            public void onFound() {
                mainbottomview.select(MainTag.FOUND);
                VideoListActivity.startFrom(MainActivity.this);
            }

            @Override
            public void onShop() {
                mainbottomview.select(MainTag.SHOP);
                ShopSingleActivity.startFrom(MainActivity.this);
            }

            @Override
            public void onPersonal() {
                mainbottomview.select(MainTag.PERSONAL);
                PersonalActivity.startFrom(MainActivity.this);
            }

            @Override
            public void onStartShow() {
                // Starting a show leaves the marked tab as it is.
                StartGameShowActivity.startFrom(MainActivity.this, null);
            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        HomeActivityLay.startFrom(this);
    }

    /**
     * MAIN thread mode because select changes views; events posted from other threads are
     * delivered here on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTag(MainTag mainTag) {
        mainbottomview.select(mainTag.tag);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before releaseViews keeps a late MainTag from reaching a released bar.
        EventBus.getDefault().unregister(this);
        mainbottomview.releaseViews();
        super.onDestroy();
    }
}
