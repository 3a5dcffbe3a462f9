/*
 * Builds the home "hot" header: an ad banner above a two-column grid of live rooms, both inflated
 * from one layout into this LinearLayout. Data is not fetched here; a caller takes the
 * HotHeaderListener from onGetDatas and pushes room lists through onHotTop and ad lists through
 * onAD, which create or refresh the adapters held in this header's fields. Grid cells are sized
 * from the screen width captured at construction. Tapping a room opens WatchLiveActivity and posts
 * StopVideoEvent, and tapping an ad opens an identity screen, an in-app web page or the system
 * browser.
 */
package com.bratetix.commonapp.module.home;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.application.base.BaseBannerAdapter;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.config.UrlHelper;
import com.bratetix.commonapp.module.home.hot.StopVideoEvent;
import com.bratetix.commonapp.module.identity.IdentingActivity;
import com.bratetix.commonapp.module.identity.IdentityActivity;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.pojo.home.AdvItem;
import com.bratetix.commonapp.pojo.home.LiveItem;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.HotHeaderListener;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.bratetix.commonapp.widget.view.LevelView;
import com.bratetix.commonapp.widget.view.MyRecyclerView;

import java.util.ArrayList;

import lib.recyclerview.GridLayoutManager;
import lib.util.DisplayUtil;
import lib.util.IntentUtil;
import lib.viewpager.banner.ConvenientBanner;
import lib.viewpager.banner.adapter.ViewHolder;

import org.greenrobot.eventbus.EventBus;

public class HomeHotHeader extends LinearLayout implements View.OnClickListener {

    private RelativeLayout advRL;
    private ConvenientBanner cb_adv;
    private AdvBannerAdapter advAdapter;
    private ArrayList<AdvItem> mAdvs;
    private LinearLayout ll_hotall;
    private LinearLayout ll_hot_top;
    private int mCurrentPlayPos = 1;
    private ArrayList<LiveItem> hotTopList;
    private DiHuangAdapter diHuangAdapterTop6;
    private MyRecyclerView rv_hot_top;
    private Context mContext;
    private GridLayoutManager mHotGriLayoutM;
    /**
     * Column count for the room grid; cell size in afterBindViewHolder assumes it, taking half the
     * width each.
     */
    private final int mHotGriSpan = 2;
    private boolean haveListData = true;
    /**
     * Screen width in pixels, read once per constructor, so cells keep the width seen at
     * construction.
     */
    private int headerWidth;


    public HomeHotHeader(Context context) {
        super(context);
        mContext = context;
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(context);
        headerWidth = dm.widthPixels;
        // Passing this as root attaches the inflated children directly to this LinearLayout, and
        // the returned view is this header itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_hot_header, this);
        setView(view);
    }

    public HomeHotHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(context);
        headerWidth = dm.widthPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_hot_header, this);
        setView(view);
    }

    public HomeHotHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(context);
        headerWidth = dm.widthPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_hot_header, this);
        setView(view);

    }

    /**
     * Besides finding views, this gives mAdvs a non-null empty list, so the first onAD call always
     * counts as a new list.
     */
    private void setView(View view) {
        mHotGriLayoutM = new GridLayoutManager(mContext, mHotGriSpan);
        hotTopList = new ArrayList<>();
        mAdvs = new ArrayList<>();
        ll_hotall = view.findViewById(R.id.ll_hotall);
        ll_hot_top = view.findViewById(R.id.ll_hot_top);
        rv_hot_top = view.findViewById(R.id.rv_hot_top);

        advRL = view.findViewById(R.id.advRL);
        cb_adv = view.findViewById(R.id.cb_adv);
    }

    /**
     * Each call returns a fresh listener, but every listener writes the same fields of this
     * header. The visibility and release callbacks do nothing.
     */
    public HotHeaderListener onGetDatas() {
        return new HotHeaderListener() {
            @Override
            public void onHotTop(ArrayList<LiveItem> list) {
                // The field takes even a null or empty list; in that case nothing else runs and
                // the grid keeps what it showed.
                hotTopList = list;
                if (hotTopList != null && hotTopList.size() != 0) {
                    // The adapter is built from the first non-empty list. Later calls hand it the
                    // list they bring.
                    if (diHuangAdapterTop6 != null) {
                        diHuangAdapterTop6.notifyAll(hotTopList);
                    } else {
                        diHuangAdapterTop6 = new DiHuangAdapter(mContext, hotTopList);
                        // The layout manager is attached only once, together with the first
                        // adapter.
                        rv_hot_top.setLayoutManager(mHotGriLayoutM);
                        rv_hot_top.setAdapter(diHuangAdapterTop6);
                        diHuangAdapterTop6.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onVisible() {

            }

            @Override
            public void onInVisible() {

            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onAD(ArrayList<AdvItem> list) {
                // Reference comparison, not contents: handing back the same ArrayList after
                // changing it gives false and leads only to notifyDataSetChanged below.
                boolean newList = list != mAdvs;
                mAdvs = list;
                if (mAdvs == null || mAdvs.size() == 0) {
                    // A null or empty list hides the whole ad area and leaves advAdapter in place.
                    // The next non-empty list is a different reference, so it is rebuilt.
                    advRL.setVisibility(GONE);
                } else {
                    advRL.setVisibility(View.VISIBLE);
                    // Banner setup runs for each new ad list. Indicator and auto-turning are
                    // decided by its size, and the same list again only triggers a refresh.
                    if (advAdapter == null || newList) {
                        advAdapter = new AdvBannerAdapter(getContext(), mAdvs);
                        cb_adv.setAdapter(advAdapter);
                        // With a single ad no indicator is shown, and this call starts neither
                        // looping nor turning.
                        if (mAdvs.size() == 1) {
                            cb_adv.setPageIndicatorVisible(false);
                        } else {
                            cb_adv.setPageIndicatorOrientation(ConvenientBanner.PageIndicatorOrientation.HORIZONTAL);// 设置指示器的方向
                            cb_adv.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.BOTTOM, ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);// 设置圆点指示器位置
                            cb_adv.setPageIndicatorVisible(true);
                            // The pair is the unselected and the selected dot drawable, followed
                            // by the number of dots.
                            cb_adv.setPageIndicator(new int[]{R.drawable.shape_indicator_no, R.drawable.shape_indicator_on}, mAdvs.size());
                            cb_adv.setCanLoop(true);//根据需要是否循环播放
                            // Auto-turning advances a page every 5000 ms.
                            cb_adv.startTurning(5000);
                        }
                        advAdapter.notifyDataSetChanged();
                    } else {
                        advAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * Holds the views of one item_home_dihuang grid cell.
     */
    private class DiHuangHolder extends RecyclerView.ViewHolder {
        public ImageView tag_chenghao;
        public TextView tv_name;
        public RelativeLayout coverRL;
        public ImageView iv_cover;
        public TextView tag_location;
        public TextView tv_redu;
        public ImageView tag_xinxiu;
        public ImageView tag_dihuang;
        public ImageView tag_pk;
        public LevelView levelView;

        public DiHuangHolder(View itemView) {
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

    private class DiHuangAdapter extends BaseAdapter<DiHuangHolder, LiveItem> {

        public DiHuangAdapter(Context context, ArrayList<LiveItem> datas) {
            super(context, datas);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_dihuang, parent, false);
        }

        @Override
        protected DiHuangHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
            return new DiHuangHolder(convertView);
        }

        @Override
        protected void afterBindViewHolder(DiHuangHolder holder, int position) {
            LiveItem item;
            // An out-of-range position is printed and binding stops there, so no click listener is
            // set for that cell.
            try {
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;

            }
            if (item != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.coverRL.getLayoutParams();
                // Square cover of half the screen width less 5dp. Example: headerWidth 1080 and
                // dip2px giving 15 yields 525 px for both sides.
                layoutParams.width = headerWidth / 2 - DisplayUtil.dip2px(5, getContext());
                layoutParams.height = headerWidth / 2 - DisplayUtil.dip2px(5, getContext());
                holder.coverRL.setLayoutParams(layoutParams);
                if (!TextUtils.isEmpty(item.location)) {
                    holder.tag_location.setText(item.location);
                } else {
                    // Cells with no location show a fixed fallback text.
                    holder.tag_location.setText("火星");
                }
                holder.tv_name.setText(item.nickname);
                holder.tv_redu.setText(item.redu);
                holder.levelView.setLevel(item.starlevel);
                ImageUtil.showUrlnew(getContext(), holder.iv_cover, item.live_banner);
                // Each badge image is shown only when its URL field is non-null and non-empty.
                // Otherwise it is set GONE, so a recycled cell does not keep the badge of an
                // earlier room.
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
            // The click passes the room number, plus mode2 0 for room_type "1" or 3 for room_type
            // "2"; any other type gets no mode2 extra.
            holder.itemView.setOnClickListener(new OnClickListener() {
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
                        // Posted after the room screen is started, for subscribers on the default
                        // bus.
                        EventBus.getDefault().post(new StopVideoEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private class AdvHolder extends ViewHolder {
        public ImageView iv_adv;

        public AdvHolder(View view) {
            super(view);
            iv_adv = view.findViewById(R.id.iv_adv);
        }
    }

    /**
     * Feeds the ad banner, one AdvItem per page, with each page's click routed by the item's
     * fields.
     */
    private class AdvBannerAdapter extends BaseBannerAdapter<AdvHolder, AdvItem> {

        public AdvBannerAdapter(Context context, ArrayList<AdvItem> datas) {
            super(context, datas);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_banner_adv, parent, false);
        }

        @Override
        public AdvHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new AdvHolder(view);
        }

        @Override
        public void onBindViewHolder(AdvHolder holder, int position) {
            AdvItem item;
            try {
                // An out-of-range position is printed and the page is left without image or click
                // listener.
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;

            }
            // The banner field is turned into a full image URL by NetConfig before loading.
            ImageUtil.showUrl(getContext(), holder.iv_adv, NetConfig.getImageUrl(item.banner));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rank 9 ads lead to identity screens: IdentingActivity when the user is
                    // verified or being verified, otherwise IdentityActivity. Both start from the
                    // header's own context.
                    if (item.rank == 9) //认证
                    {

                        if (App.getApp().getUserInfo().isVerified() || App.getApp().getUserInfo().isVerifing()) {
                            IdentingActivity.startFrom(mContext, null);
                        } else {
                            IdentityActivity.startFrom(mContext, null);
                        }

                    } else {
                        // When app_open equals TAG_SYSWEB the URL, with the user token added, goes
                        // to the system browser. Otherwise WebActivity receives the token URL,
                        // title, share picture and the plain URL without token for sharing.
                        if (AdvItem.TAG_SYSWEB.equals(item.app_open)) {
                            mContext.startActivity(IntentUtil.getExplorerIntent(UrlHelper.paramUrlToken(item.url, App.getApp().getUserInfo().token)));
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("url", UrlHelper.paramUrlToken(item.url, App.getApp().getUserInfo().token));
                            intent.putExtra("title", item.title);
                            intent.putExtra("sharepic", NetConfig.getImageUrl(item.banner));
                            intent.putExtra("shareurl", item.url);
                            WebActivity.startFrom(getContext(), intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Finds the Activity behind a context. Application and Service contexts give null; other
     * wrappers are unwrapped via getBaseContext until an Activity or a non-wrapper is reached,
     * e.g. a ContextThemeWrapper around an Activity returns that Activity.
     */
    public static Activity getActivityFromContext(Context context) {
        if (null == context) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof Application) {
            return null;
        } else if (context instanceof Service) {
            return null;
        } else {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }

}
