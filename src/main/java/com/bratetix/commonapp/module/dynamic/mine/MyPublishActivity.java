/*
 * Screen with no code of its own: startFrom passes the context, the given intent and this class on
 * to open.
 */
package com.bratetix.commonapp.module.dynamic.mine;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class MyPublishActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, MyPublishActivity.class);
    }
}
