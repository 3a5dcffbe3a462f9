/*
 * startFrom packs the record type into a new intent as the int extra "type" and opens the screen
 * through PlainScreenActivity.open.
 */
package com.bratetix.commonapp.module.personal.record;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class BalanceRecordActivity extends PlainScreenActivity {
    public static void startFrom(Context context, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        open(context, intent, BalanceRecordActivity.class);
    }
}
