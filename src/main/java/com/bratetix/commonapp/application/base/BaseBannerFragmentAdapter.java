/*
 * A FragmentPagerAdapter that pages through a fixed list of fragment instances.
 */
package com.bratetix.commonapp.application.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One ConvenientBanner page per fragment of the list. The pages get setUserVisibleHint as they are
 * shown and hidden, which the fragments' visibility hooks rest on.
 */
public class BaseBannerFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final ArrayList<T> list;

    /**
     * The one-argument super constructor keeps the behavior in which pages get setUserVisibleHint
     * calls; the resume-only-current behavior would not make them.
     */
    @SuppressWarnings("deprecation")
    public BaseBannerFragmentAdapter(Context context, FragmentManager fm, ArrayList<T> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public T getItem(int position) {
        // The same instance is returned each time; FragmentPagerAdapter asks for it only when no
        // fragment is already attached for that position.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
