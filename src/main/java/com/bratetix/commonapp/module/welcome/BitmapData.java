package com.bratetix.commonapp.module.welcome;

import android.graphics.Bitmap;

/**
 * Event: the decoded splash image.
 */
public class BitmapData {
    public Bitmap bitmap;
}
