/*
 * Builds a tabbed browse screen whose tabs come from the server: afterOnCreate calls initData,
 * which calls getTagList to fetch the category list over HTTP. Whether the request succeeds or
 * fails, the callback posts a TagChangeData event. onTagChange, delivered on the main thread, then
 * refreshes the horizontal tag strip and builds one fragment page per tag in initPageDates. The
 * tag strip and pager share the selected index tagpos: page swipes set it and scroll the strip,
 * while tag clicks set it and move the pager. The activity registers with EventBus in onCreate,
 * before super.onCreate, and unregisters in onDestroy; the event is only handled while it is
 * registered.
 */
package com.bratetix.commonapp.module.home.dihuang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.FragmentAdapter;
import com.bratetix.commonapp.module.home.HomeComonFirstFragment;
import com.bratetix.commonapp.module.home.HomeComonFragment;
import com.bratetix.commonapp.module.home.hot.TagChangeData;
import com.bratetix.commonapp.pojo.common.TagItem;
import com.bratetix.commonapp.pojo.home.HomeHotTagResponse;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;

import java.util.ArrayList;
import java.util.Collections;

import lib.okhttp.simple.HttpListener;
import lib.recyclerview.LinearLayoutManager;
import lib.recyclerview.nest.InterceptHorizontalRecyclerView;
import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaiDuiActivity extends BaseActivity {

    private View ivBack;
    private ConvenientBanner cb_content;
    private InterceptHorizontalRecyclerView rv_tags;
    private String defaultTitle;
    private ArrayList<BaseFragment> mFragList;
    /**
     * Replaced, not filled in place, by getTagList; it is the list that onTagChange cleans and
     * turns into pages.
     */
    private ArrayList<TagItem> mTagList;
    /**
     * Created in onTagChange when it is still null. Pages, and so page selections in
     * onPageSelected, exist only after onTagChange has set it.
     */
    private PaiDuiTagAdapter mTagListAdapter;
    /**
     * Index of the selected tag, written by the pager listener and by tag clicks, and read by the
     * adapter to draw the highlight. Page and tag indices match because onTagChange drops null
     * tags, which would get no page.
     */
    private int tagpos = 0;
    private TagChangeData tagChangeData = new TagChangeData();

    public static void startFrom(Context context) {
        Intent intent = new Intent(context, PaiDuiActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate; the response handler in getTagList posts the event
        // that onTagChange, and so the whole page build, depends on.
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
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paidui);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        cb_content = findViewById(R.id.cb_content);
        rv_tags = findViewById(R.id.rv_tags);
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

    /**
     * 初始化标签对象
     */
    private void initTagList() {
        // Sets up an empty horizontal strip; onTagChange does the same setup itself when it finds
        // no adapter.
        mTagList = new ArrayList<>();
        mTagListAdapter = new PaiDuiTagAdapter(this, mTagList);
        rv_tags.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_tags.setAdapter(mTagListAdapter);
    }

    /**
     * 获取二级标签数据
     */
    private void getTagList() {
        // Starting from a fresh empty list means a failed or rejected request leaves no tags, and
        // onTagChange then builds nothing.
        mTagList = new ArrayList<>();
        mTagList.clear();
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.add("action", "show_cate");
        p.add("type", "2");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_yb/apis/show.php?", p, new HttpListener() {
            @Override
            public void onException(Throwable exception) {
                // A network failure still posts the event; with the list empty, onTagChange does
                // nothing and the screen stays without pages.
                EventBus.getDefault().post(tagChangeData);
            }


            @Override
            public void onHttpSuccess(String result) {
                try {
                    // A malformed body or a missing api_code throws, and the exception is
                    // printed here. A non-200 code leaves the empty list. In every case the
                    // event is still posted below.
                    HomeHotTagResponse r = new Gson().fromJson(result, HomeHotTagResponse.class);
                    // Only a success code replaces the list. r.data may itself be null, which the
                    // null check in onTagChange covers.
                    if (r.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        mTagList = r.data;
                        Log.e("getTagList", "=mTagList=" + result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posting instead of building pages here lets ThreadMode.MAIN move the UI work to
                // the main thread, whatever thread this callback runs on.
                EventBus.getDefault().post(tagChangeData);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(TagChangeData tagChangeData) {
        // A null or empty list is ignored, so the screen is left unchanged.
        if (mTagList != null && mTagList.size() != 0) {
            // Null tags are dropped, so each tag keeps the page at its own position.
            mTagList.removeAll(Collections.singleton(null));
            // An existing adapter is only refreshed; otherwise the adapter and its horizontal
            // layout manager are created here.
            if (mTagListAdapter != null) {
                mTagListAdapter.notifyDataSetChanged();
            } else {
                mTagListAdapter = new PaiDuiTagAdapter(this, mTagList);
                rv_tags.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                rv_tags.setAdapter(mTagListAdapter);
            }
            //初始化分页数据
            initPageDates(mTagList);
        }
    }

    private void initData() {
        // Page setup is asynchronous: nothing is built here, only the request that later triggers
        // onTagChange.
        getTagList();
    }


    /**
     * 按标签生成分页数据
     */
    private void initPageDates(ArrayList<TagItem> datas) {

        // Each call rebuilds the page list from scratch and installs a new adapter, replacing any
        // earlier pages.
        mFragList = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) != null) {
                    TagItem item = datas.get(i);
                    if (item != null) {
                        // Only the tag at index 0 gets HomeComonFirstFragment. For example, tags
                        // [A, B, C] give HomeComonFirstFragment(A), HomeComonFragment(B) and
                        // HomeComonFragment(C), each with its tag's type, catename and id as
                        // arguments.
                        if (i == 0) {//第一页
                            HomeComonFirstFragment h = new HomeComonFirstFragment();
                            Bundle b = new Bundle();
                            b.putString("type", item.type);
                            b.putString("catename", item.catename);
                            b.putString("id", item.id);
                            h.setArguments(b);
                            mFragList.add(h);
                        } else {
                            HomeComonFragment h = new HomeComonFragment();
                            Bundle b = new Bundle();
                            b.putString("type", item.type);
                            b.putString("catename", item.catename);
                            b.putString("id", item.id);
                            h.setArguments(b);
                            mFragList.add(h);
                        }

                    }
                }
            }
        }

        FragmentAdapter adapter = new FragmentAdapter(this, getSupportFragmentManager(), mFragList);
        cb_content.setAdapter(adapter);
        ViewPager viewPager = cb_content.getViewPager();
        // The limit equals the page count, so all pages stay alive off screen.
        viewPager.setOffscreenPageLimit(mFragList.size());
        cb_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The strip is scrolled only near the ends. With 5 pages, positions 0 and 1 scroll
                // to tag 0, positions 3 and 4 scroll to tag 4, and position 2 leaves it where it
                // is. With 3 pages, position 1 matches both tests and takes the first branch. The
                // last tag index is taken from mFragList.size().
                tagpos = position;
                if (position <= 1) {
                    rv_tags.smoothScrollToPosition(0);
                } else if (position >= (mFragList.size() - 2)) {
                    rv_tags.smoothScrollToPosition(mFragList.size() - 1);
                }
                // Redraws the strip so afterBindViewHolder moves the highlight to the new tagpos.
                mTagListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Starts on the first page and the first tag.
        initPosition(0);
    }


    /**
     * 设置viewpager 和标签列表的位置
     */
    private void initPosition(int position) {

        // With a single tag there is nothing to scroll, so only the pager is positioned.
        if (rv_tags != null && mTagList != null && mTagList.size() > 1) {
            rv_tags.smoothScrollToPosition(position);
        }

        if (cb_content != null) {
            cb_content.setCurrentItem(position);
        }
    }


    //=======================================首頁二級分類Tag====================================

    /**
     * 首頁二級分類Tag適配器
     */
    private class PaiDuiTagAdapter extends BaseAdapter<PaiDuiTagAdapter.TagHolder, TagItem> {

        public PaiDuiTagAdapter(Context context, ArrayList<TagItem> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_hot_tag, parent, false);
        }

        @Override
        protected TagHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new TagHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(TagHolder vh, int position) {
            TagItem item;
            try {
                // If the lookup throws, the row keeps whatever text, icon and click listener it
                // last had.
                item = getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // The selected row shows the icon_active image and dark text; every other row shows
            // icon and grey text.
            if (tagpos == position) {

                ImageUtil.showUrlnew(getContext(), vh.iv_icon, item.icon_active);
                vh.tv_name.setTextColor(Color.parseColor("#FF242433"));
            } else {
                ImageUtil.showUrlnew(getContext(), vh.iv_icon, item.icon);
                vh.tv_name.setTextColor(Color.parseColor("#FF999999"));
            }
            vh.tv_name.setText(item.catename);
            // The click updates tagpos and moves the pager but does not refresh the strip itself;
            // the redraw relies on notifyDataSetChanged in onPageSelected.
            vh.itemView.setOnClickListener(view -> {
                tagpos = position;
                cb_content.setCurrentItem(tagpos);
            });

        }


        /**
         * Holds the name and icon views, looked up once per inflated row.
         */
        private class TagHolder extends RecyclerView.ViewHolder {
            public TextView tv_name;
            public ImageView iv_icon;

            public TagHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                iv_icon = itemView.findViewById(R.id.iv_icon);
            }
        }

    }

    //=======================================首頁二級分類Tag====================================

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back button is handled here; it closes the screen.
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
        // Pairs with the registration in onCreate so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
