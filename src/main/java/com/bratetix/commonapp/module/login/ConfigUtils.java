/*
 * Each call builds a new ShanYanUIConfig from a Builder that has no options set.
 */
package com.bratetix.commonapp.module.login;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * The one-key login page's UI config.
 */
public class ConfigUtils {
    public static ShanYanUIConfig getUiConfig(Context context) {
        return new ShanYanUIConfig.Builder().build();
    }
}
