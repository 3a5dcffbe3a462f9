/*
 * Shows a strip of category tags over a pager holding one page per tag. Tags are fetched once the
 * fragment is first visible; whether the request succeeds or fails, the HTTP callback posts a
 * RecoTagsDataChange, which this fragment itself receives on the main thread and uses to build the
 * strip and the pages. The field tagpos is shared by both views: tapping a tag moves the pager,
 * and each page change updates tagpos, scrolls the strip and rebinds it so the selected tag is
 * highlighted. The bus subscription lasts from onCreate to onDestroy.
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

public class HomeHotTagFragment extends BaseFragment {

    private ConvenientBanner cb_content;

    private InterceptHorizontalRecyclerView rv_tags;//标签列表
    private ArrayList<TagItem> mTagList;
    /**
     * Index of the selected tag and page; read when binding tags to choose the highlighted style.
     */
    private int tagpos = 0;
    private ArrayList<BaseFragment> mFragList;
    private TagListAdapter mTagListAdapter;
    /**
     * One event instance is posted for every fetch result.
     */
    private RecoTagsDataChange mRecoTagsDataChange = new RecoTagsDataChange();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here lets onTagChange receive the event posted from the fetch started later,
        // on first visibility.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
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
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();
        // Tags are requested only on first visibility, not when the fragment is created.
        initTagList();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(RecoTagsDataChange recoTagsDataChange) {
        // Nothing is built when the list is empty, as it stays after a failed or unsuccessful
        // request, or null when the response carried no data.
        if (mTagList != null && mTagList.size() != 0) {
            // Null tags are dropped, so each tag keeps the page at its own position.
            mTagList.removeAll(Collections.singleton(null));
            if (mTagListAdapter != null) {
                mTagListAdapter.notifyDataSetChanged();
            } else {
                mTagListAdapter = new TagListAdapter(getActivity(), mTagList);
                rv_tags.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                rv_tags.setAdapter(mTagListAdapter);
            }
            // Pages are rebuilt on every event, replacing the pager's adapter.
            initPageDates(mTagList);

        }
    }

    private void initPosition(int position) {

        if (rv_tags != null) {
            // The strip is scrolled only with more than one tag; the pager is moved in any case.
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
        // A fresh empty list each call, so a failed request leaves an empty list that onTagChange
        // skips.
        mTagList = new ArrayList<>();
        mTagList.clear();
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("action", "show_cate");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_yb/apis/show.php?", param, new HttpListener() {
            @Override
            public void onHttpSuccess(String jsonString) {
                try {
                    Gson gson = new Gson();
                    HomeHotTagResponse response = gson.fromJson(jsonString, HomeHotTagResponse.class);
                    // With any other code the list stays empty; parse errors are caught so the
                    // event below is still posted.
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        mTagList = response.data;
                        Log.e("getTagList", "=mTagList=" + jsonString);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // ThreadMode.MAIN delivers this to onTagChange on the main thread, whichever
                // thread runs this callback.
                EventBus.getDefault().post(mRecoTagsDataChange);
            }

            @Override
            public void onException(Throwable throwable) {
                EventBus.getDefault().post(mRecoTagsDataChange);
            }
        });
    }

    private void initPageDates(ArrayList<TagItem> data) {
        mFragList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // A null tag gets no page (onTagChange has dropped them, so pages keep their tag
                // positions).
                if (data.get(i) != null) {
                    TagItem item = data.get(i);
                    if (item != null) {
                        // Each page gets the Bundle HomeHotAllFragment reads (its topUrl falls back
                        // to the default).
                        if (item.type.equals("hot")) {
                            HomeHotAllFragment fragment = new HomeHotAllFragment();
                            fragment.setArguments(new Bundle());
                            mFragList.add(fragment);
                        } else {
                            HomeHotAllFragment fragment = new HomeHotAllFragment();
                            fragment.setArguments(new Bundle());
                            mFragList.add(fragment);
                        }
                    }

                }
            }
        }
        FragmentAdapter adapter = new FragmentAdapter(getContext(), getChildFragmentManager(), mFragList);
        cb_content.setAdapter(adapter);
        // The offscreen limit equals the page count, so every tag page stays created once loaded.
        cb_content.getViewPager().setOffscreenPageLimit(mFragList.size());
        cb_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tagpos = position;
                // Keeps the strip near the selection at its ends. Example with 6 pages: pages 0
                // and 1 scroll it to 0, pages 4 and 5 scroll it to 5, and pages 2 and 3 leave it
                // where it is.
                if (position <= 1) {
                    rv_tags.smoothScrollToPosition(0);
                } else {
                    if (position >= mFragList.size() - 2) {
                        rv_tags.smoothScrollToPosition(mFragList.size() - 1);
                    }
                }
                // Rebinding the strip applies the highlight for the new tagpos.
                mTagListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The pager starts on the first tag.
        initPosition(0);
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
        protected TagHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
            return new TagHolder(convertView);
        }

        @Override
        protected void afterBindViewHolder(TagHolder holder, int position) {
            TagItem item;
            try {
                item = getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // The selected tag shows its active icon and dark text; the others show the plain icon
            // and grey text.
            if (tagpos == position) {
                ImageUtil.showUrlnew(getContext(), holder.iv_icon, item.icon_active);
                holder.tv_name.setTextColor(Color.parseColor("#FF242433"));
            } else {
                ImageUtil.showUrlnew(getContext(), holder.iv_icon, item.icon);
                holder.tv_name.setTextColor(Color.parseColor("#FF999999"));
            }
            holder.tv_name.setText(item.catename);
            // The listener keeps the position from bind time. Setting the pager item fires
            // onPageSelected, which rebinds the strip.
            holder.itemView.setOnClickListener(v -> {
                tagpos = position;
                cb_content.setCurrentItem(position);
            });
        }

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
}
