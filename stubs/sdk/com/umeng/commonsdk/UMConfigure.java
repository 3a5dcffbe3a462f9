// Stand-in for the Umeng common SDK (com.umeng.commonsdk), which can't be had here: no analytics
// are collected, so preInit does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
    }
}
