/*
 * Opens the voice room; on back with a room loaded, it sends the room to FloatWindowService with
 * the "Show" action and moves the task to the background rather than finishing, so the activity
 * stays alive behind the floating window.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bratetix.commonapp.module.room.FloatWindowService;
import com.bratetix.commonapp.module.room.base.ViewerActivity;

/**
 * The voice room. Back keeps it open behind the floating window (YuYinWindow), which brings it
 * back or closes it.
 */
public class AudioPullActivity2 extends ViewerActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, AudioPullActivity2.class);
    }

    @Override
    public void onBackPressed() {
        // Without room info there is nothing to float, so back behaves normally.
        if (mRoomInfo == null) {
            super.onBackPressed();
            return;
        }
        isforce = "1";
        Intent intent = new Intent(getApplicationContext(), FloatWindowService.class);
        intent.setAction("Show");
        intent.putExtra("roominfo", mRoomInfo);
        // From API 26 a service started here must go through startForegroundService.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        moveTaskToBack(true);
    }
}
