/*
 * Decoration that pads every item on all four sides by the same rule.
 */
package com.bratetix.commonapp.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves space pixels between neighbouring items, in lists and grids alike. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        // Each side gets about half, so two neighbours add up to the full space: 5 gives 2 on top
        // and left and 3 on bottom and right, 5 between items; outer edges get only their half.
        outRect.set(half, half, space - half, space - half);
    }
}
