/*
 * Loads a paged list of hot shows and a list of adverts from the server, and shows them in a
 * pull-to-refresh grid with a header view. Both requests start together from initData. Their
 * callbacks only update fields and then post an event object on the default EventBus. The
 * @Subscribe handlers run on the main thread and push the data to the views. The first four shows
 * go to the header through hotHeaderListener, and the rest go to the grid adapter. The pull
 * listener sets pageNo and currentMode before each request; they decide whether a reply replaces
 * or extends liveList and whether a failure gives the page back.
 */
package com.bratetix.commonapp.module.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.hot.AdvDataChange;
import com.bratetix.commonapp.module.home.hot.HotScrollEvent;
import com.bratetix.commonapp.module.home.hot.HotTopDataChange;
import com.bratetix.commonapp.pojo.home.AdvItem;
import com.bratetix.commonapp.pojo.home.AdvResponse;
import com.bratetix.commonapp.pojo.home.HomeShowHotResponse;
import com.bratetix.commonapp.pojo.home.LiveItem;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.widget.HotHeaderListener;
import com.bratetix.commonapp.widget.view.MyRecyclerView;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;
import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeHotAllFragment extends BaseFragment {

    private PullLayout pullView;
    private MyRecyclerView rv_livelist;
    /**
     * Set from homeHotHeader.onGetDatas() in onFindView. It receives the top four shows, the
     * adverts and visibility changes, and every use of it is null-checked.
     */
    private HotHeaderListener hotHeaderListener;

    private HomeHotHeader homeHotHeader;

    private HotTopDataChange hotTopDataChange = new HotTopDataChange();
    private AdvDataChange advDataChange = new AdvDataChange();
    private LinearLayout ll_empty;
    private boolean haveListData = true;
    private ShowLiveAdapter showLiveAdapter;
    private ArrayList<BaseFragment> mFragList;
    private int mCoverSize;
    private int mCoverSpace;
    private final int mHotGriSpan = 2;
    private GridLayoutManager mHotGriLayoutM;
    private String defaultTitle;
    private String topUrl = "";
    /**
     * liveList holds every show loaded since the last refresh. topList and remenList are rebuilt
     * from it after each successful reply, and remenList is the list the grid adapter renders.
     */
    private ArrayList<LiveItem> topList;
    private ArrayList<LiveItem> remenList;
    private ArrayList<LiveItem> liveList;
    private ArrayList<AdvItem> mAdvs;
    /**
     * MODE_REFRESH is used for the first load and for pull-down, MODE_LOADMORE for pull-up. The
     * callbacks read it to decide whether liveList is cleared and whether pageNo is rolled back.
     */
    private int currentMode = MODE_REFRESH;
    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOADMORE = 1;
    /**
     * pageNo is the 1-based page sent as "page". pageNum is both the "limit" sent and the page
     * size used to judge whether another page may exist.
     */
    private int pageNo = 1;
    private int pageNum = 20;

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing or empty topUrl falls back to a fixed default address. HomeHotFragment passes
        // an empty Bundle for its hot page, so that page gets the default.
        topUrl = bundle.getString("topUrl");
        if (topUrl == null || topUrl.equals("")) {
            topUrl = "http://api.example/w1/live/list/cate_tuijian/1028";
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered from onCreate to onDestroy so that the events posted by the network callbacks
        // reach the handlers below. Delivery goes by event type, so every registered instance of
        // this fragment handles a HotTopDataChange or AdvDataChange posted by any of them.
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
        setContentView(R.layout.fragment_home_recom);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = findViewById(R.id.pullView);
        rv_livelist = findViewById(R.id.rv_livelist);
        ll_empty = findViewById(R.id.ll_empty);
        // The header is built here, before init(), because the event handlers feed
        // hotHeaderListener, which is taken from it.
        homeHotHeader = new HomeHotHeader(getContext());
        setSwipeData(homeHotHeader.onGetDatas());
        mHotGriLayoutM = new GridLayoutManager(getActivity(), mHotGriSpan);
        // init creates the four lists before the first requests, since the callbacks and onHeading
        // use them without null checks.
        init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout pullLayout) {
                super.onHeading(pullLayout);
                // Pull-down restarts from page 1 and empties the grid list first (and tells its
                // adapter), so refreshed items are not added after the old ones.
                pageNo=1;
                currentMode = MODE_REFRESH;
                remenList.clear();
                if (showLiveAdapter != null) {
                    showLiveAdapter.notifyDataSetChanged();
                }
                initData();
            }

            @Override
            public void onFooting(PullLayout pullLayout) {
                super.onFooting(pullLayout);
                // Pull-up asks for the next page and keeps the loaded shows, so the reply is
                // appended. Example: after pages 1 and 2, pageNo becomes 3.
                pageNo++;
                currentMode = MODE_LOADMORE;
                initData();
            }
        });

    }


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        pullView.setPullableView(rv_livelist);
        pullView.setDelayDist(150.0F);

        // defaultTitle comes from the app config, with a string resource as the fallback when it
        // is null or empty.
        defaultTitle = App.getApp().getAppConfig().default_kaibo_title;
        if (TextUtils.isEmpty(defaultTitle)) {
            defaultTitle = getResources().getString(R.string.StartShow_txt_2);
        }

    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();
    }

    private void init() {
        initLiveList();
        initData();
    }

    private void initLiveList() {
        topList = new ArrayList<>();
        remenList = new ArrayList<>();
        liveList = new ArrayList<>();
        mAdvs = new ArrayList<>();
    }

    private void initData() {
        // The two requests run with no order between them. Only onTopDataChange dismisses the
        // progress shown here, so the advert reply alone never hides it.
        showProgress();
        getAdvList();
        getHotList();
    }


    public void setSwipeData(HotHeaderListener hotHeaderListener) {
        this.hotHeaderListener = hotHeaderListener;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (hotHeaderListener != null) {
            hotHeaderListener.onVisible();
        }
    }

    @Override
    public void onInVisible() {
        super.onInVisible();
        if (hotHeaderListener != null) {
            hotHeaderListener.onInVisible();
        }
    }

    private void getHotList() {
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("action", "show_list"); 
        param.add("page", String.valueOf(pageNo));
        param.add("limit", String.valueOf(pageNum));
        param.add("type", "hot");
        HttpUtils.getInstance().get(NetConfig.HOST+"iumobile_yb/apis/show.php?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (currentMode == MODE_LOADMORE) {
                    pageNo--;
                }
                // The footer stays enabled only when liveList is a nonzero multiple of pageNum,
                // meaning the last page looked full. Example: 40 items with pageNum 20 allow
                // another pull-up, while 35 or 0 do not.
                if (liveList.size() % pageNum == 0 && liveList.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
                    pullView.setCanPullFoot(false);
                }
                // The event is posted on failure too, so the handler still ends the pull and hides
                // the progress.
                EventBus.getDefault().post(hotTopDataChange);
            }

            @Override
            public void onHttpSuccess(String json) {
                try {
                    // Any exception during parsing or splitting is swallowed below. The footer
                    // check and the event still run, so the page always leaves its loading state.
                    // On another api_code a load-more's page is given back.
                    HomeShowHotResponse response = new Gson().fromJson(json, HomeShowHotResponse.class);
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        ArrayList<LiveItem> data = response.data;
                        // A refresh replaces the loaded shows and a load-more appends to them.
                        // Example: a 20-item page 2 after a full page 1 gives liveList 40, topList
                        // 4 and remenList 36.
                        if (currentMode != MODE_LOADMORE) {
                            liveList.clear();
                        }
                        liveList.addAll(data);
                        // topList and remenList are rebuilt from liveList on every response,
                        // including load-more.
                        topList.clear();
                        remenList.clear();
                        // first four items feed the header, the rest the grid
                        for (int i = 0; i < 4; i++) {
                            LiveItem liveItem = liveList.get(i);
                            if (liveItem != null) {
                                topList.add(liveItem);
                            }
                        }
                        // Index 4 onward goes to remenList. Null entries are skipped here and in
                        // the loop above, so remenList can be shorter than liveList minus four.
                        for (int i = 4; i < liveList.size(); i++) {
                            LiveItem liveItem = liveList.get(i);
                            if (liveItem != null) {
                                remenList.add(liveItem);
                            }
                        }
                        Log.d("getHotList", "getHotList==" + remenList.size());
                    } else if (currentMode == MODE_LOADMORE) {
                        pageNo--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An unreadable reply to a load-more gives its page back too.
                    if (currentMode == MODE_LOADMORE) {
                        pageNo--;
                    }
                }
                if (liveList.size() % pageNum == 0 && liveList.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
                    // The end-of-list toast is skipped while pageNo is 1, so a short first page or
                    // a refresh does not show it.
                    if(!String.valueOf(pageNo).equals("1")){
                        showToastShort("已经到底了~");
                    }
                    pullView.setCanPullFoot(false);
                }
                EventBus.getDefault().post(hotTopDataChange);
            }
        });
    }

    /**
     * The adapter is created once, on the first non-empty grid list, with homeHotHeader as its
     * header view. Later events only notify it. An empty grid list shows ll_empty instead. Either
     * way the pull ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopDataChange(HotTopDataChange topDataChange) {
        dismissProgress();
        if (hotHeaderListener != null) {
            hotHeaderListener.onHotTop(topList);
        }
        if (pullView != null) {
            pullView.headFinish();
            pullView.footFinish();
        }
        if (remenList != null && remenList.size() != 0) {
            ll_empty.setVisibility(View.GONE);
            dismissProgress();
            if (showLiveAdapter != null) {
                showLiveAdapter.notifyDataSetChanged();
            } else {
                // remenList is only cleared and refilled in place, never reassigned, so this
                // single adapter keeps being handed the same list object.
                showLiveAdapter = new ShowLiveAdapter(getContext(), remenList, rv_livelist);
                rv_livelist.setItemAnimator(null);
                rv_livelist.setLayoutManager(mHotGriLayoutM);
                showLiveAdapter.addHeaderView(homeHotHeader);
                rv_livelist.setAdapter(showLiveAdapter);
            }
        }else{
            // Shown whenever the grid part is empty. This includes a failed first load and a reply
            // with four or fewer shows.
            ll_empty.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdvDataChange(AdvDataChange advDataChange) {
        if (hotHeaderListener != null) {
            // Passes mAdvs as it stands: the new list after a successful reply, otherwise the
            // previous one, which starts out empty.
            hotHeaderListener.onAD(mAdvs);
        }
    }

    private void getAdvList() {
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("type", "mobile_hot_center");
        HttpUtils.getInstance().get(NetConfig.HOST+"v1/adbanner?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                // A failure still posts, so the header is refreshed with whatever adverts were
                // already held.
                EventBus.getDefault().post(advDataChange);
            }

            @Override
            public void onHttpSuccess(String json) {
                try {
                    AdvResponse response = new Gson().fromJson(json, AdvResponse.class);
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        // mAdvs is replaced rather than appended to, so each load shows only the
                        // latest adverts.
                        mAdvs = response.data;
                        Log.d("getAdvList", "getAdvList=" + response.data.size());
                    }
                } catch (Exception e) {
                }
                EventBus.getDefault().post(advDataChange);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallToScrollTop(HotScrollEvent hotScrollEvent) {
    }
}
