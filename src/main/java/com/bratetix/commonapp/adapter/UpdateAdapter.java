/*
 * Gives a RecyclerView one row per string of the list, using the item_update_content layout and
 * writing the string into its tv_content text view; the holder finds that view once, when the row
 * is made.
 */
package com.bratetix.commonapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;

import java.util.List;

/**
 * One row per line of the update's change list; a null list shows no rows.
 */
public class UpdateAdapter extends RecyclerView.Adapter<UpdateAdapter.Holder> {
    private final List<String> list;

    public UpdateAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row gets the parent's layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_content, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only called for positions below getItemCount, so a null list, which counts as 0 rows,
        // never reaches list.get here.
        holder.tv_content.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_content;

        Holder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
