/*
 * Shows a two-column grid of live rooms for one category, fetched page by page from the server's
 * show_list action using the type, catename and id given in the fragment arguments. Pulling the
 * head reloads page 1 and pulling the foot requests the next page; both go through initData, which
 * shows progress and calls getHotList. The HTTP callbacks only change liveList, pageNo and whether
 * the foot can be pulled, then post hotLiveListDataChange on EventBus. onHotLiveDataChange handles
 * that event on the main thread: it ends the pull animations, toggles the empty view, and creates
 * or refreshes the grid adapter built on liveList. currentMode must be set before each request,
 * because the callbacks read it to decide between replacing and appending.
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

public class HomeDihuangMoreFragment extends BaseFragment {
    private PullLayout pullView;
    private MyRecyclerView rv_livelist;
    private LinearLayout ll_empty;

    private GridLayoutManager mHotGriLayoutM;
    /**
     * Column count of the grid; each cell is sized to about half the screen width to match it.
     */
    private final int mHotGriSpan = 2;
    /**
     * MODE_REFRESH makes a successful response replace liveList. MODE_LOADMORE appends to it and
     * steps pageNo back when the request fails.
     */
    private int currentMode = 0;
    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOADMORE = 1;
    /**
     * 1-based page sent as "page"; pageNum is sent as "limit" and is also the divisor that decides
     * whether another page can exist.
     */
    private int pageNo = 1;
    private int pageNum = 20;
    private HotComonAdapter comonAdapter;
    private String type = "";
    private String catename = "";
    private String id = "";

    /**
     * Screen width in pixels, set in afterOnCreate and used to size each cover cell.
     */
    private int headerWidth;
    /**
     * Created once in initLiveList; later loads clear and refill this same instance, which is the
     * list handed to the adapter.
     */
    private ArrayList<LiveItem> liveList;

    /**
     * Posted after every response. Its tag is set to catename so that onHotLiveDataChange acts
     * only on events carrying this fragment's category.
     */
    private HotLiveListDataChange hotLiveListDataChange = new HotLiveListDataChange();
    private AdvDataChange advDataChange = new AdvDataChange();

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
        // Paired with the unregister in onDestroy. getArguments() must not be null here, or the
        // getString calls throw.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        catename = bundle.getString("catename");
        id = bundle.getString("id");
        hotLiveListDataChange.tag = catename;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private String defaultTitle;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_comon);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = findViewById(R.id.pullView);
        rv_livelist = findViewById(R.id.rv_livelist);
        ll_empty = findViewById(R.id.ll_empty);
        // Created here but attached to the RecyclerView only when the first non-empty result
        // builds the adapter.
        mHotGriLayoutM = new GridLayoutManager(getActivity(), mHotGriSpan);
    }

    private boolean haveListData = true;

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout pullToRefreshLayout) {
                super.onHeading(pullToRefreshLayout);
                pageNo = 1;
                currentMode = MODE_REFRESH;
                initData();

            }

            @Override
            public void onPulling(float ratio) {
                super.onPulling(ratio);

            }

            @Override
            public void onFooting(PullLayout pullToRefreshLayout) {
                // Foot pull: request the next page in append mode. For example, with page 1 shown
                // it sends page=2, and a failure brings pageNo back to 1.
                super.onFooting(pullToRefreshLayout);
                Log.e("pageNo22", "==" + pageNo);
                pageNo = pageNo + 1;
                Log.e("pageNo111", "==" + pageNo);
                currentMode = MODE_LOADMORE;
                initData();
            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Makes the grid the scrolling child whose edges trigger head and foot pulls.
        pullView.setPullableView(rv_livelist);
        pullView.setDelayDist(150);

        // For example, on a 1080 px wide screen every cover is sized from this value of 1080.
        headerWidth = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, the first page is requested again into the list
        // the adapter shows.
        init();
    }

    /**
     * Re-reads the arguments and resets to page 1 in refresh mode before loading, so showing the
     * fragment again replaces the list instead of appending to it.
     */
    private void init() {
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        catename = bundle.getString("catename");
        id = bundle.getString("id");
        hotLiveListDataChange.tag = catename;
        initLiveList();
        initData();
    }

    private void initLiveList() {
        if (liveList == null) {
            liveList = new ArrayList<>();
        }
        pageNo = 1;
        currentMode = MODE_REFRESH;
    }

    private void initData() {
        // The progress shown here is dismissed in onHotLiveDataChange, when the event posted by
        // either callback arrives.
        showProgress();
        getHotList();
    }

    private void getHotList() {
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("action", "show_list");
        param.add("page", String.valueOf(pageNo));
        param.add("limit", String.valueOf(pageNum));
        param.add("type", type);
        param.add("cid", id);
        // GET request to the show.php endpoint, with the category's type and id sent as "type" and
        // "cid".
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_yb/apis/show.php?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                // A failed load-more leaves pageNo at the last page shown, so the next pull asks
                // for the failed page again.
                if (currentMode == MODE_LOADMORE) {
                    pageNo--;
                }
                try {
                    // The foot can be pulled only when the list size is a non-zero multiple of
                    // pageNum. With pageNum 20: 40 items enables it, 35 means the last page came
                    // back short and disables it, 0 disables it.
                    if ((liveList.size() % pageNum == 0) && liveList.size() != 0) {
                        // The callback can arrive after the fragment has left its activity, so the
                        // pull view is touched only while both still exist.
                        if (getActivity() != null && pullView != null) {
                            pullView.setCanPullFoot(true);
                        }
                    } else {

                        if (getActivity() != null && pullView != null) {
                            pullView.setCanPullFoot(false);
                        }

                    }
                    // Posted on failure as well, so the handler still ends the head/foot
                    // animations and dismisses progress.
                    EventBus.getDefault().post(hotLiveListDataChange);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }

            }

            @Override
            public void onHttpSuccess(String s) {
                try {
                    // A parse error or a missing field throws into the catch below. liveList is
                    // then left as it was, and pageNo is not stepped back.
                    HomeShowHotResponse response = new Gson().fromJson(s, HomeShowHotResponse.class);
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        ArrayList<LiveItem> temp = response.data;
                        // Only refresh mode clears first. Page 1 replaces the old rows, while
                        // later pages are added after them.
                        if (currentMode != MODE_LOADMORE) {
                            liveList.clear();
                        }
                        liveList.addAll(temp);
                    } else if (currentMode == MODE_LOADMORE) {
                        pageNo--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Applies the same page-full rule as onException, here without the activity guard.
                if ((liveList.size() % pageNum == 0) && liveList.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
                    pullView.setCanPullFoot(false);
                }
                EventBus.getDefault().post(hotLiveListDataChange);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotLiveDataChange(HotLiveListDataChange event) {
        dismissProgress();
        if (event.tag.equals(catename)) {
            if (pullView != null) {
                pullView.headFinish();
                pullView.footFinish();
            }
            // An empty or never-created list shows ll_empty and keeps the adapter, if one exists,
            // in step with the now-empty list.
            if (liveList == null || liveList.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                // The grid lets go of its old rows.
                if (comonAdapter != null) {
                    comonAdapter.notifyDataSetChanged();
                }
                return;
            }
            ll_empty.setVisibility(View.GONE);
            // The first non-empty result builds the adapter and attaches the layout manager; later
            // results only notify it. The item animator is removed so these full refreshes are not
            // animated.
            if (comonAdapter != null) {
                comonAdapter.notifyDataSetChanged();
            } else {
                comonAdapter = new HotComonAdapter(getContext(), liveList);
                rv_livelist.setItemAnimator(null);
                rv_livelist.setLayoutManager(mHotGriLayoutM);
                rv_livelist.setAdapter(comonAdapter);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallToScrollTop(HotScrollEvent event) {


    }


    /**
     * Binds each LiveItem to a square cover cell with name, heat text, level, location and
     * optional badge images. Clicking a cell opens the room.
     */
    private class HotComonAdapter extends BaseAdapter<HotComonHolder, LiveItem> {

        public HotComonAdapter(Context context, ArrayList<LiveItem> datas) {
            super(context, datas);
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
            LiveItem item = null;
            try {
                // A position outside the list leaves the row unbound instead of crashing.
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
            if (item != null) {
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.coverRL.getLayoutParams();
                // Side length is half the screen minus 5 dp. For example, 1080 px at density 3
                // gives 540 − 15 = 525 px.
                relativeParams.width = headerWidth / 2 - DisplayUtil.dip2px(5, getContext());
                relativeParams.height = headerWidth / 2 - DisplayUtil.dip2px(5, getContext());
                holder.coverRL.setLayoutParams(relativeParams);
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
                // Each badge is shown only when its URL is non-empty and is set to GONE otherwise,
                // so a recycled row never keeps the previous item's badge.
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
            // Captured for the click handler. Room type "1" opens with mode2 0, type "2" with
            // mode2 3, and any other type passes no mode2. StopVideoEvent is posted after the room
            // is started. Exceptions thrown while doing this, such as a null item, are caught, and
            // the click then does nothing.
            LiveItem finalItem = item;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("roomnumber", finalItem.roomnumber);
                        if (finalItem.room_type.equals("1")) {
                            intent.putExtra("mode2", 0);
                        }
                        if (finalItem.room_type.equals("2")) {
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
     * Holds the cell's views, looked up once per inflated row.
     */
    private class HotComonHolder extends RecyclerView.ViewHolder {
        public ImageView tag_chenghao, tag_pk;
        public ImageView tag_xinxiu;
        public ImageView tag_dihuang;
        public ImageView iv_cover;
        public TextView tv_name, tv_redu, tag_location;
        public LevelView levelView;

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
