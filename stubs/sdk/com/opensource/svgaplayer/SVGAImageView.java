// Stand-in for SVGAPlayer's view, which can't be had here: an ImageView that shows the SVGADrawable
// it is given. startAnimation plays nothing; with a loop count it reports each repeat and then the
// end of play to its SVGACallback on the main thread (clearing the drawable first when asked to);
// with 0 loops (the default) it plays on until stopped, like the real one.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            for (int i = 1; i < loops; i++) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
            if (clearsAfterStop) {
                setImageDrawable(null);
            }
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        handler.removeCallbacks(finish);
        if (getDrawable() instanceof SVGADrawable && loops > 0) {
            // the callback is read when the end is reported: callers may set it after starting
            handler.post(finish);
        }
    }

    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(finish);
        if (clear) {
            setImageDrawable(null);
        }
    }
}
