/*
 * Process-wide map from drawable resource id to decoded bitmap; put is synchronized on the class,
 * so several threads may store into it.
 */
package com.bratetix.commonapp.util;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * Bitmaps decoded once from resources, kept under their drawable ids.
 */
public class ResBitmapCache {

    private static final SparseArray<Bitmap> cache = new SparseArray<>();

    public static synchronized void put(int resId, Bitmap bitmap) {
        // A second put under the same id replaces the bitmap stored before.
        cache.put(resId, bitmap);
    }
}
