/*
 * Pumps Robolectric's main looper while a test waits for asynchronous work.
 */
package com.bratetix.commonapp.util;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Await {

    /**
     * Runs the main looper, where HttpUtils posts its callbacks from OkHttp's thread, until done
     * holds or 5 s have passed.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs callbacks posted just before the loop ended. A timeout never fails
        // here, so callers assert on the result afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
