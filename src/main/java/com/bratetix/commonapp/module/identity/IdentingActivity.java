/*
 * Screen with no code of its own: startFrom passes the context, the caller's intent and this class
 * to open.
 */
package com.bratetix.commonapp.module.identity;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class IdentingActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, IdentingActivity.class);
    }
}
