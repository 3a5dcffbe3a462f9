/*
 * Screen with no code of its own: startFrom takes no intent and always gives open null with this
 * class.
 */
package com.bratetix.commonapp.module.dynamic.publish;

import android.content.Context;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class PublishVideoActivity extends PlainScreenActivity {
    public static void startFrom(Context context) {
        open(context, null, PublishVideoActivity.class);
    }
}
