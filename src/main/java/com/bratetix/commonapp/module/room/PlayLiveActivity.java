/*
 * Opens the live play screen through PlainScreenActivity.open with the caller's intent; the class
 * adds nothing else.
 */
package com.bratetix.commonapp.module.room;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class PlayLiveActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, PlayLiveActivity.class);
    }
}
