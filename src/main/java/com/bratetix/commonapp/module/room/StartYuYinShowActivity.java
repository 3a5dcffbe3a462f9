/*
 * Voice room for the anchor. It adds no permission step, so RoomScreenActivity opens the room
 * straight from afterOnCreate.
 */
package com.bratetix.commonapp.module.room;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.module.room.base.AnchorActivity;

/**
 * The anchor's voice (party) room.
 */
public class StartYuYinShowActivity extends AnchorActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, StartYuYinShowActivity.class);
    }
}
