/*
 * Shows one category's live items as a paged two-column grid, loaded over HTTP and drawn when an
 * EventBus event arrives. onVisible and the pull gestures set pageNo and currentMode, then
 * getHotList fetches that page. The reply replaces or extends liveList and toggles the footer
 * pull, then posts the shared HotLiveListDataChange event tagged with catename.
 * onHotLiveDataChange handles that event on the main thread: it ends the pull animations and
 * builds or refreshes the adapter over liveList. Tapping a cell opens WatchLiveActivity for that
 * room and posts StopVideoEvent.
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
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.application.base.BaseFragment;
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

public class HomeComonFragment extends BaseFragment {


    private MyRecyclerView rv_livelist;
    private PullLayout pullView;
    private LinearLayout ll_empty;
    private String catename;
    private String id;
    /**
     * Screen width in pixels, set in afterOnCreate and used to size each cover as a square of half
     * that width minus 5dp.
     */
    private int headerWidth;
    /**
     * Built in onFindView but attached to the RecyclerView only when the first non-empty load
     * creates the adapter.
     */
    private GridLayoutManager mHotGriLayoutM;

    private HotComonAdapter comonAdapter;
    /**
     * Created once and then only cleared or appended to, so the adapter built over it sees each
     * load after notifyDataSetChanged.
     */
    private ArrayList<LiveItem> liveList;
    private final int mHotGriSpan = 2;//网格的列数
    private static final int MODE_REFRESH = 0;
    /**
     * In this mode a successful reply appends to liveList, and a failed one rolls pageNo back by
     * one.
     */
    private static final int MODE_LOADMORE = 1;//分页

    private String type = "";

    /**
     * One event object, reposted after every load. Its tag lets each subscribed instance ignore
     * loads meant for another category.
     */
    private HotLiveListDataChange hotLiveListDataChange = new HotLiveListDataChange();
    private AdvDataChange advDataChange = new AdvDataChange();

    private String defaultTitle;
    private boolean haveListData = true;

    private int currentMode = MODE_REFRESH;//当前刷新数据的模式
    private int pageNo = 1;//当前加载的页数
    /**
     * Page size sent as "limit". A list whose length is a nonzero multiple of it is taken to mean
     * more pages may follow.
     */
    private int pageNum = 20;//每页数量

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        type = bundle.getString("type");
        catename = bundle.getString("catename");
        id = bundle.getString("id");
        hotLiveListDataChange.tag = catename;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered from onCreate until onDestroy, so load events are handled even while the
        // fragment is hidden. EventBus needs the @Subscribe methods declared below for this call
        // to succeed.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering here is what lets EventBus drop its reference to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_comon);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = findViewById(R.id.pullView);
        rv_livelist = findViewById(R.id.rv_livelist);
        ll_empty = findViewById(R.id.ll_empty);

        mHotGriLayoutM = new GridLayoutManager(getActivity(), mHotGriSpan);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.PullListener() {


            @Override
            public void onHeading(PullLayout pullLayout) {
                super.onHeading(pullLayout);
                // Pulling the header starts again from page 1. The reply then replaces liveList
                // rather than appending to it.
                pageNo = 1;
                currentMode = MODE_REFRESH;
                initData();
            }

            @Override
            public void onFooting(PullLayout pullLayout) {
                super.onFooting(pullLayout);
                Log.e("pageNo22","=="+pageNo);
                // The page number goes up before the request is sent. The failure paths in
                // getHotList move it back.
                pageNo = pageNo + 1;
                Log.e("pageNo111","=="+pageNo);
                currentMode = MODE_LOADMORE;
                initData();
            }

            @Override
            public void onPulling(float v) {
                super.onPulling(v);
            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Ties the pull gestures to the grid's scroll position. 150 is passed as the delay
        // distance of the pull.
        pullView.setPullableView(rv_livelist);
        pullView.setDelayDist(150f);

        headerWidth = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;

    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every visibility change. It rereads the arguments and reloads the first page
        // into the list the adapter shows.
        init();
    }


    private void init() {
        Bundle bundle = getArguments();
        // Reads the arguments again, so type, id and the event tag always match the current
        // bundle. If the bundle has no "type", this stores null over the empty default.
        type = bundle.getString("type");
        catename = bundle.getString("catename");
        id = bundle.getString("id");
        hotLiveListDataChange.tag = catename;
        initLiveList();
        initData();
    }

    private void initLiveList() {
        // Keeps an existing list instance because the adapter may already be showing it. The reply
        // to the coming refresh clears it.
        if (liveList == null) {
            liveList = new ArrayList<LiveItem>();
        }
        pageNo = 1;
        currentMode = MODE_REFRESH;
    }


    private void initData() {
        // The progress shown here is dismissed in onHotLiveDataChange, so every path of the
        // request below must end by posting the event.
        showProgress();
        getHotList();
    }

    private void getHotList() {
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.add("action", "show_list");
        p.add("page", String.valueOf(pageNo));
        p.add("limit", String.valueOf(pageNum));
        p.add("type", type);
        // The category id goes out as "cid", alongside the page number and page size set above.
        p.add("cid", id);
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_yb/apis/show.php?", p, new HttpListener() {
            @Override
            public void onException(Throwable exception) {
                // A failed load more leaves pageNo at the last page shown, so the next pull asks
                // for the failed page again.
                if (currentMode == MODE_LOADMORE) {
                    pageNo--;
                }
                // Uses the same footer rule as a success, applied to whatever the list still holds
                // after the failure.
                if (liveList.size() % pageNum == 0 && liveList.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
                    pullView.setCanPullFoot(false);
                }
                // Posting even on failure ends the pull animations and the progress display.
                EventBus.getDefault().post(hotLiveListDataChange);
            }

            @Override
            public void onHttpSuccess(String json) {
                try {
                    HomeShowHotResponse response = new Gson().fromJson(json, HomeShowHotResponse.class);
                    // A nonzero reply that is not the success code leaves liveList as it was.
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        ArrayList<LiveItem> dataList = response.data;
                        // Refresh mode clears first so page 1 replaces the grid. Load more keeps
                        // earlier pages.
                        if (currentMode != MODE_LOADMORE) {
                            liveList.clear();
                        }
                        liveList.addAll(dataList);
                    } else if (currentMode == MODE_LOADMORE) {
                        pageNo--;
                    }
                    // With 20 per page, 40 items turn the footer on. 35 items turn it off and show
                    // the end-of-list toast.
                    if (liveList.size() % pageNum == 0 && liveList.size() != 0) {
                        if (null != pullView) {
                            pullView.setCanPullFoot(true);
                        }
                    } else {
                        // The toast is skipped on page 1, so a first page shorter than pageNum
                        // ends the footer without it.
                        if (!String.valueOf(pageNo).equals("1")) {
                            showToastShort("已经到底了~");
                        }
                        if (null != pullView) {
                            pullView.setCanPullFoot(false);
                        }
                    }
                    EventBus.getDefault().post(hotLiveListDataChange);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be read is handled as a failed request.
                    onException(e);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotLiveDataChange(HotLiveListDataChange event) {
        // This runs for every delivered event, before the tag is checked, so each registered
        // instance dismisses its progress.
        dismissProgress();
        if(event.tag.equals(catename)) {
            if (pullView != null) {
                // Both animations are ended because the event does not say whether a header or a
                // footer pull started the load.
                pullView.headFinish();
                pullView.footFinish();
            }
            if(liveList!=null && liveList.size() !=0) {
                ll_empty.setVisibility(View.GONE);
                if (comonAdapter != null) {
                    comonAdapter.notifyDataSetChanged();
                } else {
                    // The first non-empty load builds the adapter over liveList and attaches the
                    // grid layout. Item animations are turned off for it.
                    comonAdapter = new HotComonAdapter(getContext(), liveList);
                    rv_livelist.setItemAnimator(null);
                    rv_livelist.setLayoutManager(mHotGriLayoutM);
                    rv_livelist.setAdapter(comonAdapter);
                }
            }else{
                // Shown when the list is empty after a load; the grid lets go of its old rows.
                ll_empty.setVisibility(View.VISIBLE);
                if (comonAdapter != null) {
                    comonAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallToScrollTop(HotScrollEvent event) {
    }



    private class HotComonAdapter  extends BaseAdapter<HotComonAdapter.HotComonHolder, LiveItem> {

        public HotComonAdapter(Context context, ArrayList<LiveItem> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_dihuang, parent, false);
        }

        @Override
        protected HotComonHolder createViewHolder(ViewGroup parent, View contentView, int viewType) {
            return new HotComonHolder(contentView);
        }

        @Override
        protected void afterBindViewHolder(HotComonHolder holder, int position) {

            LiveItem item;

            try {
                // A position past the end of the list leaves the cell unbound instead of crashing.
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }

            if (item != null) {
                RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) holder.coverRL.getLayoutParams();
                // With a 1080-pixel screen and 5dp coming to 15 px, each cover is 540 - 15 = 525
                // px square.
                ll.width = ((headerWidth) / 2) - DisplayUtil.dip2px(5, getContext());
                ll.height = ((headerWidth) / 2) - DisplayUtil.dip2px(5, getContext());
                holder.coverRL.setLayoutParams(ll);

                if(!TextUtils.isEmpty(item.location)) {
                    holder.tag_location.setText(item.location);
                }else{
                    // Fallback text for items with no location.
                    holder.tag_location.setText("火星");
                }
                holder.tv_name.setText(item.nickname);
                holder.tv_redu.setText(item.redu);//热度
                holder.levelView.setLevel(item.starlevel);
                ImageUtil.showUrlnew(getContext(), holder.iv_cover, item.live_banner);

                // Holders are reused, so each icon is set to GONE when its URL is empty. Otherwise
                // an icon from an earlier item would stay in the cell.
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
                if (item.pk_icon != null && !item.pk_icon.equals("")) {
                    holder.tag_pk.setVisibility(View.VISIBLE);
                    ImageUtil.showUrlnew(getContext(), holder.tag_pk, item.pk_icon);
                } else {
                    holder.tag_pk.setVisibility(View.GONE);
                }
            }

            // The listener is set even when item is null. A tap on such a cell then throws, and
            // the catch below swallows it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("roomnumber", item.roomnumber);//房间号
                        // room_type "1" sends mode2 0, and "2" sends mode2 3. Any other value
                        // starts the activity with no mode2 extra.
                        if (item.room_type.equals("1")) {
                            intent.putExtra("mode2", 0);
                        }
                        if (item.room_type.equals("2")) {
                            intent.putExtra("mode2", 3);
                        }

                        WatchLiveActivity.startFrom(getContext(), intent);
                        // Posted after the room activity starts. Subscribers elsewhere receive it
                        // as the cue to stop video.
                        EventBus.getDefault().post(new StopVideoEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Looks up each child view once per holder, so binding can reuse the views without
         * searching again.
         */
        private class HotComonHolder extends RecyclerView.ViewHolder {

            public LevelView levelView;
            private ImageView iv_cover;
            private TextView tv_name;
            private ImageView tag_pk;
            private ImageView tag_xinxiu;
            private ImageView tag_dihuang;
            private ImageView tag_chenghao;
            private TextView tv_redu;
            private RelativeLayout coverRL;
            private TextView tag_location;

            public HotComonHolder(View itemView) {
                super(itemView);
                tag_chenghao = itemView.findViewById(R.id.tag_chenghao);
                tv_name = itemView.findViewById(R.id.tv_name);
                iv_cover = itemView.findViewById(R.id.iv_cover);
                coverRL = itemView.findViewById(R.id.coverRL);
                tag_xinxiu = itemView.findViewById(R.id.tag_xinxiu);
                tag_dihuang = itemView.findViewById(R.id.tag_dihuang);
                tag_pk = itemView.findViewById(R.id.tag_pk);
                levelView = itemView.findViewById(R.id.levelView);
                tv_redu = itemView.findViewById(R.id.tv_redu);//热度
                tag_location = itemView.findViewById(R.id.tag_location);//所在地
            }
        }
    }

}
