/*
 * Entry to this shop screen: startFrom calls the inherited open with a null intent.
 */
package com.bratetix.commonapp.module.shop;

import android.content.Context;

import com.bratetix.commonapp.application.base.PlainScreenActivity;

public class WoDeShopActivity extends PlainScreenActivity {
    public static void startFrom(Context context) {
        open(context, null, WoDeShopActivity.class);
    }
}
