/*
 * Help screen entry: startFrom calls the inherited open with a null intent.
 */
package com.bratetix.commonapp.module.setting.help;

import android.content.Context;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class HelpActivity extends PlainScreenActivity {
    public static void startFrom(Context context) {
        open(context, null, HelpActivity.class);
    }
}
