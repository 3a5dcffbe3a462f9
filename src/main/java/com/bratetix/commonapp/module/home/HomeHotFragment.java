/*
 * Shows a horizontal strip of category tags above a paged banner that holds one child fragment per
 * tag. The tags are fetched once from onFindView. Whatever the reply, the callback posts
 * RecoTagsDataChange, and the main-thread handler builds or refreshes the tag adapter and then the
 * pages. A tag of type hot gets a HomeHotAllFragment, and every other tag gets a HomeComonFragment
 * with its type, name and id. tagpos links the two views in both directions: tapping a tag sets it
 * and turns the banner, turning the banner sets it and redraws the strip, and the adapter
 * highlights the tag at tagpos.
 */
package com.bratetix.commonapp.module.home;

import android.content.Context;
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

public class HomeHotFragment extends BaseFragment {

    private RecoTagsDataChange mRecoTagsDataChange = new RecoTagsDataChange();
    private ArrayList<TagItem> mTagList;
    private TagListAdapter mTagListAdapter;
    private ConvenientBanner cb_content;
    private ArrayList<BaseFragment> mFragList;
    /**
     * Index of the selected tag and page; it starts at the first tag.
     */
    private int tagpos = 0;
    private InterceptHorizontalRecyclerView rv_tags;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered from onCreate to onDestroy so that the RecoTagsDataChange posted by the tag
        // request reaches onTagChange.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops this fragment's references to the child pages before the base class is destroyed.
        if (mFragList != null) {
            mFragList.clear();
            mFragList = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_hot);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        cb_content = findViewById(R.id.cb_content);
        rv_tags = findViewById(R.id.rv_tags);
        initTagList();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();

    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(RecoTagsDataChange change) {
        // With no tags, as after a failed request or a non-success code, nothing is built and the
        // strip and banner stay empty.
        if (mTagList == null || mTagList.size() == 0) {
            return;
        }
        // Null tags are dropped, so each tag keeps the page at its own position.
        mTagList.removeAll(Collections.singleton(null));
        // The adapter is created on the first event only; later events just redraw it.
        if (mTagListAdapter != null) {
            mTagListAdapter.notifyDataSetChanged();
        } else {
            mTagListAdapter = new TagListAdapter(getActivity(), mTagList);
            rv_tags.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            rv_tags.setAdapter(mTagListAdapter);
        }
        // The pages are built from the same cleaned list the adapter shows, so tag i and page i
        // match.
        initPageDates(mTagList);
    }


    /**
     * The strip is scrolled only when there is more than one tag, and then the page is selected.
     * Both views are null-checked.
     */
    private void initPosition(int pos) {
        if (rv_tags != null) {
            if (mTagList != null && mTagList.size() > 1) {
                rv_tags.smoothScrollToPosition(pos);
            }
        }
        if (cb_content != null) {
            cb_content.setCurrentItem(pos);
        }
    }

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
        protected void afterBindViewHolder(TagHolder holder, int position) {
            TagItem tagItem;
            try {
                // Any exception from getItem leaves this row unbound instead of failing the bind.
                tagItem = getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The selected tag shows its active icon and dark text, and every other tag shows its
            // normal icon and grey text.
            if (tagpos == position) {
                ImageUtil.showUrlnew(getContext(), holder.iv_icon, tagItem.icon_active);
                holder.tv_name.setTextColor(Color.parseColor("#FF242433"));
            } else {
                ImageUtil.showUrlnew(getContext(), holder.iv_icon, tagItem.icon);
                holder.tv_name.setTextColor(Color.parseColor("#FF999999"));
            }
            holder.tv_name.setText(tagItem.catename);
            // A tap records the position bound to this row and turns the banner. The page change
            // listener then redraws the strip so the highlight follows.
            holder.itemView.setOnClickListener(v -> {
                tagpos = position;
                cb_content.setCurrentItem(position);
            });
        }

        private class TagHolder extends RecyclerView.ViewHolder {
            public TextView tv_name;
            public ImageView iv_icon;

            public TagHolder(View view) {
                super(view);
                tv_name = view.findViewById(R.id.tv_name);
                iv_icon = view.findViewById(R.id.iv_icon);
            }
        }
    }

    private void initTagList() {
        getTagLists();
    }

    private void getTagLists() {
        // mTagList starts as an empty list, so onTagChange returns early unless a successful reply
        // replaces it.
        mTagList = new ArrayList<>();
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
            public void onHttpSuccess(String json) {
                try {
                    HomeHotTagResponse response = new Gson().fromJson(json, HomeHotTagResponse.class);
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        // The reply's list replaces mTagList outright. Null entries in it are
                        // removed later, in onTagChange.
                        mTagList = response.data;
                        Log.e("getTagList", "=mTagList=" + json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(mRecoTagsDataChange);
            }
        });
    }

    private void initPageDates(ArrayList<TagItem> tagItems) {
        // A fresh page list is made on each call, with one fragment per non-null tag, in tag
        // order.
        mFragList = new ArrayList<>();
        if (tagItems != null && tagItems.size() > 0) {
            for (int i = 0; i < tagItems.size(); i++) {
                if (tagItems.get(i) != null) {
                    TagItem tagItem = tagItems.get(i);
                    if (tagItem != null) {
                        // tagItem.type must be non-null here. "hot" pages get an empty Bundle (its
                        // topUrl falls back to the default); other pages get type, catename and id.
                        if (tagItem.type.equals("hot")) {
                            HomeHotAllFragment homeHotAllFragment = new HomeHotAllFragment();
                            homeHotAllFragment.setArguments(new Bundle());
                            mFragList.add(homeHotAllFragment);
                        } else {
                            HomeComonFragment homeComonFragment = new HomeComonFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", tagItem.type);
                            bundle.putString("catename", tagItem.catename);
                            bundle.putString("id", tagItem.id);
                            homeComonFragment.setArguments(bundle);
                            mFragList.add(homeComonFragment);
                        }
                    }
                }
            }
        }
        FragmentAdapter mAdapter = new FragmentAdapter(getContext(), getChildFragmentManager(), mFragList);
        cb_content.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so selecting one page does not tear down the
        // others.
        cb_content.getViewPager().setOffscreenPageLimit(mFragList.size());
        cb_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                tagpos = i;
                // The strip jumps to an end near the first two or last two pages and does not move
                // in between. Example with six pages: pages 0 and 1 scroll to tag 0, pages 4 and 5
                // scroll to tag 5, and pages 2 and 3 leave it where it is.
                if (i <= 1) {
                    rv_tags.smoothScrollToPosition(0);
                } else if (i >= mFragList.size() - 2) {
                    rv_tags.smoothScrollToPosition(mFragList.size() - 1);
                }
                // Redraws every tag so the highlight moves to the new tagpos.
                mTagListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts on the first tag and its page.
        initPosition(0);
    }
}
