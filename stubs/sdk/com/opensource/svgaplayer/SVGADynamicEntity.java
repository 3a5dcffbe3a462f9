// Stand-in for SVGAPlayer's replacement images and texts, which can't be had here (see SVGAParser).
// It keeps them by key; nothing is drawn.
package com.opensource.svgaplayer;

import android.text.StaticLayout;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, String> images = new HashMap<>();
    private final Map<String, StaticLayout> texts = new HashMap<>();

    /**
     * The URL is only stored by key here, whereas SVGAPlayer's own entity downloads the image from
     * it.
     */
    public void setDynamicImage(String url, String forKey) {
        images.put(forKey, url);
    }

    public void setDynamicText(StaticLayout layout, String forKey) {
        texts.put(forKey, layout);
    }
}
