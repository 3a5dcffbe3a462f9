/*
 * Thin wrappers over BitmapFactory decoding, one from a resource id and one from a file path.
 */
package lib.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmaps from resources and files.
 */
public class BitmapUtil {

    public static Bitmap resToBitmap(Resources resources, int resId) {
        // Default options, so a bitmap from a density folder is scaled to the screen density.
        return BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * The file's full-quality bitmap (ARGB_8888), or null when it can't be decoded.
     */
    public static Bitmap getBitmapHD(String filepath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asks for four bytes per pixel, the config with full alpha and colour depth.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(filepath, options);
    }
}
