/*
 * Resolves four app folders once, when the class is first loaded, and creates each one on disk.
 * The static fields call dir in declaration order, so App.getApp() must already return a context
 * before DIR is first touched.
 */
package com.bratetix.commonapp.config;

import android.content.Context;

import com.bratetix.commonapp.application.base.App;

import java.io.File;

/**
 * The app's folders, under its own storage (external files, else internal files); each path ends
 * with a separator and the folder is made when DIR is first used.
 */
public class DIR {
    public static final String CACHE_PICTURE = dir("picture");
    public static final String TEMP_APK = dir("apk");
    public static final String ROOM = dir("room");
    public static final String ROOMTEMP = dir("roomtemp");

    private static String dir(String name) {
        Context context = App.getApp();
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        // The path is returned whether or not mkdirs created anything; mkdirs returns false for a
        // folder that already exists.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
