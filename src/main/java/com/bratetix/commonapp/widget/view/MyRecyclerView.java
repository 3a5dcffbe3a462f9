/*
 * RecyclerView with one helper that jumps to a position with a pixel offset when the layout
 * manager supports it.
 */
package com.bratetix.commonapp.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the item at position offset pixels from the top (linear and grid layouts). */
    public void scrollToPositionWithOffset(int position, int offset) {
        // Halts a running fling first, which would otherwise keep moving the list after the jump.
        stopScroll();
        LayoutManager lm = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids also take this branch.
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, offset);
        } else {
            // Other layout managers only bring the item into view; the offset is ignored.
            scrollToPosition(position);
        }
    }
}
