/*
 * Shows a paged list of credit log entries fetched from the server. Pulling down reloads from page
 * 0 and pulling up fetches the next page of 20. The pull listener sets pageNo and currentMode,
 * then getLiveList sends the request. Both HTTP callbacks update mLives and the footer state, then
 * post the shared listDataChange event. The fragment is registered on the default EventBus from
 * onCreate to onDestroy. Its main-thread subscriber ends the pull animations, hides the progress,
 * toggles the empty view and refreshes the adapter built on mLives.
 */
package com.bratetix.commonapp.module.home.hot;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.pojo.home.JifenItem;
import com.bratetix.commonapp.pojo.home.JifenjiluResponse;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.view.MyRecyclerView;
import com.bratetix.commonapp.widget.view.SpaceItemDecoration;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;
import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JifenjiluFragment extends BaseFragment {

    /**
     * Sent as the type query parameter; onGetBundle replaces this default with the bundle's "type"
     * value.
     */
    private String type = "1";
    private PullLayout pullView;
    private RelativeLayout rl_nolocation;
    private MyRecyclerView rv_livelist;
    private TextView tv_open;
    private JifenAdapter jifenAdapter;

    private ArrayList<JifenItem> mLives;

    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOADMORE = 1;
    /**
     * Tells the callbacks whether to replace mLives (refresh) or append to it (load-more), and
     * whether a failure must give the page back.
     */
    private int currentMode = MODE_REFRESH;

    /**
     * Zero-based page index sent as page; it is raised before a load-more request and lowered
     * again when that request fails.
     */
    private int pageNo = 0;
    /**
     * Page size sent as limit, and also the test for more pages: a list size that is not a
     * multiple of 20 means the last page came back short.
     */
    private int pageNum = 20;
    /**
     * Overwritten with data.credit on every response whose code is success.
     */
    private String credit = "";

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        type = bundle.getString("type");
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_jifen_jilu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts until onDestroy, so ListDataChange and HotScrollEvent posts reach the
        // subscriber methods below for the fragment's whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rv_livelist = findViewById(R.id.rv_livelist);
        pullView = findViewById(R.id.pullView);
        rl_nolocation = findViewById(R.id.rl_nolocation);
    }


    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout pullLayout) {
                // A refresh restarts at page 0; the success callback then clears mLives before
                // adding the new page.
                pageNo = 0;
                currentMode = MODE_REFRESH;
                getLiveList();
            }

            @Override
            public void onFooting(PullLayout pullLayout) {
                // The page is advanced before the request; each failure path steps it back.
                pageNo++;
                currentMode = MODE_LOADMORE;
                getLiveList();
            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // initLiveList must run before initData, because the first request's callbacks read mLives
        // and would find it null otherwise.
        pullView.setPullableView(rv_livelist);
        pullView.setDelayDist(150);
        initLiveList();
        initData();
    }

    private void initData() {
        // The progress shown here is dismissed in onListDataChange, once either callback posts its
        // event.
        showProgress();
        getLiveList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void initLiveList() {
        mLives = new ArrayList<>();
        jifenAdapter = new JifenAdapter(getActivity(), mLives);
        rv_livelist.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_livelist.addItemDecoration(new SpaceItemDecoration(10));
        rv_livelist.setAdapter(jifenAdapter);
    }

    private void getLiveList() {
        HttpUtilsImp.RequestParam requestParam = new HttpUtilsImp.RequestParam();
        requestParam.add("page", String.valueOf(pageNo));
        requestParam.add("limit", String.valueOf(pageNum));
        requestParam.add("type", type);
        Log.e("getjifen--", "type--" + type);
        // Neither callback touches views directly; they post listDataChange, whose subscriber is
        // ThreadMode.MAIN, so view updates run on the main thread whatever thread the callback
        // uses.
        HttpUtils.getInstance().get(NetConfig.HOST + "v2/yindex/credit_logs?", requestParam, new HttpListener() {
            @Override
            public void onException(Throwable exception) {
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (currentMode == MODE_LOADMORE) {
                    pageNo--;
                }
                // The footer stays enabled only when the list is non-empty and a whole multiple of
                // 20: 40 items allow another pull, while 35 or 0 do not.
                if (mLives.size() % pageNum != 0 || mLives.size() == 0) {
                    pullView.setCanPullFoot(false);
                } else { //允许加载更多
                    pullView.setCanPullFoot(true);
                }
                EventBus.getDefault().post(listDataChange);
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    JifenjiluResponse jifenjiluResponse = new Gson().fromJson(result, JifenjiluResponse.class);
                    // A non-200 code or a parse error leaves the list untouched and gives a
                    // load-more's page back, but the footer check and the event below still run.
                    if (jifenjiluResponse.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        ArrayList<JifenItem> list = jifenjiluResponse.data.list;
                        credit = jifenjiluResponse.data.credit;
                        // A refresh replaces the list and a load-more appends to it, so a third
                        // page can grow 40 items to as many as 60.
                        if (currentMode != MODE_LOADMORE) {
                            mLives.clear();
                        }
                        if (list != null && list.size() != 0) {
                            mLives.addAll(list);
                        }
                    } else if (currentMode == MODE_LOADMORE) {
                        pageNo--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (currentMode == MODE_LOADMORE) {
                        pageNo--;
                    }
                }
                // This is the same page-size test as in onException. If a load-more adds 7 items
                // to 40, the size of 47 is not a multiple of 20, so the footer closes; pageNo is
                // 2, not 0, so the end-of-list toast also shows.
                if (mLives.size() % pageNum != 0 || mLives.size() == 0) {
                    // On page 0 the toast is skipped, so a short or empty first load shows only
                    // the empty view.
                    if (!String.valueOf(pageNo).equals("0")) {  //如果不是第一次加载
                        showToastShort("已经到底了~");
                    }
                    pullView.setCanPullFoot(false);//无更多数据
                } else { //允许加载更多
                    pullView.setCanPullFoot(true);
                }

                EventBus.getDefault().post(listDataChange);
            }
        });
    }

    /**
     * One instance is reused for every post; it carries no data, because the subscriber reads
     * mLives directly.
     */
    private ListDataChange listDataChange = new ListDataChange();
    private boolean haveListData = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListDataChange(ListDataChange change) {
        // Both pull animations are finished, whichever one started the load.
        pullView.headFinish();
        pullView.footFinish();
        dismissProgress();
        if (mLives.size() == 0) {
            rl_nolocation.setVisibility(View.VISIBLE);
        } else {
            rl_nolocation.setVisibility(View.GONE);
        }
        if (jifenAdapter != null) {
            jifenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 滚到列表顶部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallToScrollTop(HotScrollEvent event) {
        rv_livelist.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Binds each JifenItem in the list to an item_jifen_jilu row through JifenHolder.
     */
    private class JifenAdapter extends BaseAdapter<JifenHolder, JifenItem> {

        public JifenAdapter(Context context, ArrayList<JifenItem> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_jifen_jilu, parent, false);
        }

        @Override
        protected JifenHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new JifenHolder(view);
        }

        @Override
        protected void afterBindViewHolder(JifenHolder holder, int position) {

            JifenItem data;
            // A position outside the list returns without binding, so the holder keeps whatever it
            // showed before instead of crashing.
            try {
                data = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }

            if (data != null) {
                holder.tv_name.setText(data.title);
                holder.tv_content.setText(data.c_time);
                // The title, c_time and credit strings fill the three text views, and the icon URL
                // loads through ImageUtil.
                holder.tv_juli.setText(data.credit);
                ImageUtil.showUrlnew(getContext(), holder.iv_icon, data.icon);
            }

        }
    }

    /**
     * Looks up the four row views once per inflated row, so binding does no view searches.
     */
    private class JifenHolder extends RecyclerView.ViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
        public TextView tv_content;
        public TextView tv_juli;

        public JifenHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_juli = itemView.findViewById(R.id.tv_juli);
        }
    }
}
