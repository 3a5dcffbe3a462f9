/*
 * Adds only a launcher: startFrom passes the caller's context and intent to
 * PlainScreenActivity.open with SysNewsListActivity.class.
 */
package com.bratetix.commonapp.module.message.sys;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class SysNewsListActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, SysNewsListActivity.class);
    }
}
