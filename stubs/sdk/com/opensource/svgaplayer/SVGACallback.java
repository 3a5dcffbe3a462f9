// Stand-in for SVGAPlayer's playback callback, which can't be had here (see SVGAImageView).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
