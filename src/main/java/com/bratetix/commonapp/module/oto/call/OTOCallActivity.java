/*
 * Adds only a launcher: startFrom hands the caller's context and intent to open with
 * OTOCallActivity.class, and all call behaviour comes from ViewerActivity.
 */
package com.bratetix.commonapp.module.oto.call;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.module.room.base.ViewerActivity;

/**
 * A one-to-one call with the room's anchor.
 */
public class OTOCallActivity extends ViewerActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, OTOCallActivity.class);
    }
}
