/*
 * Shows the user's point balance and a three-page pager of JifenjiluFragment lists, with three tab
 * labels kept in step with the pager and links to a rules page, a task screen and a shop. Clicking
 * a tab and swiping both go through switchPage, which recolours the tabs and their underline
 * images via changeTopTextSize and moves the pager. Tab colours are parsed in afterOnCreate before
 * initData runs, so the initial switchPage(0) already paints with real colours. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy; its two subscriber methods are
 * empty.
 */
package com.bratetix.commonapp.module.home.dihuang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.module.home.FragmentAdapter;
import com.bratetix.commonapp.module.home.hot.JifenjiluFragment;
import com.bratetix.commonapp.module.home.hot.ListDataChange;
import com.bratetix.commonapp.module.home.hot.TagChangeData;
import com.bratetix.commonapp.module.shop.ShopSingleActivity;
import com.bratetix.commonapp.widget.activity.WebActivity;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyJifenActivity extends BaseActivity {

    private View ivBack;
    /**
     * tv_shouzhi, tv_shouru and tv_duihuanjilu are the tabs for pages 0, 1 and 2; iv_line11,
     * iv_line22 and iv_line33 are their underlines in the same order.
     */
    private TextView tv_jifenNum, tv_guize, tv_renwu, tv_duihuanliwu, tv_shouzhi, tv_shouru, tv_duihuanjilu;
    private ImageView iv_line11, iv_line22, iv_line33;
    private ConvenientBanner cb_live;
    private ArrayList<BaseFragment> fragments;

    private TagChangeData tagChangeData = new TagChangeData();
    private float textSizeLarge = 100;
    private float textSizeNormal = 16;
    /**
     * These placeholder values are overwritten with parsed colours in afterOnCreate, and
     * changeTopTextSize must not run before that.
     */
    private int textColorLarge = 0;
    private int textColorNormal = 1;


    private String defaultTitle;

    /**
     * Opens the screen with an explicit intent carrying no extras.
     */
    public static void startFrom(Context context) {
        Intent intent = new Intent(context, MyJifenActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus rejects a class without @Subscribe methods, so the two empty handlers below are
        // what let this call succeed.
        EventBus.getDefault().register(this);
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // Uses the same animation pair on close as on open.
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.finish();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jifen);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.ivBack);
        tv_jifenNum = findViewById(R.id.tv_jifenNum);
        tv_guize = findViewById(R.id.tv_guize);
        tv_renwu = findViewById(R.id.tv_renwu);

        tv_duihuanliwu = findViewById(R.id.tv_duihuanliwu);
        tv_shouzhi = findViewById(R.id.tv_shouzhi);
        iv_line11 = findViewById(R.id.iv_line11);
        tv_shouru = findViewById(R.id.tv_shouru);
        iv_line22 = findViewById(R.id.iv_line22);
        tv_duihuanjilu = findViewById(R.id.tv_duihuanjilu);
        iv_line33 = findViewById(R.id.iv_line33);
        cb_live = findViewById(R.id.cb_live);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Every tappable view routes to this activity's onClick, which dispatches on the view id.
        ivBack.setOnClickListener(this);
        tv_guize.setOnClickListener(this);
        tv_renwu.setOnClickListener(this);
        tv_duihuanliwu.setOnClickListener(this);
        tv_shouzhi.setOnClickListener(this);
        tv_shouru.setOnClickListener(this);
        tv_duihuanjilu.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The list must exist before initData adds pages to it.
        fragments = new ArrayList<>();
        textColorLarge = Color.parseColor("#FF4DC4");
        textColorNormal = Color.parseColor("#8A8F99");
        initData();
    }

    private void initData() {
        // A null credit is shown as "0"; any other value is shown as given.
        if (App.getApp().getUserInfo().credit != null) {
            tv_jifenNum.setText(App.getApp().getUserInfo().credit);
        } else {
            tv_jifenNum.setText("0");
        }

        //支出
        JifenjiluFragment he = new JifenjiluFragment();
        // The page arguments carry only a type code: "1" for page 0, "2" for page 1 and "3" for
        // page 2, matching the tab order used in changeTopTextSize.
        Bundle b = new Bundle();
        b.putString("type", "1");
        he.setArguments(b);
        fragments.add(he);

        //收入
        JifenjiluFragment he1 = new JifenjiluFragment();
        Bundle b1 = new Bundle();
        b1.putString("type", "2");
        he1.setArguments(b1);
        fragments.add(he1);

        //兑换
        JifenjiluFragment he2 = new JifenjiluFragment();
        Bundle b2 = new Bundle();
        b2.putString("type", "3");
        he2.setArguments(b2);
        fragments.add(he2);
        FragmentAdapter adapter = new FragmentAdapter(this, getSupportFragmentManager(), fragments);
        cb_live.setAdapter(adapter);
        ViewPager viewPager = cb_live.getViewPager();
        // The off-screen limit equals the page count (3), so every page stays created while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Swipes reach switchPage through onPageSelected, so the tab highlight follows the pager
        // however the page changes.
        cb_live.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchPage(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Paints the first tab as selected and shows page 0.
        switchPage(0);
    }

    public void switchPage(int position) {
        // Positions at or past the page count are ignored, for example 3 with three pages; there
        // is no lower-bound check.
        if (position < fragments.size()) {
            changeTopTextSize(position);
            cb_live.setCurrentItem(position);
        }
    }

    private void changeTopTextSize(int position) {
        // One tab gets the highlight colour and a visible underline, and the other two get the
        // normal colour and an INVISIBLE underline, which keeps its space in the layout. Positions
        // other than 0, 1 and 2 change nothing.
        switch (position) {
            case 0:
                tv_shouzhi.setTextColor(textColorLarge);
                iv_line11.setVisibility(View.VISIBLE);
                tv_shouru.setTextColor(textColorNormal);
                iv_line22.setVisibility(View.INVISIBLE);
                tv_duihuanjilu.setTextColor(textColorNormal);
                iv_line33.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_shouzhi.setTextColor(textColorNormal);
                iv_line11.setVisibility(View.INVISIBLE);
                tv_shouru.setTextColor(textColorLarge);
                iv_line22.setVisibility(View.VISIBLE);
                tv_duihuanjilu.setTextColor(textColorNormal);
                iv_line33.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_shouzhi.setTextColor(textColorNormal);
                iv_line11.setVisibility(View.INVISIBLE);
                tv_shouru.setTextColor(textColorNormal);
                iv_line22.setVisibility(View.INVISIBLE);
                tv_duihuanjilu.setTextColor(textColorLarge);
                iv_line33.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_guize://规则
                Intent intent = new Intent();
                // The user's token is appended as a query parameter: a configured rule URL R and
                // token T give R?token=T.
                intent.putExtra("url", App.getApp().getAppConfig().credit_rule + "?token=" + App.getApp().getUserInfo().token);
                WebActivity.startFrom(MyJifenActivity.this, intent);
                break;
            case R.id.tv_renwu:
                MyRenwuActivity.startFrom(this);
                break;
            case R.id.tv_duihuanliwu:
                String shop = App.getApp().getAppConfig().index_shop_url;
                // When a shop URL is configured, it opens in the web view with the token appended;
                // when it is null or empty, the native ShopSingleActivity opens instead.
                if (!TextUtils.isEmpty(shop)) {
                    // This is the intent variable declared in the tv_guize case; all cases of a
                    // switch share one scope, so it is assigned afresh here before use.
                    intent = new Intent();
                    intent.putExtra("url", shop + "?token=" + App.getApp().getUserInfo().token);
                    WebActivity.startFrom(MyJifenActivity.this, intent);
                } else {
                    ShopSingleActivity.startFrom(this);
                }

                break;
            case R.id.tv_shouzhi:
                // Tab clicks take the same switchPage path as swipes, so tab colours and pager
                // position change together.
                switchPage(0);
                break;
            case R.id.tv_shouru:
                switchPage(1);
                break;
            case R.id.tv_duihuanjilu:
                switchPage(2);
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
        // Pairs with the registration in onCreate so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Empty subscriber: events of this type are received on the main thread and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(TagChangeData tagChangeData) {
    }

    /**
     * Empty subscriber for list-change events; nothing on this screen reacts to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListDataChange(ListDataChange change) {
    }
}
