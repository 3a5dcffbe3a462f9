/*
 * Entry point only: startFrom passes the caller's intent and this class to the base activity's
 * open helper.
 */
package com.bratetix.commonapp.widget.activity;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class ShareActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, ShareActivity.class);
    }
}
