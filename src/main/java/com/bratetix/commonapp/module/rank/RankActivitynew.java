/*
 * startFrom passes null as the intent to PlainScreenActivity.open, so callers cannot hand it
 * extras.
 */
package com.bratetix.commonapp.module.rank;

import android.content.Context;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class RankActivitynew extends PlainScreenActivity {
    public static void startFrom(Context context) {
        open(context, null, RankActivitynew.class);
    }
}
