/*
 * A PagerAdapter that builds each banner page from a list item through three subclass steps: view,
 * holder, bind. The view added to the pager is also the key object, so isViewFromObject compares
 * identity. Because getItemPosition always answers POSITION_NONE, a data change rebuilds every
 * page rather than reusing pages.
 */
package com.bratetix.commonapp.application.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import lib.viewpager.banner.adapter.ViewHolder;

/**
 * Pages of a ConvenientBanner made from a list: each page's view comes from createItemView, is
 * wrapped by createViewHolder and filled by onBindViewHolder. notifyDataSetChanged rebuilds every
 * page from the (same) list.
 */
public abstract class BaseBannerAdapter<VH extends ViewHolder, T> extends PagerAdapter {

    private final Context context;
    /**
     * The caller's list itself; changes the caller makes appear after notifyDataSetChanged.
     */
    private final ArrayList<T> datas;

    public BaseBannerAdapter(Context context, ArrayList<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public abstract View createItemView(ViewGroup parent, int viewType);

    public abstract VH createViewHolder(ViewGroup parent, View itemView, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public Context getContext() {
        return context;
    }

    /** Throws IndexOutOfBoundsException for a position outside the list. */
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // There is one kind of page, so the view type is always 0.
        View view = createItemView(container, 0);
        VH holder = createViewHolder(container, view, 0);
        onBindViewHolder(holder, position);
        // holder.itemView is what gets added and returned, so it is this view, not necessarily the
        // one from createItemView, that destroyItem later removes.
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
