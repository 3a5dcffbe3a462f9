/*
 * Hosts a single HomeComonFragment, built with arguments type "xinxiu", a category name and id
 * "0", and shows it through a FragmentAdapter inside a ConvenientBanner. BaseActivity's hooks
 * split setup into content view, view lookup, listeners and afterOnCreate, and the last of these
 * reads the title and builds the page. The activity is registered with EventBus from onCreate
 * until onDestroy, but its TagChangeData handler has an empty body. Opening and finishing use the
 * same pair of slide animations.
 */
package com.bratetix.commonapp.module.home.dihuang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.module.home.FragmentAdapter;
import com.bratetix.commonapp.module.home.HomeComonFragment;
import com.bratetix.commonapp.module.home.hot.TagChangeData;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XinxiuActivity extends BaseActivity {

    private ConvenientBanner cb_content;
    private ArrayList<BaseFragment> mFragList;
    private View ivBack;
    private String defaultTitle;

    private TagChangeData tagChangeData = new TagChangeData();

    /**
     * Reuses a caller's intent so its extras reach the activity, changing only its target class; a
     * null intent starts the activity with no extras.
     */
    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, XinxiuActivity.class);
        } else {
            intent.setClass(context, XinxiuActivity.class);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means events posted during the base setup can already
        // reach onTagChange; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.finish();
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xinxiu);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        cb_content = findViewById(R.id.cb_content);
        ivBack = findViewById(R.id.ivBack);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The value from the app config wins; a null or empty one falls back to the string
        // resource.
        defaultTitle = App.getApp().getAppConfig().default_kaibo_title;
        if (TextUtils.isEmpty(defaultTitle)) {
            defaultTitle = getResources().getString(R.string.StartShow_txt_2);
        }
        initData();
    }


    /**
     * Builds the only page. setArguments must run before the adapter attaches the fragment,
     * because Fragment rejects new arguments once its state is saved.
     */
    private void initData() {
        mFragList = new ArrayList<>();
        HomeComonFragment homeComonFragment = new HomeComonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "xinxiu");
        bundle.putString("catename", "新秀");
        bundle.putString("id", "0");
        homeComonFragment.setArguments(bundle);
        mFragList.add(homeComonFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this, getSupportFragmentManager(), mFragList);
        cb_content.setAdapter(fragmentAdapter);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first so any base handling still applies; only ivBack is handled
        // here.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(TagChangeData data) {
    }

}
