/*
 * Entry point for the full-screen live room: startFrom passes the caller's intent and this class
 * to the inherited open.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.module.room.base.ViewerActivity;

/**
 * The live room in full-screen mode.
 */
public class FullScreenPullActivity extends ViewerActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, FullScreenPullActivity.class);
    }
}
