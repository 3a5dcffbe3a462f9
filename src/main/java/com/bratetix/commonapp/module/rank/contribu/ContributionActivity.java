package com.bratetix.commonapp.module.rank.contribu;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class ContributionActivity extends PlainScreenActivity {
    public static void startFrom(Context context, String userid) {
        Intent intent = new Intent();
        intent.putExtra("userid", userid);
        open(context, intent, ContributionActivity.class);
    }
}
