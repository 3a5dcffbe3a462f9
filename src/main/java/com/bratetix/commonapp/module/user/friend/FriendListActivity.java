/*
 * Friend list entry: either forwards an intent the caller built, unchanged, or builds one carrying
 * an int "type" extra; both go through the inherited open.
 */
package com.bratetix.commonapp.module.user.friend;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class FriendListActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, FriendListActivity.class);
    }

    public static void startFrom(Context context, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        open(context, intent, FriendListActivity.class);
    }
}
