/*
 * Shows a single full-screen page: a HomeComonFragment given fixed arguments (type "jiazu", id
 * "0") placed in a ConvenientBanner through FragmentAdapter, with a back button that closes the
 * screen. The base-class hooks split the setup: onFindView looks up the views, onSetListener wires
 * the back button, and afterOnCreate builds the page. onFindView must therefore have run before
 * afterOnCreate, or cb_content is still null. The activity registers with the default EventBus in
 * onCreate and unregisters in onDestroy.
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

public class JiaZuActivity extends BaseActivity {

    private View ivBack;
    private ConvenientBanner cb_content;
    private String defaultTitle;
    private ArrayList<BaseFragment> mFragList;
    private TagChangeData tagChangeData = new TagChangeData();

    /**
     * Starts the screen with an explicit intent and no extras; nothing is read from the intent.
     */
    public static void startFrom(Context context) {
        Intent intent = new Intent(context, JiaZuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate and is undone in onDestroy. EventBus refuses to
        // register a class with no @Subscribe method, so the empty onTagChange below is what keeps
        // this call from throwing.
        EventBus.getDefault().register(this);
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // Applies the same animation pair on close that onCreate uses on open.
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.finish();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jiazu);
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
        // Falls back to the string resource when the configured title is null or empty.
        defaultTitle = App.getApp().getAppConfig().default_kaibo_title;
        if (TextUtils.isEmpty(defaultTitle)) {
            defaultTitle = getResources().getString(R.string.StartShow_txt_2);
        }
        initData();
    }


    private void initData() {
        // The pager gets exactly one page, so there is no tab or tag strip to keep in step with
        // it.
        mFragList = new ArrayList<>();
        HomeComonFragment h = new HomeComonFragment();
        Bundle b = new Bundle();
        b.putString("type", "jiazu");
        b.putString("catename", "家族");
        b.putString("id", "0");
        h.setArguments(b);
        mFragList.add(h);
        FragmentAdapter adapter = new FragmentAdapter(this, getSupportFragmentManager(), mFragList);
        cb_content.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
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

    /**
     * Empty handler that gives register a subscriber method; events of this type arrive on the
     * main thread and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(TagChangeData tagChangeData) {
    }
}
