/*
 * Binds DynamicItem entries to video cover cards in a RecyclerView and opens WatchLiveActivity in
 * video mode when a cover is tapped. The constructor works out the cover sizes once from the
 * screen width. Each bind reads the item at its position, fills in the title, like count and cover
 * image, and sets a click handler that starts the room and then posts a StopVideoEvent.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.hot.StopVideoEvent;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.pojo.dynamic.DynamicItem;
import com.bratetix.commonapp.util.ImageUtil;

import java.util.ArrayList;
import java.util.Random;

import lib.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

public class VideoListAdapter extends BaseAdapter<VideoListAdapter.ViewHolder, DynamicItem> {

    private int mCoverSpace;
    private int mCoverLongSize;
    private int[] randomArr = new int[20];
    private ItemClickCallback onItemClickCallback;

    public VideoListAdapter(Context context, ArrayList<DynamicItem> arrayList) {
        super(context, arrayList);
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(getContext());
        // Half of the screen width minus 25dp; for example, a 1080px screen where dip2px returns
        // 75 gives (1080 - 75) / 2 = 502.
        mCoverSpace = (dm.widthPixels - DisplayUtil.dip2px(25, getContext())) / 2;
        // Multiplying before dividing keeps integer precision: 502 * 233 / 175 = 668, which is a
        // 175:233 width-to-height shape.
        mCoverLongSize = mCoverSpace * 233 / 175;
        Random random = new Random();
        for (int i = 0; i < randomArr.length; i++) {
            randomArr[i] = random.nextInt(100000);
        }
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself, and parent is
        // still passed so the root layout params are resolved; convertView and viewType are not
        // used.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_video_list, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    protected void afterBindViewHolder(ViewHolder holder, int position) {
        holder.showData(position);
    }

    public void setOnItemClickCallback(ItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    public interface ItemClickCallback {
        void jump(String roomID);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvHeartNum;
        private ImageView ivCover;

        public ViewHolder(View itemView) {
            super(itemView);

            this.ivCover = itemView.findViewById(R.id.ivCover);
            this.tvTitle = itemView.findViewById(R.id.tvTitle);
            this.tvHeartNum = itemView.findViewById(R.id.tvHeartNum);
        }

        public void showData(int position) {
            DynamicItem data = getItem(position);
            ivCover.getLayoutParams().height = mCoverSpace;
            ivCover.getLayoutParams().height = mCoverLongSize;
            if (data != null) {
                tvTitle.setText(data.content);
                tvHeartNum.setText(data.like_num);
                ImageUtil.showUrl(getContext(), ivCover, NetConfig.getImageUrl(data.user.live_banner));
                // The listener is replaced on every bind, so a recycled holder opens the item it
                // now shows; the lambda captures data for that position.
                ivCover.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("dynamicid", data.id);
                    intent.putExtra("mode2", WatchLiveActivity.MODE2_VIDEO);
                    intent.putExtra("pwdentry", true);
                    intent.putExtra("videopath", data.vod_id);
                    intent.putExtra("roomnumber", data.user.haoma);
                    // The intent carries the dynamic id, the video mode constant, vod_id as
                    // videopath and the user's room number, and StopVideoEvent is posted after the
                    // launch call.
                    WatchLiveActivity.startFrom(getContext(), intent);
                    EventBus.getDefault().post(new StopVideoEvent());
                });
            }
        }
    }
}
