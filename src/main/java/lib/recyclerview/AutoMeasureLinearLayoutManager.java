/*
 * A LinearLayoutManager with auto-measure forced on, so RecyclerView sizes itself from laid-out
 * children.
 */
package lib.recyclerview;

import android.content.Context;

/** Vertical list that measures its items, so a wrap_content RecyclerView takes their full height. */
public class AutoMeasureLinearLayoutManager extends LinearLayoutManager {

    public AutoMeasureLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
