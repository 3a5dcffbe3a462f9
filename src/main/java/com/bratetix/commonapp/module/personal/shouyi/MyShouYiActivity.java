/*
 * Adds only a launcher: startFrom passes the caller's context and intent to
 * PlainScreenActivity.open with MyShouYiActivity.class.
 */
package com.bratetix.commonapp.module.personal.shouyi;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class MyShouYiActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, MyShouYiActivity.class);
    }
}
