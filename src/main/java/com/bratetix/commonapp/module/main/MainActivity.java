package com.bratetix.commonapp.module.main;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

/**
 * The main screen; its content is the main-screen issue's.
 */
public class MainActivity extends PlainScreenActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, MainActivity.class);
    }
}
