/*
 * Reads and writes single values in private SharedPreferences files: the boolean pair always uses
 * the default file, while saveString writes into whichever file the caller names.
 */
package com.bratetix.commonapp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in SharedPreferences; the file is "config" unless one is named.
 */
public class SPUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context, NAME).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getBoolean right after already sees the new value.
        sp(context, NAME).edit().putBoolean(key, value).apply();
    }

    /**
     * getBoolean reads only the default file, so a string saved here under another name is found
     * only by reading that named file.
     */
    public static void saveString(Context context, String key, String value, String name) {
        sp(context, name).edit().putString(key, value).apply();
    }
}
