/*
 * Routes work to the main thread through a single Handler on the main looper, created when the
 * class loads.
 */
package com.bratetix.commonapp.module.room.anchor.alirtcUtil;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs at once on the main thread, otherwise posts it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Posted work runs later, after the caller has returned.
            MAIN.post(runnable);
        }
    }
}
