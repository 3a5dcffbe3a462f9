/*
 * Shows one user's contribution rankings as three swipeable pages (day, month, total) in a banner
 * pager, with three tabs above it that both select a page and show which page is current. The user
 * id comes from the "userid" argument, is handed to each page fragment and is written into the
 * app-wide config. Tab clicks call setCurrentItem, and the page-change listener then restyles the
 * tabs through changeTopTextSize, so the tab styling follows the pager whether the user taps or
 * swipes. The back icon is reported to an optional Listener, and tv_zuori opens a dialog.
 */
package com.bratetix.commonapp.module.room.contribution;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseBannerFragmentAdapter;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.module.rank.contribu.daylist.DayRankFragment;
import com.bratetix.commonapp.module.rank.contribu.daylist.ZuoDayRankFragment;
import com.bratetix.commonapp.module.rank.contribu.monthlist.MonthRankFragment;
import com.bratetix.commonapp.module.rank.contribu.totallist.TotalRankFragment;
import com.bratetix.commonapp.module.room.extra.ZuoRiBangDialog;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

public class ContributionFragment extends BaseFragment {

    protected TextView tv_zuori;
    private ImageView iv_back;
    private TextView tv_title;
    protected TextView tv_total;
    protected TextView tv_month;
    protected TextView tv_day;
    protected ConvenientBanner cb_banner;
    private Listener listener;
    /**
     * Resolved once in afterOnCreate: txtColorOn is used for the selected tab, txtColorNo for the
     * others.
     */
    protected int txtColorOn;
    protected int txtColorNo;
    private LinearLayout parentLL;
    private ZuoRiBangDialog zuoRiBangDialog;
    protected View rlTop;
    /**
     * Null when the arguments carry no "userid" entry, since Bundle.getString returns null for a
     * missing key.
     */
    protected String mUserId;


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_contribution);
    }

    @Override
    protected void onGetBundle(Bundle arguments) {
        super.onGetBundle(arguments);
        mUserId = arguments.getString("userid");
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        txtColorOn = getResources().getColor(R.color.white);
        txtColorNo = getResources().getColor(R.color.white99);

        // Page order here fixes the positions used elsewhere: 0 is day, 1 is month and 2 is total,
        // matching showDayFragment, showMonthFragment, showTotalFragment and the cases in
        // changeTopTextSize.
        ArrayList<BaseFragment> list = new ArrayList<>();
        BaseFragment fragment_day = new DayRankFragment(mUserId);
        BaseFragment fragment_month = new MonthRankFragment(mUserId);
        BaseFragment fragment_total = new TotalRankFragment(mUserId);
        new ZuoDayRankFragment(mUserId);
        list.add(fragment_day);
        list.add(fragment_month);
        list.add(fragment_total);
        Adapter adapter = new Adapter(getActivity(), getChildFragmentManager(), list);
        // Relies on cb_banner having been found in onFindView before this runs.
        cb_banner.setAdapter(adapter);
        // A limit of 3 on each side covers all three pages, so no page is destroyed and rebuilt
        // when the user moves between tabs.
        cb_banner.getViewPager().setOffscreenPageLimit(3);
        showDayFragment();
        // Highlights the day tab directly instead of waiting for a page-selected callback for the
        // initial item.
        changeTopTextSize(0);

        // Writes into the shared app config, overwriting whatever values were stored there before.
        App.getApp().getAppConfig().sign_zuori_action = "rankinglist/person?";//设置昨日sign
        App.getApp().getAppConfig().sign_zuori_userid = mUserId;
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_zuori = findViewById(R.id.tv_zuori);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_total = findViewById(R.id.tv_total);
        tv_month = findViewById(R.id.tv_month);
        tv_day = findViewById(R.id.tv_day);
        cb_banner = findViewById(R.id.cb_banner);
        parentLL = findViewById(R.id.parentLL);
        rlTop = findViewById(R.id.rlTop);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // The title is the configured point_name followed by a localized string resource.
        tv_title.setText(App.getApp().getAppConfig().point_name + getResources().getString(R.string.Personal_txt_6));
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        tv_day.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_total.setOnClickListener(this);
        tv_zuori.setOnClickListener(this);
        // Registering a listener makes parentLL clickable, so it takes taps itself; onClick has no
        // case for it, so those taps do nothing.
        parentLL.setOnClickListener(this);
        // Fires on swipes and also after setCurrentItem calls, which keeps the tab styling in step
        // with the visible page.
        cb_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTopTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon, the three tabs and tv_zuori have cases; a click on any other view
        // falls through without effect.
        switch (v.getId()) {
            case R.id.iv_back:
                // With no Listener registered the back icon does nothing, because this fragment
                // never closes itself.
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case R.id.tv_day:
                showDayFragment();
                break;
            case R.id.tv_month:
                showMonthFragment();
                break;
            case R.id.tv_total:
                showTotalFragment();
                break;
            case R.id.tv_zuori:
                showZuoRiDialog();
                break;
        }
    }

    private void showZuoRiDialog() {
        // Created on the first click and reused after that, so later taps show the same dialog
        // instance again.
        if (zuoRiBangDialog == null) {
            zuoRiBangDialog = new ZuoRiBangDialog(getContext());
        }
        zuoRiBangDialog.show();
    }


    /**
     * Restyles the tabs for a page index: the selected tab gets the rounded white background and
     * txtColorOn, and the others lose their background and get txtColorNo. For example, position 1
     * gives tv_month the background and bright colour, while tv_day and tv_total are cleared.
     * Position 3 clears all three tabs, and any other value leaves them unchanged.
     */
    protected void changeTopTextSize(int position) {
        switch (position) {
            case 0:
                tv_day.setBackgroundResource(R.drawable.shape_bk_white_radius_5);
                tv_month.setBackground(null);
                tv_total.setBackground(null);

                tv_day.setTextColor(txtColorOn);
                tv_month.setTextColor(txtColorNo);
                tv_total.setTextColor(txtColorNo);
                break;
            case 1:
                tv_day.setBackground(null);
                tv_month.setBackgroundResource(R.drawable.shape_bk_white_radius_5);
                tv_total.setBackground(null);

                tv_day.setTextColor(txtColorNo);
                tv_month.setTextColor(txtColorOn);
                tv_total.setTextColor(txtColorNo);
                break;
            case 2:
                tv_day.setBackground(null);
                tv_month.setBackground(null);
                tv_total.setBackgroundResource(R.drawable.shape_bk_white_radius_5);

                tv_day.setTextColor(txtColorNo);
                tv_month.setTextColor(txtColorNo);
                tv_total.setTextColor(txtColorOn);
                break;
            case 3:
                tv_day.setBackground(null);
                tv_month.setBackground(null);

                tv_day.setTextColor(txtColorNo);
                tv_month.setTextColor(txtColorNo);
                tv_total.setBackground(null);
                tv_total.setTextColor(txtColorNo);
                break;

        }
    }

    protected void showDayFragment() {//切换显示日榜

        cb_banner.setCurrentItem(0);

    }

    private void showMonthFragment() {

        cb_banner.setCurrentItem(1);

    }

    private void showTotalFragment() {

        cb_banner.setCurrentItem(2);

    }

    /**
     * Selects index 3, the case that changeTopTextSize styles by leaving every tab unselected.
     */
    private void showZuoRIFragment() {

        cb_banner.setCurrentItem(3);

    }


    /**
     * Replaces any earlier listener; passing null turns the back icon into a no-op.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClose();

    }

    // -------------------------------内部类----------------------------------

    protected class Adapter extends BaseBannerFragmentAdapter<BaseFragment> {

        /**
         * Passes the page list straight to the base adapter, so pages appear in list order.
         */
        public Adapter(Context context, FragmentManager fm, ArrayList<BaseFragment> list) {
            super(context, fm, list);
        }
    }
}
