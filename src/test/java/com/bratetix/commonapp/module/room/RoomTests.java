/*
 * Shared helpers for the screen tests. They start the local API server and point the app at it,
 * sign a seeded user into App, serve a fixed body from a throwaway HTTP server, and change seeded
 * rooms. They also answer the last permission request and run the main looper until a condition
 * holds. Both server helpers overwrite the static NetConfig.HOST, so callers must stop their
 * server and, where it matters, reset the host afterwards.
 */
package com.bratetix.commonapp.module.room;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.pojo.room.RoomInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the room screens: the server stand-in, a signed-in user, and waiting for the
 * OkHttp thread's answer on the main looper.
 */
public class RoomTests {

    public static ApiServer startServer() {
        ApiServer server = ApiServer.start();
        // NetConfig.HOST is static, so every later request the app makes goes to this server until
        // something replaces it.
        NetConfig.HOST = server.base();
        return server;
    }

    /** Signs in on the server as the login screen does and keeps the user and config it answers. */
    public static void login(ApiServer server, String username, String password) {
        // The sign-in goes straight to the server's store, not over HTTP; the token comes beside
        // the user object in the answer, so it is copied onto the parsed user before saving.
        JsonObject answer = server.store().login(username, password);
        UserInfo user = new Gson().fromJson(answer.get("user"), UserInfo.class);
        user.token = answer.get("token").getAsString();
        App.getApp().saveUserInfo(user);
        // Only the "data" member of the config answer is parsed into AppConfig.
        App.getApp().saveAppConfig(new Gson().fromJson(server.store().config().get("data"), AppConfig.class));
    }

    /** A server that answers every call with body, set as NetConfig.HOST (stop it at the end). */
    public static HttpServer answering(String body) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the host.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", x -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body and 0 would mean a chunked body, so an
            // empty body is sent as -1.
            x.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        http.start();
        NetConfig.HOST = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return http;
    }

    public static RoomInfo roomInfo(ApiServer server, String roomnumber) {
        return new Gson().fromJson(server.store().roomInfo(roomnumber), RoomInfo.class);
    }

    /** Sets a field of a seeded room; the seed has no room with a password, a price or a ban. */
    public static void setRoom(ApiServer server, String roomnumber, String key, String value) throws Exception {
        // Store keeps its rooms in a private field, so it is reached by reflection; the cast
        // assumes that field can be iterated as JSON elements.
        Field f = Store.class.getDeclaredField("rooms");
        f.setAccessible(true);
        for (JsonElement e : (Iterable<JsonElement>) f.get(server.store())) {
            JsonObject room = e.getAsJsonObject();
            // Every room with a matching number is changed, and the value is always stored as a
            // JSON string, even for values like "2".
            if (roomnumber.equals(room.get("roomnumber").getAsString())) {
                room.addProperty(key, value);
            }
        }
    }

    /** Answers the screen's last permission request the way the system does. */
    public static void answerPermissions(Activity activity, boolean granted) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Every permission in the request gets the same answer; a mixed answer cannot be given.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The hidden Activity method reads the two extras above and calls the activity's
        // onRequestPermissionsResult with the original request code.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, data));
    }

    /** Runs the main looper until done holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Idling once before the first check lets a condition met by already queued work end the
        // wait without sleeping. On timeout the method returns without failing, so callers must
        // assert afterwards.
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
