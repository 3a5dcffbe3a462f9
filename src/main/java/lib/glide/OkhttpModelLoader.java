/*
 * Adapts OkHttp to Glide 3 loading. getResourceFetcher makes one Fetcher per URL, and its loadData
 * asks the Listener for a Call, runs it synchronously and hands Glide the body stream. Glide later
 * calls cleanup to close the body, and may call cancel from another thread while the call runs.
 * The URL alone serves as the cache id.
 */
package lib.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Glide 3 loader that fetches a URL through the OkHttp call the listener makes for it. */
public class OkhttpModelLoader implements StreamModelLoader<String> {

    /**
     * Supplies a ready Call for each URL, so the caller chooses the client and builds the request.
     */
    public interface Listener {
        Call getCall(String url);
    }

    private final Listener listener;

    public OkhttpModelLoader(Listener listener) {
        this.listener = listener;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(String url, int width, int height) {
        // width and height are ignored; the whole body is streamed.
        return new Fetcher(url);
    }

    private class Fetcher implements DataFetcher<InputStream> {
        private final String url;
        /**
         * volatile because cancel may read it on a thread other than the one running loadData.
         */
        private volatile Call call;
        private ResponseBody body;

        Fetcher(String url) {
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            call = listener.getCall(url);
            Response response = call.execute();
            body = response.body();
            if (!response.isSuccessful() || body == null) {
                // Closes the body before throwing, so a failed or empty response does not keep its
                // connection.
                cleanup();
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // The stream stays open until cleanup closes the body.
            return body.byteStream();
        }

        @Override
        public void cleanup() {
            if (body != null) {
                body.close();
                body = null;
            }
        }

        @Override
        public String getId() {
            return url;
        }

        @Override
        public void cancel() {
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }
    }
}
