/*
 * Adds only a launcher: startFrom passes the caller's context and intent to
 * PlainScreenActivity.open with EditInfoActivity.class.
 */
package com.bratetix.commonapp.module.personal.edit;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class EditInfoActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, EditInfoActivity.class);
    }
}
