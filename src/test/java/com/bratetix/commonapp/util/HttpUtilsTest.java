package com.bratetix.commonapp.util;

import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import lib.okhttp.simple.HttpListener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HttpUtilsTest {

    private LocalServer server;
    private final Result result = new Result();

    private static class Result extends HttpListener {
        String text, path;
        Throwable error;
        long current, count;
        boolean done;

        @Override
        public void onHttpSuccess(String text) {
            this.text = text;
        }

        @Override
        public void onException(Throwable e) {
            error = e;
        }

        @Override
        public void onResponseProgress(long current, long count, boolean done) {
            this.current = current;
            this.count = count;
            this.done |= done;
        }

        @Override
        public void onLoadFileDone(String path) {
            this.path = path;
        }

        boolean over() {
            return text != null || path != null || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        UserInfo user = new UserInfo();
        user.token = "t1";
        App.getApp().saveUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getSendsParamsAndTokenAndHandsBackTheBody() throws Exception {
        server.answer("/v1/users", 200, "{\"api_code\":200}".getBytes());
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.add("city", "杭州");
        p.add("lat", null);
        HttpUtils.getInstance().get(server.url("/v1/users?"), p, result);
        LocalServer.await(result::over);
        assertEquals("{\"api_code\":200}", result.text);
        assertEquals("GET", server.method);
        assertEquals("city=%E6%9D%AD%E5%B7%9E&lat=&token=t1", server.query);
        assertEquals("t1", server.token);
    }

    @Test
    public void postSendsAFormAndKeepsTheCallersOwnToken() throws Exception {
        server.answer("/login_new.php", 200, "ok".getBytes());
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.action("login");
        p.add("token", "one-key");
        HttpUtils.getInstance().post(server.url("/login_new.php?"), p, result);
        LocalServer.await(result::over);
        assertEquals("ok", result.text);
        assertEquals("POST", server.method);
        assertEquals("action=login&token=one-key", server.body);
        assertEquals("t1", server.token);
    }

    @Test
    public void anHttpErrorIsAFailure() throws Exception {
        server.answer("/v1/adbanner", 500, "oops".getBytes());
        HttpUtils.getInstance().get(server.url("/v1/adbanner?"), null, result);
        LocalServer.await(result::over);
        assertNotNull(result.error);
        assertNull(result.text);
    }

    @Test
    public void loadWritesTheFileWithProgress() throws Exception {
        byte[] apk = new byte[100_000];
        new Random(1).nextBytes(apk);
        server.answer("/app.apk", 200, apk);
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apk/2.0.apk");
        HttpUtils.getInstance().load(server.url("/app.apk"), dest.getPath(), result);
        LocalServer.await(result::over);
        assertEquals(dest.getPath(), result.path);
        assertArrayEquals(apk, Files.readAllBytes(dest.toPath()));
        assertEquals(apk.length, result.current);
        assertEquals(apk.length, result.count);
        assertTrue(result.done);
    }

    @Test
    public void aFailedLoadLeavesNoFile() throws Exception {
        server.answer("/gone.apk", 404, new byte[0]);
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.apk");
        HttpUtils.getInstance().load(server.url("/gone.apk"), dest.getPath(), result);
        LocalServer.await(result::over);
        assertNotNull(result.error);
        assertTrue(!dest.exists());
    }
}
