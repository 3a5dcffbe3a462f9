/*
 * Subscribes to EventBus for the fragment's lifetime, builds a two-column grid backed by mItems,
 * and loads page 0 once the views are ready. Refresh and load-more both go through load, which
 * requests one page and, on a good reply, either replaces mItems for page 0 or appends through the
 * adapter. It then settles the refresh header and footer. A failed or unreadable reply only ends
 * the indicators as failed and leaves the list as it was.
 */
package com.bratetix.commonapp.module.dynamic.list;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.room.viewer.VideoListAdapter;
import com.bratetix.commonapp.pojo.dynamic.DynamicItem;
import com.bratetix.commonapp.pojo.dynamic.DynamicListResponse;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;

/**
 * The found tab's page: the short videos (v1/post/list/0) in two columns, paged by 15 with pull to
 * refresh and load more; ScrollDynamicTop scrolls it back to the top.
 */
public class DynamicFragment2 extends BaseFragment {

    /**
     * Page size, used for the request, for deriving the next page number and for detecting the
     * last page.
     */
    private static final int PAGE_NUM = 15;

    private SmartRefreshLayout srlRefresh;
    private RecyclerView lvList;
    private VideoListAdapter mAdapter;
    /**
     * The adapter is given this same list, so clearing and refilling it here changes what the grid
     * shows once notifyDataSetChanged runs.
     */
    private final ArrayList<DynamicItem> mItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the subscription to the fragment's
        // life, so ScrollDynamicTop is delivered only while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_video_grid);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        srlRefresh = findViewById(R.id.srlRefresh);
        lvList = findViewById(R.id.lvList);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        srlRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        srlRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        lvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new VideoListAdapter(getContext(), mItems);
        lvList.setAdapter(mAdapter);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages are zero-based: with 30 items loaded the next request is page 2, and with
                // 37 items integer division also gives page 2.
                load(mItems.size() / PAGE_NUM);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 0, which replaces the whole list.
                load(0);
            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The first load runs only after the views and listeners exist.
        load(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollTop(ScrollDynamicTop event) {
        // lvList is unset until onFindView runs, and events can arrive from registration in
        // onCreate onwards.
        if (lvList != null) {
            lvList.scrollToPosition(0);
        }
    }

    private void load(final int page) {
        HttpUtilsImp.RequestParam params = new HttpUtilsImp.RequestParam();
        params.add("page", String.valueOf(page));
        params.add("num", String.valueOf(PAGE_NUM));
        params.add("type", "1");
        params.add("item_id", "0");
        HttpUtils.getInstance().get(NetConfig.HOST + "v1/post/list/0?", params, new HttpListener() {
            @Override
            public void onHttpSuccess(String result) {
                // data stays null after a failed parse or a non-success api code; null means
                // failure below, while an empty list counts as success.
                ArrayList<DynamicItem> data = null;
                try {
                    DynamicListResponse response = new Gson().fromJson(result, DynamicListResponse.class);
                    if (NetConfig.CODE_SUCCESS.equals(response.getApi_code())) {
                        // A successful reply without data becomes an empty list, so a refresh then
                        // clears the grid and marks that there is no more data.
                        data = response.data == null ? new ArrayList<>() : response.data;
                    }
                } catch (Exception e) {
                    // a body that isn't the list keeps what is shown
                }
                // Nothing on screen is touched while srlRefresh is unset.
                if (srlRefresh == null) {
                    return;
                }
                // Both indicators are finished because load serves refresh and load-more alike;
                // the flag marks whether the request succeeded.
                srlRefresh.finishRefresh(data != null);
                srlRefresh.finishLoadMore(data != null);
                if (data == null) {
                    return;
                }
                if (page == 0) {
                    mItems.clear();
                    mItems.addAll(data);
                    mAdapter.notifyDataSetChanged();
                    // A full first page of 15 items leaves load-more open, while a short one such
                    // as 9 items closes it.
                    srlRefresh.setNoMoreData(data.size() < PAGE_NUM);
                } else {
                    // The next page number counts mItems, so appended items must reach mItems for
                    // paging to move forward.
                    mAdapter.appendData(data);
                    if (data.size() < PAGE_NUM) {
                        // A short page, such as 6 items, marks the end of the list.
                        srlRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onException(Throwable t) {
                // On a transport failure both indicators end as failed and the list stays
                // untouched.
                if (srlRefresh != null) {
                    srlRefresh.finishRefresh(false);
                    srlRefresh.finishLoadMore(false);
                }
            }
        });
    }
}
