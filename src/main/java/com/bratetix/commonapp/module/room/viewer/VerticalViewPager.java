/*
 * A plain ViewPager subclass with the two standard constructors, so it can be built in code or
 * inflated from XML; it adds no behaviour of its own.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Only named as a field type by ZhiBoJianViewPager2Activity, which moves between rooms itself.
 */
public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
