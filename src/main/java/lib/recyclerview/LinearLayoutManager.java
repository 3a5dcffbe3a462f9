/*
 * Subclass of the AndroidX LinearLayoutManager that offers its two common constructors;
 * AutoMeasureLinearLayoutManager builds on it.
 */
package lib.recyclerview;

import android.content.Context;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
