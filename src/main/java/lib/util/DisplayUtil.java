/*
 * Reads the display metrics of a context's resources for screen size and dp conversion.
 */
package lib.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics and dp conversion.
 */
public class DisplayUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int dip2px(float dpValue, Context context) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dpValue * getDisplayMetrics(context).density + 0.5f);
    }
}
