/*
 * Screen with no code of its own: its startFrom passes the context, the caller's intent and this
 * class to open.
 */
package com.bratetix.commonapp.module.dynamic.publish;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class RecordVideoPreActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, RecordVideoPreActivity.class);
    }
}
