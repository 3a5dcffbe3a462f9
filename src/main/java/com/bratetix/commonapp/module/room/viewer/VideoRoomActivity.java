/*
 * Entry point for a short video's room: startFrom passes the caller's intent and this class to the
 * inherited open.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.module.room.base.ViewerActivity;

/**
 * A short video's room.
 */
public class VideoRoomActivity extends ViewerActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, VideoRoomActivity.class);
    }
}
