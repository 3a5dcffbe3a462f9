/*
 * Opens a user's page: startFrom puts the id under the "userid" extra and hands the intent to the
 * inherited open.
 */
package com.bratetix.commonapp.module.user;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

/**
 * A user's page, opened with the user's id.
 */
public class UserInfoActivity extends PlainScreenActivity {

    public static void startFrom(Context context, String userid) {
        Intent intent = new Intent();
        intent.putExtra("userid", userid);
        open(context, intent, UserInfoActivity.class);
    }
}
