/*
 * Shows a paged two-column grid of "hot" live rooms fetched over HTTP, with pull-down refresh and
 * pull-up load-more. Each request fills or extends liveList and then posts a shared
 * HotLiveListDataChange event on EventBus. The main-thread subscriber receives that event, ends
 * the pull animations, toggles the empty view and creates or notifies the adapter. currentMode and
 * pageNo are set by the pull listener before each request, and the response callbacks read them to
 * decide between replacing and appending. They also decide whether a failed page is given back.
 */
package com.bratetix.commonapp.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.hot.AdvDataChange;
import com.bratetix.commonapp.module.home.hot.HotLiveListDataChange;
import com.bratetix.commonapp.module.home.hot.HotScrollEvent;
import com.bratetix.commonapp.module.home.hot.StopVideoEvent;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.pojo.home.HomeShowHotResponse;
import com.bratetix.commonapp.pojo.home.LiveItem;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.view.LevelView;
import com.bratetix.commonapp.widget.view.MyRecyclerView;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;
import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;
import lib.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeHotActivity1 extends BaseActivity {
    /**
     * One-based page index sent as "page"; raised before a load-more and lowered again when that
     * load fails.
     */
    private int pageNo = 1;
    /**
     * Page size sent as "limit", and also the unit used to guess whether more pages exist.
     */
    private int pageNum = 20;
    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOADMORE = 1;
    /**
     * Starts as 0, so the first load counts as a refresh. MODE_REFRESH makes a successful reply
     * replace the list, while MODE_LOADMORE appends and rolls pageNo back on failure.
     */
    private int currentMode;
    private GridLayoutManager mHotGriLayoutM;
    /**
     * Column count of the grid; each cell's cover is sized to half the screen width to match.
     */
    private final int mHotGriSpan = 2;
    /**
     * Screen width in pixels, read in afterOnCreate and used to size each cover as a square.
     */
    private int headerWidth;
    /**
     * A single event instance reused for every post; its tag is set to "hot" in init so the
     * subscriber's catename check accepts it.
     */
    private HotLiveListDataChange hotLiveListDataChange = new HotLiveListDataChange();
    private AdvDataChange advDataChange=new AdvDataChange();
    private LinearLayout ll_empty;
    private MyRecyclerView rv_livelist;
    private PullLayout pullView;
    private HotComonAdapter comonAdapter;
    /**
     * The same list object is handed to the adapter, so the callbacks mutate it in place and only
     * a notify is needed to show the change.
     */
    private ArrayList<LiveItem> liveList;    //热门主播列表
    private String defaultTitle;

    public static void startFrom(Context context) {
        Intent intent = new Intent(context, HomeHotActivity1.class);
        context.startActivity(intent);
    }

    private ImageView ivBack;
    private String type = "";
    private String catename = "";
    private boolean haveListData = true;
    private String id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so the subscribers below
        // are live for the whole activity lifetime.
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
        setContentView(R.layout.activity_home_comon);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = findViewById(R.id.pullView);
        rv_livelist = findViewById(R.id.rv_livelist);
        ll_empty = findViewById(R.id.ll_empty);
        ivBack = findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Built here but only attached to the RecyclerView when the first non-empty result creates
        // the adapter.
        mHotGriLayoutM = new GridLayoutManager(this, mHotGriSpan);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout pullView) {
                super.onHeading(pullView);
                // A refresh restarts from page 1 in refresh mode, so a successful reply clears the
                // old rows before adding new ones.
                pageNo = 1;
                currentMode = MODE_REFRESH;
                initData();               // 刷新
            }
            @Override
            public void onFooting(PullLayout pullView) {
                super.onFooting(pullView);
                Log.e("pageNo22","=="+pageNo);
                // The next page is requested optimistically; both failure paths in getHotList
                // decrement it back.
                pageNo++;
                Log.e("pageNo111","=="+pageNo);
                currentMode = MODE_LOADMORE;
                initData();             // 加载数据
            }
            @Override
            public void onPulling(float pullDistance) {
                super.onPulling(pullDistance);
            }
        });
    }


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The pull layout watches the grid to know when it is scrolled to an edge.
        pullView.setPullableView(rv_livelist);
        pullView.setDelayDist(150);        //设置头部露出最大距离

        headerWidth = DisplayUtil.getDisplayMetrics(this).widthPixels;
        init();
    }

    /**
     * Sets the category and event tag together so the posted event matches catename, then builds
     * the empty list and makes the first request. That first request uses pageNo 1 in the default
     * refresh mode.
     */
    private void init() {
        type = "hot";
        this.catename = "hot";
        hotLiveListDataChange.tag = "hot";
        initLiveList();

        initData();
    }

    private void initLiveList() {
        liveList = new ArrayList<>();

    }


    /**
     * The progress shown here is dismissed in onHotLiveDataChange, which is reached on success, on
     * an unreadable reply and on a network error alike.
     */
    private void initData() {
        showProgress();

        getHotList();

    }


    /**
     * Asks for one page of hot rooms and updates liveList, the footer's pull ability and the
     * change event from the reply.
     */
    private void getHotList() {
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("action", "show_list");
        param.add("page", String.valueOf(pageNo));
        param.add("limit", String.valueOf(pageNum ));
        param.add("type", "hot");

        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_yb/apis/show.php?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (currentMode == MODE_LOADMORE) {
                    pageNo--;
                }
                // More pages are assumed only when the list holds a nonzero multiple of pageNum
                // items. For example, 40 items with pageNum 20 keeps load-more on, while 35 or 0
                // turns it off.
                if ((liveList.size() % pageNum == 0) && liveList.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
                    pullView.setCanPullFoot(false);
                }
                EventBus.getDefault().post(hotLiveListDataChange);
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    Gson gson=new Gson();
                    HomeShowHotResponse response =   gson.fromJson(result, HomeShowHotResponse.class);
                    // On any other api_code the list stays unchanged and a load-more's page is given
                    // back, but the paging check and the change event still run.
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        // A missing data array makes addAll throw, which the catch below routes
                        // into onException.
                        ArrayList<LiveItem> datas=response.data;

                        if (currentMode != MODE_LOADMORE) {
                            liveList.clear();
                        }
                        liveList.addAll(datas);
                    } else if (currentMode == MODE_LOADMORE) {
                        pageNo--;
                    }


                    // Same paging guess as the failure path: a full multiple of pageNum means
                    // another page may follow.
                    if ((liveList.size() % pageNum == 0) && liveList.size() != 0) {
                        if (pullView != null) {
                            pullView.setCanPullFoot(true);  //最后一条显示底部加载更多
                        }
                    } else {
                        // The end-of-list toast is skipped on page 1. A short first page, say 7
                        // items, just disables load-more silently.
                        if (!String.valueOf(pageNo).equals("1")){
                            showToastShort("已经到底了~");
                        }
                        if (pullView != null) {
                            pullView.setCanPullFoot(false);  //没有更多数据了，则最后一条不再显示底部加载更多
                        }
                    }
                    // Posted whatever the api_code was, so the progress and pull indicators always
                    // get closed.
                    EventBus.getDefault().post(hotLiveListDataChange);
                } catch (Exception e) {
                    // A reply that can't be read counts as a failed request.
                    e.printStackTrace();
                    onException(e);
                }
            }
        });
    }


    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it may touch views even though the
     * post comes from the HTTP callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotLiveDataChange(HotLiveListDataChange event) {
        // Progress is dismissed before the tag check, so an event with any tag hides it.
        dismissProgress();
        // Events whose tag differs from this screen's catename leave the views untouched.
        if (event.tag.equals(catename)) {
            if (pullView != null) {
                pullView.headFinish();
                pullView.footFinish();
            }
            // An empty list shows the empty view, and an adapter already made is told the list
            // emptied.
            if (liveList == null || liveList.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                if (comonAdapter != null) {
                    comonAdapter.notifyDataSetChanged();
                }
            } else {
                ll_empty.setVisibility(View.GONE);

                if (comonAdapter != null) {
                    comonAdapter.notifyDataSetChanged();
                } else {
                    // Created lazily on the first non-empty result and wrapping liveList itself.
                    // Item animations are turned off so a full notifyDataSetChanged redraw doesn't
                    // animate.
                    comonAdapter = new HotComonAdapter(HomeHotActivity1.this, liveList);
                    rv_livelist.setItemAnimator(null);
                    rv_livelist.setLayoutManager(mHotGriLayoutM);
                    rv_livelist.setAdapter(comonAdapter);
                }
            }
        }
    }


    /**
     * 滚动事件监听
     *
     * @param eventClass
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallToScrollTop(HotScrollEvent eventClass) {
    }

    /**
     * Grid adapter over liveList. It inflates one cell layout per item and wraps it in a
     * HotComonHolder, then fills the holder from the LiveItem at that position in
     * afterBindViewHolder.
     */
    private class HotComonAdapter extends BaseAdapter<HotComonHolder, LiveItem> {


        public HotComonAdapter(Context c, ArrayList<LiveItem> list) {
            super(c, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_dihuang, parent, false);
        }

        @Override
        protected HotComonHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new HotComonHolder(view);
        }

        @Override
        protected void afterBindViewHolder(HotComonHolder holder, int position) {
            LiveItem item;
            try {
                // A position outside the list ends the bind early, leaving the cell as it was.
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }

            if (item != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.coverRL.getLayoutParams();
                // Half the screen minus 5dp gives a square cover. For example, on a 1080px screen
                // at density 3 this is 540 − 15 = 525px on each side.
                params.width = headerWidth / 2 - DisplayUtil.dip2px(5, getContext());
                params.height = headerWidth / 2 - DisplayUtil.dip2px(5, getContext());
                holder.coverRL.setLayoutParams(params);

                // An empty or missing location falls back to a fixed placeholder text.
                if (!TextUtils.isEmpty(item.location)) {
                    holder.tag_location.setText(item.location);

                } else {
                    holder.tag_location.setText("火星");
                }
                holder.tv_name.setText(item.nickname);
                holder.tv_redu.setText(item.redu);
                holder.levelView.setLevel(item.starlevel);
                ImageUtil.showUrlnew(getContext(), holder.iv_cover, item.live_banner);

                // Each of the four badges is shown and loaded only when its URL is non-empty,
                // otherwise hidden. Setting GONE explicitly stops a recycled holder from keeping
                // the previous item's badge.
                if (item.chenghao != null && !item.chenghao.equals("")) {
                    holder.tag_chenghao.setVisibility(View.VISIBLE);
                    ImageUtil.showUrlnew(getContext(), holder.tag_chenghao, item.chenghao);
                } else {
                    holder.tag_chenghao.setVisibility(View.GONE);
                }


                if (item.dhtj_icon != null && !item.dhtj_icon.equals("")) {
                    holder.tag_dihuang.setVisibility(View.VISIBLE);
                    ImageUtil.showUrlnew(getContext(), holder.tag_dihuang, item.dhtj_icon);
                } else {
                    holder.tag_dihuang.setVisibility(View.GONE);
                }


                if (item.xinxiu_icon != null && !item.xinxiu_icon.equals("")) {
                    holder.tag_xinxiu.setVisibility(View.VISIBLE);
                    ImageUtil.showUrlnew(getContext(), holder.tag_xinxiu, item.xinxiu_icon);
                } else {
                    holder.tag_xinxiu.setVisibility(View.GONE);
                }

                /**
                 * PK角标
                 */
                if (item.pk_icon != null && !item.pk_icon.equals("")) {
                    holder.tag_pk.setVisibility(View.VISIBLE);
                    ImageUtil.showUrlnew(getContext(), holder.tag_pk, item.pk_icon);
                } else {
                    holder.tag_pk.setVisibility(View.GONE);
                }

            }

            // The click opens the room by room number. room_type "1" passes mode2 0, "2" passes
            // mode2 3, and any other value passes no mode2 extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("roomnumber", item.roomnumber);
                        if (item.room_type.equals("1")) {
                            intent.putExtra("mode2", 0);
                        }
                        if (item.room_type.equals("2")) {
                            intent.putExtra("mode2", 3);
                        }
                        WatchLiveActivity.startFrom(getContext(), intent);
                        // Posted after the watch screen is started so listeners can halt any
                        // playing preview.
                        EventBus.getDefault().post(new StopVideoEvent());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });


        }

    }


    /**
     * Looks up each cell's views once so binding only sets their contents.
     */
    private class HotComonHolder extends RecyclerView.ViewHolder {


        public ImageView tag_chenghao;
        public TextView tv_name;
        public ImageView iv_cover;
        public RelativeLayout coverRL;
        public ImageView tag_xinxiu;
        public ImageView tag_dihuang;
        public ImageView tag_pk;
        public LevelView levelView;
        public TextView tv_redu;
        public TextView tag_location;

        public HotComonHolder(View itemView) {
            super(itemView);
            tag_chenghao = itemView.findViewById(R.id.tag_chenghao);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            coverRL = itemView.findViewById(R.id.coverRL);
            tag_xinxiu = itemView.findViewById(R.id.tag_xinxiu);
            tag_dihuang = itemView.findViewById(R.id.tag_dihuang);

            tag_pk = itemView.findViewById(R.id.tag_pk);//PK图标
            levelView = itemView.findViewById(R.id.levelView);
            tv_redu = itemView.findViewById(R.id.tv_redu);
            tag_location = itemView.findViewById(R.id.tag_location);
        }
    }
}
