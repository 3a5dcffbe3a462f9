/*
 * Lazily creates one shared instance that reads string values from the app's private preference
 * file. The file is fetched through App.getApp() on every read, so App must be set up before the
 * first call.
 */
package com.bratetix.commonapp.application.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared values, in the preference file "preference".
 */
public class PreferenceUtil {

    private static PreferenceUtil instance;

    /**
     * synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized PreferenceUtil getInstance() {
        if (instance == null) {
            instance = new PreferenceUtil();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return App.getApp().getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defValue) {
        return sp().getString(key, defValue);
    }
}
