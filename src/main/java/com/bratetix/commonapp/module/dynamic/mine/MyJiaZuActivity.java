/*
 * Screen with no code of its own: startFrom hands the context, the caller's intent and this class
 * to open.
 */
package com.bratetix.commonapp.module.dynamic.mine;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class MyJiaZuActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, MyJiaZuActivity.class);
    }
}
