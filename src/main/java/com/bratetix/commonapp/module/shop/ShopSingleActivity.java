/*
 * Shop entry points, both going through the inherited open; only the second carries a tab.
 */
package com.bratetix.commonapp.module.shop;

import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

/**
 * The in-app shop, opened on its first tab or on the tab given.
 */
public class ShopSingleActivity extends PlainScreenActivity {

    /**
     * No intent is built, so no tab extra reaches the screen.
     */
    public static void startFrom(Context context) {
        open(context, null, ShopSingleActivity.class);
    }

    public static void startFrom(Context context, int tab) {
        Intent intent = new Intent();
        // The screen must read the same "tab" key.
        intent.putExtra("tab", tab);
        open(context, intent, ShopSingleActivity.class);
    }
}
