/*
 * Entry point for a resting anchor's room: startFrom passes the caller's intent and this class to
 * the inherited open.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.module.room.base.ViewerActivity;

/**
 * The room of an anchor who is not live.
 */
public class RestRoomActivity extends ViewerActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, RestRoomActivity.class);
    }
}
