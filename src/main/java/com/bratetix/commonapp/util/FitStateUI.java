package com.bratetix.commonapp.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour helper: the flag lets the window draw the system bar background, without which
 * setStatusBarColor has no effect.
 */
public class FitStateUI {

    /**
     * Paints the status bar with the colour resource colorRes.
     */
    public static void setWindowStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
