/*
 * Shows a two-column grid of posts fetched page by page from the v1/post/list endpoint for the
 * item id passed in the launch intent, with pull-to-refresh and load-more. Every fetch goes
 * through getLiveList, which reads the shared pageNo, pageNum, itemid and currentMode fields.
 * Those fields must be set before the call, by init for the first page or by the refresh layout
 * listener afterwards. Network callbacks post their work to a main-looper Handler, which stops the
 * spinners, updates the footer's no-more-data state and hands the received page to the adapter.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.AppLogger;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.pojo.dynamic.DynamicItem;
import com.bratetix.commonapp.pojo.dynamic.DynamicListResponse;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;

public class XSPVideoRoomActivity2 extends BaseActivity {

    private View ivBack;
    private RecyclerView lvList;
    private SmartRefreshLayout srlRefresh;
    /**
     * currentMode holds one of these two values; the success callback uses it to choose between
     * notifyAll and appendData.
     */
    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOADMORE = 1;

    /**
     * Starts as the list given to the adapter, but each successful response replaces it with the
     * latest page alone.
     */
    private ArrayList<DynamicItem> mLives = new ArrayList<>();
    private int pageNo = 0;
    /**
     * Page size, sent as "num" and also used to decide whether a page was the last one.
     */
    private int pageNum = 15;
    private int currentMode = MODE_REFRESH;
    private VideoListAdapter mAdapter;
    /**
     * Bound to the main looper, so the Runnables posted from the HTTP listener touch the views on
     * the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static void startFrom(Context mContext) {
        Intent intent = new Intent(mContext, XSPVideoRoomActivity2.class);
        mContext.startActivity(intent);
    }


    /**
     * A caller's intent keeps its extras (such as "itemid") because only its target class is
     * replaced; a null intent gets a fresh one.
     */
    public static void startFrom(Context mContext, Intent intent) {
        if (intent == null) {
            intent = new Intent(mContext, XSPVideoRoomActivity2.class);
        } else {
            intent.setClass(mContext, XSPVideoRoomActivity2.class);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xspvideo_room2);
    }


    private String itemid = "0";

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // getStringExtra returns null when the extra is absent, so the "0" default is replaced
        // even then.
        itemid = intent.getStringExtra("itemid");

        Log.d("XSPVideoRoomActivity2","itemid=="+itemid);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.ivBack);
        lvList = findViewById(R.id.lvList);
        srlRefresh = findViewById(R.id.srlRefresh);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {


        // Runs before super.onCreate, and finish uses the same enter and exit animations.
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.finish();
    }
    @Override
    protected void afterOnCreate(Bundle bundle) {
        init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        ivBack.setOnClickListener(view -> finish());
        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page index comes from the number of items shown. For example, 30
                // items at 15 per page asks for page 2. Pages are zero-based.
                pageNo = mAdapter.getItemCount() / pageNum;
                currentMode = MODE_LOADMORE;
                getLiveList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 0 and, via MODE_REFRESH, makes the result go
                // to notifyAll.
                pageNo = 0;
                currentMode = MODE_REFRESH;
                getLiveList();
            }
        });

    }

    private void init() {
        srlRefresh.setRefreshHeader(new ClassicsHeader(this));
        srlRefresh.setRefreshFooter(new ClassicsFooter(this));

        // Two columns, so each row of the list holds two posts.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        lvList.setLayoutManager(gridLayoutManager);
        mAdapter = new VideoListAdapter(this, mLives);
        mAdapter.setOnItemClickCallback(new VideoListAdapter.ItemClickCallback() {

            @Override
            public void jump(String id) {

                showCenterToastShort("还没写完哦");
            }
        });
        // A zero change duration makes updated items redraw at once instead of cross-fading.
        lvList.getItemAnimator().setChangeDuration(0);
        lvList.setAdapter(mAdapter);
        // First load uses the field defaults: page 0 in MODE_REFRESH.
        getLiveList();

    }





    private void getLiveList() {
        if(mLives==null){
            return;
        }

        // Query: page number, page size, a fixed type of 1 and the item id from the intent.
        HttpUtilsImp.RequestParam params = new HttpUtilsImp.RequestParam();
        params.add("page", String.valueOf(pageNo));
        params.add("num", String.valueOf(pageNum));
        params.add("type", String.valueOf(1));
        params.add("item_id", itemid);

        HttpUtils.getInstance().get(NetConfig.HOST + "v1/post/list/0?", params, new HttpListener() {

            @Override
            public void onException(Throwable exception) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        srlRefresh.finishLoadMore(true);
                        srlRefresh.finishRefresh(true);
                        // mLives holds the last page received, not the whole list. A size of 30 or
                        // 15 with pageNum 15 sets no-more-data; 0 or 20 clears it.
                        if (mLives.size() % pageNum == 0 && mLives.size() != 0) {
                            srlRefresh.setNoMoreData(true);
                        } else {
                            srlRefresh.setNoMoreData(false);
                        }
                    }
                });
            }

            @Override
            public void onHttpSuccess(String msg) {
                try {
                    DynamicListResponse response = new Gson().fromJson(msg, DynamicListResponse.class);
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        // mLives is reassigned to the list just received, so from here on it holds
                        // only this response's page (an empty one when the answer has no list).
                        mLives = response.data == null ? new ArrayList<>() : response.data;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                srlRefresh.finishLoadMore(true);
                                srlRefresh.finishRefresh(true);
                                if (mLives != null && mLives.size() > 0) {
                                    // A short page marks the end. With 9 items against pageNum 15,
                                    // the footer shows no more data, while exactly 15 leaves
                                    // load-more enabled.
                                    if (mLives.size() != pageNum) {
                                        srlRefresh.finishLoadMoreWithNoMoreData();
                                    }
                                    // An empty page skips this block, so the adapter is not
                                    // updated and the items already shown stay in place.
                                    if (currentMode != MODE_LOADMORE) {
                                      mAdapter.notifyAll(mLives);
                                    } else {
                                        mAdapter.appendData(mLives);
                                    }
                                }
                                // Logs the name of the thread this Runnable runs on, which is the
                                // Handler's main thread.
                                String currentThreadName = Thread.currentThread().getName();
                                AppLogger.getInstance().e(XSPVideoRoomActivity2.class,"当前线程在: "+currentThreadName);
                            }
                        });
                    } else {
                        // This throw is caught by the catch just below, and the api message is not
                        // used there.
                        throw new IllegalStateException(response.getApi_msg(msg));
                    }
                } catch (Exception e) {
                    // A parse failure, a null response or an api_code other than 200 ends up here.
                    // This only stops the header and footer spinners.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            srlRefresh.finishLoadMore(true);
                            srlRefresh.finishRefresh(true);
                        }
                    });
                }
            }

        });
    }


    /**
     * These lifecycle overrides only pass through to BaseActivity; no request is cancelled on stop
     * or destroy.
     */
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
        super.onDestroy();
    }
}
