/*
 * A list-backed RecyclerView adapter that splits row creation into a view step and a holder step,
 * and binding into afterBindViewHolder. The list can be replaced wholesale with notifyAll or grown
 * in place with appendData, which notifies only the inserted range.
 */
package com.bratetix.commonapp.application.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter over a list: createItemView makes a row's view, createViewHolder its
 * holder, afterBindViewHolder fills it.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    private final Context context;
    /**
     * Not final, because notifyAll swaps it. appendData adds into this same object, so the
     * caller's list grows as well.
     */
    private ArrayList<T> list;

    public BaseAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public T getItem(int position) {
        // With a null list this throws NullPointerException instead.
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * A row's view, handed to createViewHolder; null when the holder makes its own.
     */
    public View createItemView(ViewGroup parent, int viewType) {
        // The default null reaches createViewHolder as its itemView.
        return null;
    }

    protected abstract VH createViewHolder(ViewGroup parent, View itemView, int viewType);

    protected abstract void afterBindViewHolder(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, createItemView(parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        afterBindViewHolder(holder, position);
    }

    /**
     * Shows this list instead of the current one.
     */
    public void notifyAll(ArrayList<T> data) {
        // A null list is allowed and counts as 0 rows.
        list = data;
        notifyDataSetChanged();
    }

    /**
     * Adds data after the current rows.
     */
    public void appendData(ArrayList<T> data) {
        // Nothing to add means no notification either.
        if (data == null || data.isEmpty()) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        int start = list.size();
        list.addAll(data);
        // Example: with 10 rows, appending 5 notifies an insertion of 5 rows at position 10.
        notifyItemRangeInserted(start, data.size());
    }
}
