/*
 * Base callbacks for one HTTP call: a caller subclasses it and overrides just the events it needs,
 * from success and errors to download progress and the finished file.
 */
package lib.okhttp.simple;

/**
 * Callbacks of one HTTP call; each does nothing until overridden. HttpUtils calls them on the
 * main thread.
 */
public class HttpListener {

    public void onHttpSuccess(String result) {
    }

    public void onException(Throwable e) {
    }

    /**
     * Download progress: bytes read so far, the whole length (-1 when the server sends none),
     * and whether the body has been read to its end.
     */
    public void onResponseProgress(long current, long count, boolean done) {
    }

    /**
     * A download is written to this path.
     */
    public void onLoadFileDone(String path) {
    }
}
