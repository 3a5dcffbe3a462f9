/*
 * Wraps one shared OkHttpClient behind a lazily created singleton. get and post build their
 * request through request(), which adds the token header, and then enqueue it; textCallback reads
 * the body as text on OkHttp's thread and posts it to the listener through the main-looper
 * handler. Downloads pass through save, which streams the body via ProgressBody into a .part file
 * and renames it. The blocking variants run on the caller's thread, and every error path ends in
 * fail.
 */
package com.bratetix.commonapp.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.entity.UserInfo;

import java.io.File;
import java.io.IOException;

import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * The app's HTTP calls on OkHttp. The logged-in user's token goes with every request, as the
 * "token" header and, unless the caller set one, as the "token" parameter. Listeners are called
 * on the main thread; a failure, including an HTTP status other than 2xx, reaches onException.
 */
public class HttpUtils {

    private static HttpUtils instance;

    /**
     * One client, so all calls share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so that two threads calling it first at once cannot create two instances.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /**
     * The parameters go into the query string.
     */
    public void get(String url, RequestParam param, HttpListener listener) {
        try {
            // getRequest throws IllegalArgumentException for an unparsable url; it is caught and
            // reported like a network error.
            client.newCall(getRequest(url, param)).enqueue(textCallback(listener));
        } catch (IllegalArgumentException e) {
            fail(listener, e);
        }
    }

    /**
     * The parameters go in a form body.
     */
    public void post(String url, RequestParam param, HttpListener listener) {
        try {
            FormBody.Builder form = new FormBody.Builder();
            String token = token();
            boolean hasToken = false;
            if (param != null) {
                for (RequestParam.ParamKV kv : param.getParams()) {
                    form.add(kv.getKey(), value(kv.getValue()));
                    // Any token key supplied by the caller stops the user's token from being
                    // added, so the caller's value wins.
                    hasToken |= "token".equals(kv.getKey());
                }
            }
            if (!hasToken && token != null) {
                form.add("token", token);
            }
            // request() adds the token header as well, so a logged-in user sends it both as a
            // header and as a form field.
            client.newCall(request(url).post(form.build()).build()).enqueue(textCallback(listener));
        } catch (IllegalArgumentException e) {
            fail(listener, e);
        }
    }

    /**
     * Downloads url to destPath with progress; onLoadFileDone gets the path.
     */
    public void load(String url, final String destPath, final HttpListener listener) {
        try {
            client.newCall(request(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(listener, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // save closes the response and reports success itself; only its
                        // IOException comes back here.
                        save(response, destPath, listener);
                    } catch (IOException e) {
                        fail(listener, e);
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            fail(listener, e);
        }
    }

    /**
     * A download call for the image loader; its body reports its progress to listener, if any.
     */
    public Call getLoadCall(String url, final HttpListener listener) {
        OkHttpClient c = client;
        if (listener != null) {
            // A derived client is built only when a listener exists; its network interceptor wraps
            // each body in ProgressBody.
            c = client.newBuilder().addNetworkInterceptor(chain -> {
                Response r = chain.proceed(chain.request());
                return r.newBuilder().body(new ProgressBody(r.body(), listener)).build();
            }).build();
        }
        // Returned unstarted, so the caller decides how to run or cancel it.
        return c.newCall(request(url).build());
    }

    /**
     * Blocking GET; null on any failure.
     */
    public ExecuteResponse executeGet(String url, RequestParam param, HttpListener listener) {
        try {
            // Blocks the calling thread; on the main thread Android throws
            // NetworkOnMainThreadException.
            Response response = client.newCall(getRequest(url, param)).execute();
            if (response.isSuccessful()) {
                return new ExecuteResponse(response);
            }
            // A non-2xx answer is closed at once; e.g. a 404 reaches onException as "HTTP 404" and
            // null is returned.
            response.close();
            fail(listener, new IOException("HTTP " + response.code()));
        } catch (IOException | IllegalArgumentException e) {
            fail(listener, e);
        }
        return null;
    }

    /**
     * Blocking download to destPath; true when the file is written.
     */
    public boolean executeLoad(String url, String destPath, HttpListener listener) {
        try {
            save(client.newCall(request(url).build()).execute(), destPath, listener);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            // A failure is both posted to the listener and returned as false.
            fail(listener, e);
            return false;
        }
    }

    private Request getRequest(String url, RequestParam param) {
        // parse yields null for an unreadable url, such as one without a scheme.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder b = parsed.newBuilder();
        // Clearing the empty query avoids a stray separator: list? plus page=1 becomes
        // list?page=1, not list?&page=1.
        if ("".equals(parsed.encodedQuery())) {
            b.encodedQuery(null); // the APIs' urls end with "?"
        }
        if (param != null) {
            for (RequestParam.ParamKV kv : param.getParams()) {
                b.addQueryParameter(kv.getKey(), value(kv.getValue()));
            }
        }
        String token = token();
        // Checked on the built url, so a token already in the url or in param is not added twice.
        if (token != null && b.build().queryParameter("token") == null) {
            b.addQueryParameter("token", token);
        }
        return request(b.build().toString()).build();
    }

    private Request.Builder request(String url) {
        Request.Builder b = new Request.Builder().url(url);
        String token = token();
        if (token != null) {
            b.header("token", token);
        }
        return b;
    }

    private static String token() {
        // No app, no logged-in user or an empty token all give null, and the token is then left
        // out.
        App app = App.getApp();
        UserInfo user = app == null ? null : app.getUserInfo();
        return user == null || TextUtils.isEmpty(user.token) ? null : user.token;
    }

    private static String value(String v) {
        // Null parameter values are sent as empty strings.
        return v == null ? "" : v;
    }

    private Callback textCallback(final HttpListener listener) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, the non-2xx throw included.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Read on OkHttp's thread; only the finished string is posted to the main
                    // thread.
                    final String text = body.string();
                    if (listener != null) {
                        handler.post(() -> listener.onHttpSuccess(text));
                    }
                } catch (IOException e) {
                    fail(listener, e);
                }
            }
        };
    }

    /**
     * Writes the body next to destPath first, so destPath exists only when complete.
     */
    private void save(Response response, final String destPath, final HttpListener listener) throws IOException {
        // Owns the response and closes it on every path.
        try (Response r = response) {
            if (!r.isSuccessful()) {
                throw new IOException("HTTP " + r.code());
            }
            File dest = new File(destPath);
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Written beside the target, so the rename stays within one directory.
            File part = new File(destPath + ".part");
            try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                sink.writeAll(new ProgressBody(r.body(), listener).source());
            }
            // On a failed rename the partial file is removed before the error is raised.
            if (!part.renameTo(dest)) {
                part.delete();
                throw new IOException("cannot write " + destPath);
            }
        }
        // Posted only after the file is renamed and the response is closed.
        if (listener != null) {
            handler.post(() -> listener.onLoadFileDone(destPath));
        }
    }

    private void fail(final HttpListener listener, final Throwable e) {
        if (listener != null) {
            // Every failure, from any thread, is delivered on the main thread.
            handler.post(() -> listener.onException(e));
        }
    }

    private class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final HttpListener listener;
        /**
         * Cached, so repeated source() calls share one stream and one running count.
         */
        private BufferedSource source;

        ProgressBody(ResponseBody body, HttpListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            // -1 when the length is unknown, which the listener then receives as the total.
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        // The final -1 adds nothing: reads of 8192, 8192, 100 and then -1 report
                        // 8192, 16384, 16484, and 16484 with done true.
                        read += n == -1 ? 0 : n;
                        final long current = read;
                        final boolean done = n == -1;
                        if (listener != null) {
                            // One post per read, so a large body queues many progress callbacks.
                            handler.post(() -> listener.onResponseProgress(current, contentLength(), done));
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
