// Stand-in for SVGAPlayer (com.opensource.svgaplayer), which can't be had here: nothing is decoded.
// parse reads the given stream through (an empty or unreadable one is an error) or takes the URL
// as it is, and answers its ParseCompletion on the main thread with an entity naming the source.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    public void parse(InputStream inputStream, String cacheKey, final ParseCompletion callback, boolean closeInputStream) {
        long size = 0;
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = inputStream.read(buf)) > 0; ) {
                size += n;
            }
        } catch (IOException | RuntimeException e) {
            size = 0;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException | RuntimeException ignored) {
                }
            }
        }
        final boolean ok = size > 0;
        final SVGAVideoEntity entity = new SVGAVideoEntity(cacheKey);
        post(() -> {
            if (ok) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    /** The URL is not fetched. */
    public void parse(URL url, final ParseCompletion callback) {
        final SVGAVideoEntity entity = new SVGAVideoEntity(url.toString());
        post(() -> callback.onComplete(entity));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
