/*
 * Adds only a launcher: startFrom passes the caller's context and intent to
 * PlainScreenActivity.open with MyLiveTimeActivity.class.
 */
package com.bratetix.commonapp.module.personal.livetime;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class MyLiveTimeActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, MyLiveTimeActivity.class);
    }
}
