/*
 * Holds direct references to one live-room cell's views, looked up once by id so binding does not
 * search the view tree again. These are the name text, the cover image and its container, the
 * level view, the location and redu texts, and four tag images.
 */
package com.bratetix.commonapp.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.widget.view.LevelView;

public class ShowLiveHolder extends RecyclerView.ViewHolder{
    public TextView tv_name;

    public ImageView iv_cover;
    public RelativeLayout coverRL;

    public ImageView tag_pk;
    public ImageView tag_xinxiu;
    public ImageView tag_dihuang;
    public ImageView tag_chenghao;
    public TextView tv_redu;
public LevelView levelView;
    public TextView tag_location;


    /**
     * The adapter also wraps its header view in this holder. There these lookups can return null
     * if the header lacks these ids, and the adapter's bind step returns early for the header.
     */
    public ShowLiveHolder(View itemView) {
        super(itemView);
        tag_chenghao= itemView.findViewById(R.id.tag_chenghao);
        tv_name= itemView.findViewById(R.id.tv_name);
        iv_cover= itemView.findViewById(R.id.iv_cover);
        coverRL= itemView.findViewById(R.id.coverRL);
        tag_xinxiu= itemView.findViewById(R.id.tag_xinxiu);
        tag_dihuang= itemView.findViewById(R.id.tag_dihuang);
        tag_pk= itemView.findViewById(R.id.tag_pk);
        levelView= itemView.findViewById(R.id.levelView);
        tv_redu= itemView.findViewById(R.id.tv_redu);
        tag_location= itemView.findViewById(R.id.tag_location);
    }
}
