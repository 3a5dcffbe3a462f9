/*
 * Holds the icon and name views of one grid cell. They are looked up once when the holder is made,
 * so binding avoids repeated lookups. A field is null if the layout lacks that id.
 */
package com.bratetix.commonapp.module.room.anchor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;

/**
 * One cell of the room function grid (item_func_dialog).
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivIcon;
    public TextView tvName;

    public ViewHolder(View itemView) {
        super(itemView);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_name);
    }
}
