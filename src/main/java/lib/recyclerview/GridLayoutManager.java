/*
 * Thin subclass of the AndroidX GridLayoutManager that exposes only its context and span-count
 * constructor.
 */
package lib.recyclerview;

import android.content.Context;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
