/*
 * A plain screen whose static entry opens this class with the caller's intent and extras.
 */
package com.bratetix.commonapp.module.ZhenAiTuan;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class JiaRuDeZhenAiTuanActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, JiaRuDeZhenAiTuanActivity.class);
    }
}
