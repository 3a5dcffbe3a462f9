package com.bratetix.commonapp.module.setting;

import android.content.Context;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class SettingActivity extends PlainScreenActivity {
    public static void startFrom(Context context) {
        open(context, null, SettingActivity.class);
    }
}
