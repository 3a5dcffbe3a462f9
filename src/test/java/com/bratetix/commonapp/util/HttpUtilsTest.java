/*
 * Exercises HttpUtils against a local ApiServer: get, post, an HTTP error, a file download and a
 * failed download. Each test hands HttpUtils a Result listener, then Await.until pumps the main
 * looper until result.over() holds, and then reads what the callbacks recorded. logIn stores a
 * user through App, so requests carry that user's token. The server's replies echo what arrived,
 * which is how the assertions see the parameters and token that were sent.
 */
package com.bratetix.commonapp.util;

import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.entity.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;
import lib.okhttp.simple.HttpListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private ApiServer server;
    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty Result.
     */
    private final Result result = new Result();

    /**
     * Records the last value passed to each HttpListener callback.
     */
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
            // The |= keeps done true once any progress call reports it, even if a later call
            // reports false.
            this.done |= done;
        }

        @Override
        public void onLoadFileDone(String path) {
            this.path = path;
        }

        /**
         * Only a final callback ends the wait: success text, a loaded file path or an error.
         * Progress alone never does.
         */
        boolean over() {
            return text != null || path != null || error != null;
        }
    }

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only the token is set. The server answers userid 1001 for tk_1001, which shows HttpUtils
     * sends the saved token.
     */
    private static void logIn(String token) {
        UserInfo user = new UserInfo();
        user.token = token;
        App.getApp().saveUserInfo(user);
    }

    @Test
    public void getAnswersForTheLoggedInUserWithTheParams() throws Exception {
        logIn("tk_1001");
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.add("city", "杭州");
        // A null value is added on purpose, and the request must still succeed.
        p.add("lat", null);
        // The URL ends in "?", and the parameters follow it.
        HttpUtils.getInstance().get(server.base() + "v1/users?", p, result);
        Await.until(result::over);
        JSONObject user = new JSONObject(result.text);
        assertEquals(200, user.getInt("api_code"));
        assertEquals("1001", user.getString("userid"));
        assertEquals("杭州", user.getString("city"));
    }

    @Test
    public void postSendsItsFormAndKeepsTheCallersOwnToken() throws Exception {
        logIn("tk_1001");
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.add("username", "xiaolu");
        p.add("password", "123456");
        HttpUtils.getInstance().post(server.base() + "v1/users/login?", p, result);
        Await.until(result::over);
        // The server echoes the token it received, here the logged-in user's.
        assertEquals("tk_1001", new JSONObject(result.text).getString("token"));

        // one-key login sends the carrier's token as "token": it must not become the user's
        Result oneKey = new Result();
        p = new HttpUtilsImp.RequestParam();
        p.add("token", "carrier-13800000001");
        // The user is still logged in as tk_1001 here, and the form's own "token" field carries
        // the carrier value.
        HttpUtils.getInstance().post(server.base() + "/iumobile_w/apis/login_new.php?", p, oneKey);
        Await.until(oneKey::over);
        // The reply names the user the server ties to the carrier token, not the logged-in user.
        assertEquals("小鹿", new JSONObject(oneKey.text).getJSONObject("user").getString("nickname"));
    }

    @Test
    public void anHttpErrorIsAFailure() throws Exception {
        // get also takes null parameters.
        HttpUtils.getInstance().get(server.base() + "v1/no_such_api?", null, result);
        Await.until(result::over);
        assertNotNull(result.error);
        // An error reply reaches only onException; text stays null.
        assertNull(result.text);
    }

    @Test
    public void loadWritesTheFileWithProgress() throws Exception {
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apk/2.0.apk");
        HttpUtils.getInstance().load(server.base() + "download/app-2.0.apk", dest.getPath(), result);
        Await.until(result::over);
        assertEquals(dest.getPath(), result.path);
        assertTrue(result.done);
        // At the end, both current and count equal the length of the written file.
        assertEquals(dest.length(), result.current);
        assertEquals(dest.length(), result.count);
        // The first byte shows the served content was written, not an error body.
        assertEquals('P', Files.readAllBytes(dest.toPath())[0]);
    }

    @Test
    public void aFailedLoadLeavesNoFile() throws Exception {
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.zip");
        HttpUtils.getInstance().load(server.base() + "static_data/gift/none.zip", dest.getPath(), result);
        Await.until(result::over);
        assertNotNull(result.error);
        // A failed download must leave no partial file behind.
        assertFalse(dest.exists());
    }
}
