// Stand-in for the mp4 gift player view LuxGiftView plays in, which can't be had here: a plain view
// that decodes and draws nothing. A readable local file (or any URL, not fetched) is reported as
// started and then ended; a missing file as an error. Reports come on the main thread.
package com.bratetix.commonapp.widget.view.roomlux;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class MxVideoView extends View {
    public interface VideoEndedListener {
        void onVideoEnded();
    }

    public interface VideoStartedListener {
        void onVideoStarted();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoEndedListener endedListener;
    private VideoStartedListener startedListener;
    private MediaPlayer.OnErrorListener errorListener;

    public MxVideoView(Context context) {
        super(context);
    }

    public MxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoEndedListener(VideoEndedListener l) {
        endedListener = l;
    }

    public void setOnVideoStartedListener(VideoStartedListener l) {
        startedListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setVideoByUrl(String url) {
        handler.post(this::play);
    }

    public void setVideoFromSD(String path) {
        final boolean readable = path != null && new File(path).canRead();
        handler.post(() -> {
            if (readable) {
                play();
            } else if (errorListener != null) {
                errorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    private void play() {
        if (startedListener != null) {
            startedListener.onVideoStarted();
        }
        if (endedListener != null) {
            endedListener.onVideoEnded();
        }
    }
}
