/*
 * Binds live-room entries to grid cells, with an optional single header at adapter position 0, and
 * opens the watch screen when a cell is tapped. The header shifts every data row down by one, so
 * getItemCount, getItemViewType, the span lookup and the bind step all check viewHeader to agree
 * on that offset. Once a header is added to a grid list, the span lookup makes it cover every
 * column while each room takes one. Tapping a room starts WatchLiveActivity and then posts a
 * StopVideoEvent on the default EventBus.
 */
package com.bratetix.commonapp.module.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.module.home.hot.StopVideoEvent;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.pojo.home.LiveItem;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.view.MyRecyclerView;

import java.util.ArrayList;

import lib.recyclerview.GridLayoutManager;
import lib.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

public class ShowLiveAdapter extends BaseAdapter<ShowLiveHolder, LiveItem> {

    private ArrayList<LiveItem> mDatas;
    private Context mContext;
    /**
     * Null until addHeaderView sets it. Whether it is set is the only thing that decides if
     * position 0 is a header.
     */
    public View viewHeader;
    private int TYPE_HEADER = 1001;
    private int TYPE_NORMALL = 1002;
    /**
     * Screen width in pixels, read once in the constructor and used to size each cover.
     */
    private int headerWidth;

    private MyRecyclerView rv_livelist;

    public ShowLiveAdapter(Context context, ArrayList<LiveItem> data, MyRecyclerView rv) {
        super(context, data);

        this.mContext = context;
        this.mDatas = data;
        this.rv_livelist = rv;
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(context);
        headerWidth = displayMetrics.widthPixels;
    }

    @Override
    public int getItemCount() {

        if (viewHeader != null) {
            // One extra slot for the header, so three rooms give a count of four.
            return mDatas.size() + 1;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        return TYPE_NORMALL;
    }


    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // A row layout is inflated for every view type. For the header type, createViewHolder
        // ignores it and wraps viewHeader instead.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_home_showlive, parent, false);
    }


    @Override
    protected ShowLiveHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {

        if (viewType == TYPE_HEADER) {
            return new ShowLiveHolder(viewHeader);
        }
        return new ShowLiveHolder(itemView);
    }


    @Override
    protected void afterBindViewHolder(final ShowLiveHolder holder, int position) {

        // The header binds nothing; a data row is bound with or without a header.
        if (isHeaderView(position)) {
            return;
        }
        // Converts the adapter position to a data index past the header, if any; for example,
        // position 3 reads item 2 under a header.
        if (haveHeaderView()) {
            position--;
        }
        final LiveItem item;
        try {
            item = getItem(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }
        if (item == null) {
            return;
        }
        RelativeLayout.LayoutParams LayoutParams_Pic = (RelativeLayout.LayoutParams) holder.coverRL.getLayoutParams();
        // Each cover is a square of half the screen width less DisplayUtil.dip2px(10). If that
        // returns 30 on a 1080-pixel-wide screen, each side is 540 - 30 = 510 pixels.
        LayoutParams_Pic.width = headerWidth / 2 - DisplayUtil.dip2px(10, getContext());
        LayoutParams_Pic.height = headerWidth / 2 - DisplayUtil.dip2px(10, getContext());
        holder.coverRL.setLayoutParams(LayoutParams_Pic);

        // A null or empty location falls back to a fixed placeholder text, so a recycled cell
        // never keeps the previous room's location.
        if (!TextUtils.isEmpty(item.location)) {
            holder.tag_location.setText(item.location);
        }else {
            holder.tag_location.setText("火星");
        }



        holder.tv_name.setText(item.nickname);
        holder.tv_redu.setText(item.redu);
        holder.levelView.setLevel(item.starlevel);
        ImageUtil.showUrlnew(getContext(), holder.iv_cover, item.live_banner);


        //称号
        if (item.chenghao != null && !item.chenghao.equals("")) {
            holder.tag_chenghao.setVisibility(View.VISIBLE);
            ImageUtil.showUrlnew(getContext(), holder.tag_chenghao, item.chenghao);
        } else {
            holder.tag_chenghao.setVisibility(View.GONE);
        }

        // Each tag image follows the same rule: it is shown and loaded when its URL is non-null
        // and non-empty, and set to GONE otherwise, so a recycled cell never keeps an old tag.
        if (item.dhtj_icon != null && !item.dhtj_icon.equals("")) {
            holder.tag_dihuang.setVisibility(View.VISIBLE);
            ImageUtil.showUrlnew(getContext(), holder.tag_dihuang, item.dhtj_icon);
        } else {
            holder.tag_dihuang.setVisibility(View.GONE);
        }

        //新秀
        if (item.xinxiu_icon != null && !item.xinxiu_icon.equals("")) {
            holder.tag_xinxiu.setVisibility(View.VISIBLE);
            ImageUtil.showUrlnew(getContext(), holder.tag_xinxiu, item.xinxiu_icon);
        } else {
            holder.tag_xinxiu.setVisibility(View.GONE);
        }

        //pk
        if (item.pk_icon != null && !item.pk_icon.equals("")) {
            holder.tag_pk.setVisibility(View.VISIBLE);
            ImageUtil.showUrlnew(getContext(), holder.tag_pk, item.pk_icon);
        } else {
            holder.tag_pk.setVisibility(View.GONE);
        }



        // The listener captures this row's item and is replaced on every bind, so a recycled cell
        // opens the room it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {
                    Intent intent = new Intent();
                    intent.putExtra("roomnumber", item.roomnumber);

                    // A room_type of "1" sends mode2 0 and "2" sends mode2 3; any other value
                    // sends no mode2 extra. A null room_type throws here and is caught below, so
                    // nothing starts and no event is posted.
                    if(item.room_type.equals("1")){
                        intent.putExtra("mode2", 0);
                    }
                    if(item.room_type.equals("2")){
                        intent.putExtra("mode2", 3);
                    }

                        WatchLiveActivity.startFrom(getContext(), intent);
                    // 通知停止视频
                    EventBus.getDefault().post(new StopVideoEvent());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }




    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        // Takes the attached RecyclerView only when the constructor was given none, then applies
        // the span lookup to whichever list is held.
        try{
        //rv_livelist 为空时使用当前的 RecyclerView
        if (rv_livelist == null && rv_livelist != recyclerView)
             rv_livelist = (MyRecyclerView) recyclerView;
            ifGridLayoutManager();
        }catch(Exception e){
            e.printStackTrace();
        }


    }


    /**
     * 判断是否有headview
     */
    private boolean haveHeaderView() {
        return viewHeader != null;
    }


    /**
     * 判断当前的下标，是否是header 下标刚好为0
     *
     * @param pos 当前的下标
     * @return true :当前为header, false : 不是header
     */
    private boolean isHeaderView(int pos) {
        return haveHeaderView() && pos == 0;
    }

    /**
     * 设置GridLayoutManager
     */
    private void ifGridLayoutManager() {
        // With no list held yet, the lookup is skipped; onAttachedToRecyclerView applies it once a
        // list attaches.
        if(rv_livelist==null){
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv_livelist.getLayoutManager();
        // Only a lib.recyclerview GridLayoutManager gets the lookup; any other layout manager is
        // left unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a header and four columns, position 0 takes all four spans and every
                    // room takes one.
                    return isHeaderView(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }


    /**
     * 添加 HeaderView
     *
     * @param headerView HeaderView
     */
    public void addHeaderView(View headerView) {
        // Only one header is allowed. A second call throws IllegalStateException and leaves the
        // first header in place.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.viewHeader = headerView;
            // Reapplies the span lookup so the new header covers the full width, then reports an
            // insert at 0 so existing rows shift down by one.
            ifGridLayoutManager();
            notifyItemInserted(0);
        }
    }


}
