/*
 * Shows one category's live rooms as a two-column grid, loaded page by page from a list endpoint,
 * with pull-to-refresh and pull-to-load-more. The bundle supplies the type, category id and
 * category name. Each pull sets pageNo and currentMode and calls initData, whose HTTP callback
 * merges the page into liveList and posts the shared HotLiveListDataChange on EventBus.
 * onHotLiveDataChange receives it on the main thread, and only when the tag matches this
 * fragment's category name does it finish the pull animations and build or refresh the adapter.
 * EventBus registration lasts from onCreate to onDestroy, and results reach the grid only while it
 * is registered.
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

public class HomeComonFirstFragment extends BaseFragment {

    private PullLayout pullView;
    private MyRecyclerView rv_livelist;
    private ArrayList<LiveItem> liveList;
    private GridLayoutManager mHotGriLayoutM;
    private HotComonAdapter comonAdapter;
    private LinearLayout ll_empty;
    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOADMORE = 1;
    /**
     * Every instance of this fragment receives every posted change, so the tag, set to catename in
     * onGetBundle, lets each one act only on its own category's results.
     */
    private HotLiveListDataChange hotLiveListDataChange = new HotLiveListDataChange();
    private AdvDataChange advDataChange = new AdvDataChange();
    private boolean haveListData = true;
    /**
     * Two columns; afterBindViewHolder sizes each cover to half of headerWidth to match.
     */
    private final int mHotGriSpan = 2;
    private String type = "" ;
    private String catename = "" ;
    private String id = "" ;
    private String defaultTitle;
    private int headerWidth;
    /**
     * Chooses, in the success callback, whether liveList is cleared (refresh) or appended to (load
     * more), and whether a failed page rolls pageNo back.
     */
    private int currentMode = MODE_REFRESH;
    /**
     * pageNo is the 1-based page sent as "page"; pageNum is the page size sent as "limit" and also
     * used to judge whether more pages may exist.
     */
    private int pageNo = 1;
    private int pageNum = 20;

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // These values go straight into the request's type and cid parameters, and catename
        // becomes the event tag.
        type = bundle.getString("type");
        catename = bundle.getString("catename");
        id = bundle.getString("id");
        hotLiveListDataChange.tag = catename ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy, so change events are received for the fragment's
        // whole lifetime, not just while its view is visible.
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
        setContentView(R.layout.fragment_home_comon);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = findViewById(R.id.pullView);
        rv_livelist = findViewById(R.id.rv_livelist);
        ll_empty = findViewById(R.id.ll_empty);
        // The layout manager is only attached when the adapter is first created in
        // onHotLiveDataChange.
        mHotGriLayoutM = new GridLayoutManager(getActivity(), mHotGriSpan);
        init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout pullLayout) {
                super.onHeading(pullLayout);
                // A refresh restarts at page 1, and its success clears liveList before adding the
                // new rows.
                pageNo = 1;
                currentMode = MODE_REFRESH;
                initData();
            }

            @Override
            public void onFooting(PullLayout pullLayout) {
                super.onFooting(pullLayout);
                Log.e("pageNo22","=="+pageNo);
                // Load more asks for the next page; if that request fails or returns a non-success
                // code, pageNo is decremented back.
                pageNo++;
                Log.e("pageNo111","=="+pageNo);
                currentMode = MODE_LOADMORE;
                initData();
            }

            @Override
            public void onPulling(float y) {
                super.onPulling(y);
            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        pullView.setPullableView(rv_livelist);
        pullView.setDelayDist(150);
        // Full screen width in pixels, the basis for the square cover size of each grid cell.
        headerWidth = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();
        // Asks for the first page again, into the list the adapter shows.
        init();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    private void init() {
        initLiveList();
        initData();
    }

    private void initLiveList() {
        // The list is created once and then only cleared and refilled, because the adapter is
        // built around this same object and sees changes only through it.
        if (liveList == null) {
            liveList = new ArrayList<LiveItem>();
        }
        pageNo = 1;
        currentMode = MODE_REFRESH;
    }

    private void initData() {
        // The progress shown here is dismissed when the next HotLiveListDataChange arrives,
        // whether the request succeeded or failed.
        showProgress();
        getHotList();
    }

    private void getHotList() {
        // Only logs the page for one category name; it does not change the request.
        if (catename.equals("颜值")){
            Log.e("pageNo","=="+pageNo);
        }
        HttpUtilsImp.RequestParam r = new HttpUtilsImp.RequestParam();
        r.add("action", "show_list");
        r.add("page",String.valueOf(pageNo));
        r.add("limit",pageNum+"");
        r.add("type",type);
        r.add("cid",id);
        // GET to show.php on NetConfig.HOST with action show_list, page, limit, type and cid.
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_yb/apis/show.php?", r, new HttpListener() {
            @Override
            public void onHttpSuccess(String result) {
                try {
                    // Parsing and merging sit in a try so that a malformed reply still reaches the
                    // footer update and the event post below.
                    HomeShowHotResponse response = new Gson().fromJson(result, HomeShowHotResponse.class);
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        ArrayList<LiveItem> data = response.data;
                        // Refresh replaces the list, load more appends: with 20 rows shown, a
                        // second page of 20 gives 40.
                        if (currentMode != MODE_LOADMORE) {
                            liveList.clear();
                        }
                        liveList.addAll(data);
                    } else if (currentMode == MODE_LOADMORE) {
                        pageNo--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // More pages are assumed only when the count is a nonzero multiple of pageNum: 40
                // rows enables the footer pull, while 35 or 0 disables it. A last page of exactly
                // 20 still enables it; the next pull then returns fewer rows and disables it.
                if (liveList.size() % pageNum == 0 && liveList.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
                    // The end-of-list toast is skipped on page 1, so a short first page shows
                    // none.
                    if (!String.valueOf(pageNo).equals("1")){
                        showToastShort("已经到底了~");
                    }
                    pullView.setCanPullFoot(false);
                }
                // Posted on every outcome so the subscriber always ends the pull animations and
                // the progress.
                EventBus.getDefault().post(hotLiveListDataChange);
            }

            @Override
            public void onException(Throwable throwable) {
                // A failed load-more leaves pageNo at the last page shown, so the next pull asks
                // for the failed page again.
                if (currentMode == MODE_LOADMORE) {
                    pageNo--;
                }
                if (liveList.size() % pageNum == 0 && liveList.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
                    pullView.setCanPullFoot(false);
                }

                EventBus.getDefault().post(hotLiveListDataChange);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotLiveDataChange(HotLiveListDataChange change) {
        dismissProgress();
        // Changes from other categories' fragments only dismiss the progress; the grid here is
        // left alone.
        if (change.tag.equals(catename)) {
            if (pullView != null) {
                pullView.headFinish();
                pullView.footFinish();
            }
            if (liveList != null && liveList.size() != 0) {
                ll_empty.setVisibility(View.GONE);
                if (comonAdapter != null) {
                    comonAdapter.notifyDataSetChanged();
                } else {
                    // The adapter is made on the first non-empty result and bound to liveList
                    // itself, so later clear and addAll calls show after notifyDataSetChanged.
                    comonAdapter = new HotComonAdapter(getContext(), liveList);
                    rv_livelist.setItemAnimator(null);
                    rv_livelist.setLayoutManager(mHotGriLayoutM);
                    rv_livelist.setAdapter(comonAdapter);
                }
            } else {
                // An empty result shows the empty view instead of the grid, which lets go of its
                // old rows.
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

    /**
     * Binds LiveItem rows from liveList into the item_home_dihuang cell layout, one HotComonHolder
     * per inflated view.
     */
    private class HotComonAdapter extends BaseAdapter<HotComonHolder, LiveItem> {

        public HotComonAdapter(Context context, ArrayList<LiveItem> mData) {
            super(context, mData);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_dihuang, parent, false);
        }

        @Override
        protected HotComonHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
            return new HotComonHolder(convertView);
        }

        @Override
        protected void afterBindViewHolder(HotComonHolder holder, int position) {
            LiveItem item;
            // A position past the end of the list throws here, and the bind is then skipped,
            // leaving the row as it was.
            try {
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
            if (item != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.coverRL.getLayoutParams();
                // Square cover of half the screen width less 5 dp: on a 1080 px screen where 5 dp
                // is 15 px, each side is 540 − 15 = 525 px.
                layoutParams.width = headerWidth / 2 - DisplayUtil.dip2px(5, getContext());
                layoutParams.height = headerWidth / 2 - DisplayUtil.dip2px(5, getContext());
                holder.coverRL.setLayoutParams(layoutParams);

                // An empty location falls back to a fixed placeholder text.
                if (!TextUtils.isEmpty(item.location)) {
                    holder.tag_location.setText(item.location);
                } else {
                    holder.tag_location.setText("火星");
                }

                holder.tv_name.setText(item.nickname);
                holder.tv_redu.setText(item.redu);
                holder.levelView.setLevel(item.starlevel);
                ImageUtil.showUrlnew(getContext(), holder.iv_cover, item.live_banner);
                // Each badge is shown only when its icon URL is non-empty and hidden otherwise;
                // both branches are needed because holders are recycled and would keep a previous
                // row's badge.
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
            // A tap opens WatchLiveActivity with the room number. Room type "1" sets mode2 to 0,
            // "2" sets it to 3, and any other type sends no mode2. It then posts StopVideoEvent.
            // Any exception is printed and the tap does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                        EventBus.getDefault().post(new StopVideoEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Looks up the cell's child views once per inflated row so binding can reuse them.
     */
    private class HotComonHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_redu;
        public LevelView levelView;
        public ImageView iv_cover;
        public TextView tag_location;
        public ImageView tag_chenghao;
        public ImageView tag_dihuang;
        public ImageView tag_xinxiu;
        public ImageView tag_pk;
        public RelativeLayout coverRL;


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
            tv_redu = itemView.findViewById(R.id.tv_redu);
            tag_location = itemView.findViewById(R.id.tag_location);
        }

    }
}
