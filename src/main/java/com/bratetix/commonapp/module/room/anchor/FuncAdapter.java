/*
 * Binds a list of RoomFootMenu entries into item_func_dialog rows. Each row loads its icon from
 * the entry's URL and shows its text, and a tap on the row is reported to a Callback with that
 * row's position.
 */
package com.bratetix.commonapp.module.room.anchor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.pojo.room.RoomFootMenu;
import com.bratetix.commonapp.util.ImageUtil;

import java.util.ArrayList;

public class FuncAdapter extends BaseAdapter<ViewHolder, RoomFootMenu> {

    Callback callback;

    public FuncAdapter(Context context, ArrayList<RoomFootMenu> datas, Callback callback) {
        super(context, datas);
        this.callback = callback;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_func_dialog, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    protected void afterBindViewHolder(ViewHolder holder, int position) {
        RoomFootMenu roomFootMenu = getItem(position);
        // A position with no item is left without icon, text or click listener.
        if (roomFootMenu == null) {
            return;
        }
        ImageUtil.showUrl(getContext(), holder.ivIcon, roomFootMenu.icon);
        holder.tvName.setText(roomFootMenu.text);
        holder.itemView.setOnClickListener(v -> {
            // Passes the position captured at bind time, so the callback gets an index into the
            // data list rather than the item itself.
            callback.callback(position);
        });
    }

    public interface Callback {
        void callback(int position);
    }
}
