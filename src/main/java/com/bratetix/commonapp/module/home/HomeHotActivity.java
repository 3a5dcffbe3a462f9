/*
 * Shows a horizontal row of category tags above a paged banner with one fragment per tag.
 * onFindView starts the show_cate request, and either callback posts mRecoTagsDataChange.
 * onTagChange then handles that event on the main thread: it creates or refreshes the tag adapter
 * and rebuilds all pages through initPageDates. tagpos is the state the two widgets share. Page
 * changes and tag clicks both write it, and the tag adapter highlights the row whose position
 * equals it. EventBus is registered in onCreate and unregistered in onDestroy.
 */
package com.bratetix.commonapp.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.pojo.common.TagItem;
import com.bratetix.commonapp.pojo.home.HomeHotTagResponse;
import com.bratetix.commonapp.pojo.home.RecoTagsDataChange;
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

public class HomeHotActivity extends BaseActivity {

    /**
     * Starts as an empty list in getTagLists and is replaced by the server's list only on a
     * success code.
     */
    private ArrayList<TagItem> mTagList;
    private ArrayList<BaseFragment> mFragList;
    private InterceptHorizontalRecyclerView rv_tags;
    private ImageView ivBack;
    private TagListAdapter mTagListAdapter;
    /**
     * Index of the selected tag and page, compared against each row's position when the tag row is
     * bound.
     */
    private int tagpos = 0;
    private RecoTagsDataChange mRecoTagsDataChange = new RecoTagsDataChange();
    private ConvenientBanner cb_content;

    public static void startFrom(Context context) {
        Intent intent = new Intent(context, HomeHotActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mFragList != null) {
            mFragList.clear();
            mFragList = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_hot);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        cb_content = findViewById(R.id.cb_content);
        rv_tags = findViewById(R.id.rv_tags);
        ivBack = findViewById(R.id.ivBack);
        initTagList();
        ivBack.setOnClickListener(v -> finish());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(RecoTagsDataChange event) {
        // A failed or empty response leaves the list empty; then no tags and no pages are built.
        if (mTagList == null || mTagList.size() == 0) {
            return;
        }
        // Null tags are dropped, so each tag keeps the page at its own position.
        mTagList.removeAll(Collections.singleton(null));
        if (mTagListAdapter != null) {
            mTagListAdapter.notifyDataSetChanged();
        } else {
            mTagListAdapter = new TagListAdapter(this, mTagList);
            rv_tags.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            rv_tags.setAdapter(mTagListAdapter);
        }
        // Every event rebuilds all pages from the current tags and returns to page 0.
        initPageDates(mTagList);
    }


    private void initPosition(int position) {
        if (rv_tags != null) {
            // The tag row is scrolled only when there is more than one tag; the banner is always
            // moved.
            if (mTagList != null && mTagList.size() > 1) {
                rv_tags.smoothScrollToPosition(position);
            }
        }
        if (cb_content != null) {
            cb_content.setCurrentItem(position);
        }
    }

    private void initTagList() {
        getTagLists();
    }

    private void getTagLists() {
        mTagList = new ArrayList<TagItem>();
        mTagList.clear();
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("action", "show_cate");
        param.add("type", "1");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_yb/apis/show.php?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                EventBus.getDefault().post(mRecoTagsDataChange);
            }

            @Override
            public void onHttpSuccess(String s) {
                try {
                    // Any parse error is swallowed, and the event below is posted in every case so
                    // onTagChange still runs.
                    HomeHotTagResponse responseForm = (new Gson()).fromJson(s, HomeHotTagResponse.class);
                    if (responseForm.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        mTagList = responseForm.data;
                        Log.e("getTagList", "=mTagList=" + s);
                    }
                } catch (Exception e) {
                }
                EventBus.getDefault().post(mRecoTagsDataChange);
            }
        });
    }

    private void initPageDates(ArrayList<TagItem> mTagList) {
        // The parameter shadows the field; pages are built from whatever list onTagChange passes
        // in.
        mFragList = new ArrayList<>();
        if (mTagList != null && mTagList.size() > 0) {
            for (int i = 0; i < mTagList.size(); i++) {
                TagItem item = null;
                if (mTagList.get(i) != null) {
                    item = mTagList.get(i);
                }
                if (item != null) {
                    // The "hot" tag gets HomeHotAllFragment with an empty Bundle (its topUrl falls
                    // back to the default). Every other tag gets HomeComonFragment with its type,
                    // catename and id.
                    if (item.type.equals("hot")) {
                        HomeHotAllFragment mHomeHotAllFragment = new HomeHotAllFragment();
                        mHomeHotAllFragment.setArguments(new Bundle());
                        mFragList.add(mHomeHotAllFragment);
                    } else {
                        HomeComonFragment mHomeComonFragment = new HomeComonFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", item.type);
                        bundle.putString("catename", item.catename);
                        bundle.putString("id", item.id);
                        mHomeComonFragment.setArguments(bundle);
                        mFragList.add(mHomeComonFragment);
                    }
                }

            }
        }
        // The offscreen limit equals the page count, so every category fragment stays alive once
        // it has been created.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(HomeHotActivity.this, getSupportFragmentManager(), mFragList);
        cb_content.setAdapter(fragmentAdapter);
        cb_content.getViewPager().setOffscreenPageLimit(mFragList.size());
        cb_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tagpos = i;
                // Keeps the tag row near the selection at the edges. With 6 pages, selecting page
                // 0 or 1 scrolls to the first tag, 4 or 5 to the last tag, and 2 or 3 does not
                // scroll. The adapter is then refreshed to move the highlight.
                if (i <= 1) {
                    rv_tags.smoothScrollToPosition(0);
                } else if (i >= mFragList.size() - 2) {
                    rv_tags.smoothScrollToPosition(mFragList.size() - 1);
                }
                mTagListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts on the first tag and page after each rebuild.
        initPosition(0);
    }

    /**
     * Binds each TagItem to an icon and a name, highlighting the one at tagpos. Clicking a tag
     * moves the banner to that tag's page.
     */
    private class TagListAdapter extends BaseAdapter<TagListAdapter.TagHolder, TagItem> {

        public TagListAdapter(Context context, ArrayList<TagItem> datas) {
            super(context, datas);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_hot_tag, parent, false);
        }

        @Override
        protected TagHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new TagHolder(view);
        }

        @Override
        protected void afterBindViewHolder(TagHolder holder, final int position) {
            TagItem item = null;
            try {
                item = getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The selected tag uses icon_active and dark text; the others use icon and grey text.
            if (tagpos == position) {
                ImageUtil.showUrlnew(getContext(), holder.iv_icon, item.icon_active);
                holder.tv_name.setTextColor(Color.parseColor("#FF242433"));
            } else {
                ImageUtil.showUrlnew(getContext(), holder.iv_icon, item.icon);
                holder.tv_name.setTextColor(Color.parseColor("#FF999999"));
            }
            holder.tv_name.setText(item.catename);
            // position is captured at bind time. Changing the page fires onPageSelected, which
            // refreshes the highlight.
            holder.itemView.setOnClickListener(view -> {
                tagpos = position;
                cb_content.setCurrentItem(position);
            });
        }

        private class TagHolder extends RecyclerView.ViewHolder {
            public ImageView iv_icon;
            public TextView tv_name;

            public TagHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                iv_icon = itemView.findViewById(R.id.iv_icon);
            }
        }
    }
}
