package com.bratetix.commonapp.util;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A small HTTP server on 127.0.0.1 for tests: each path answers a fixed status and body, and the
 * last request's method, query, body and "token" header are kept.
 */
public class LocalServer {

    private final HttpServer server;
    public volatile String method, query, body, token;

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    public void answer(String path, int status, byte[] answer) {
        server.createContext(path, ex -> {
            method = ex.getRequestMethod();
            query = ex.getRequestURI().getRawQuery();
            token = ex.getRequestHeaders().getFirst("token");
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Runs the main looper, where HttpUtils posts its callbacks from OkHttp's thread, until done
     * holds or 5 s have passed.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
