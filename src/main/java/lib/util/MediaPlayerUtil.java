/*
 * Process-wide singleton holding at most one MediaPlayer: play stops the current player and starts
 * a new one, and a player releases itself on completion. The player field is read and written only
 * under the instance lock, which the completion callback shares.
 */
package lib.util;

import android.media.MediaPlayer;

/** Plays one sound file at a time. */
public class MediaPlayerUtil {

    private static final MediaPlayerUtil INSTANCE = new MediaPlayerUtil();
    private MediaPlayer player;

    public static MediaPlayerUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void play(String path, float volume) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        // Stored before preparing, so stop or a failure can release it.
        player = mp;
        try {
            mp.setDataSource(path);
            mp.setVolume(volume, volume);
            mp.setOnCompletionListener(p -> {
                synchronized (MediaPlayerUtil.this) {
                    // Clears the field only if no later play has replaced this player.
                    if (player == p) {
                        player = null;
                    }
                }
                p.release();
            });
            // prepare blocks the calling thread until the file is ready.
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            // Any failure releases the player without reporting it.
            player = null;
            mp.release();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                // stop throws on a player in the wrong state; the exception is ignored so release
                // still runs.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
