package com.bratetix.commonapp.module.home.dihuang;

import android.content.Context;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class PkListActivity extends PlainScreenActivity {
    public static void startFrom(Context context) {
        open(context, null, PkListActivity.class);
    }
}
