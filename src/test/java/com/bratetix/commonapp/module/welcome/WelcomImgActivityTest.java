/*
 * Drives the app's start chain under Robolectric against a local ApiServer to check the welcome
 * screen. setUp grants the chain's permissions and makes the installed version match the server's,
 * so StartChain can walk from the launcher to the welcome screen. On the first launch the welcome
 * screen only saves the splash image for later and opens login. On the next launch it shows the
 * image with a countdown before login, and back during the countdown stops the login from opening.
 * A fresh test has nothing saved, so its welcome screen opens login at once.
 */
package com.bratetix.commonapp.module.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.DIR;
import com.bratetix.commonapp.module.launcher.StartChain;
import com.bratetix.commonapp.module.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import apiserver.ApiServer;

import static com.bratetix.commonapp.module.launcher.StartChain.next;
import static com.bratetix.commonapp.module.launcher.StartChain.started;
import static com.bratetix.commonapp.module.launcher.StartChain.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomImgActivityTest {
    /**
     * Built by StartChain.server() for each test and stopped in tearDown.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = StartChain.server();
        Context app = RuntimeEnvironment.getApplication();
        // StartChain.PERMISSIONS are granted up front, so the started activities find them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartChain.PERMISSIONS);
        // the installed version is the server's, so no update tip stops the chain
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.0_release";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks the chain's order: the launcher opens AppGuideActivity, which opens
     * WelcomImgActivity. The welcome activity is returned as started, and its countdown is left to
     * run.
     */
    private Activity splash() throws InterruptedException {
        Activity guide = next(StartChain.launcher());
        assertTrue(guide instanceof AppGuideActivity);
        Activity welcome = next(guide);
        assertTrue(welcome instanceof WelcomImgActivity);
        return welcome;
    }

    @Test
    public void splashIsFetchedForNextTimeThenShownWithTheCountdown() throws Exception {
        // The welcome screen must store this exact URL under key WELCOMIMG in the private
        // preferences file of the same name.
        String picpath = server.base() + "img/welcome/splash.png";
        Activity first = splash();
        // With no image stored yet, the first launch goes straight to login while the image
        // downloads in the background.
        assertEquals(LoginActivity.class.getName(), started(first).getComponent().getClassName());
        // Polls for up to 5 s until the URL is saved. The file is then expected in
        // DIR.CACHE_PICTURE under the URL's last path segment.
        until(5000, () -> picpath.equals(first.getSharedPreferences("WELCOMIMG", Context.MODE_PRIVATE).getString("WELCOMIMG", "")));
        assertTrue(new File(DIR.CACHE_PICTURE + "splash.png").isFile());

        Activity welcome = splash();
        TextView skip = welcome.findViewById(R.id.tv_skip);
        // A LinkedHashSet keeps each label once, in the order first seen, so the assertion checks
        // the sequence however many polls saw each label.
        Set<String> shown = new LinkedHashSet<>();
        Intent[] login = new Intent[1];
        until(8000, () -> {
            shown.add(skip.getText().toString());
            // The assignment inside the condition keeps the started intent, and the loop ends as
            // soon as the welcome screen starts an activity.
            return (login[0] = shadowOf(welcome).getNextStartedActivity()) != null;
        });
        // the last step is posted just as the worker opens the login
        shadowOf(Looper.getMainLooper()).idle();
        shown.add(skip.getText().toString());
        // The plain label comes first, then the count from 3 down to 0.
        assertEquals(Arrays.asList("跳过", "跳过 3", "跳过 2", "跳过 1", "跳过 0"), new ArrayList<>(shown));
        assertNotNull(((ImageView) welcome.findViewById(R.id.iv_welcome)).getDrawable());
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        // The welcome screen finishes itself after handing over to login.
        assertTrue(welcome.isFinishing());

        // back during the countdown leaves the app: the login does not open after it
        ActivityController<WelcomImgActivity> left = Robolectric.buildActivity(WelcomImgActivity.class,
                started(next(StartChain.launcher()))).setup();
        TextView counting = left.get().findViewById(R.id.tv_skip);
        // Waits until the count shows 2, in the middle of the countdown.
        until(5000, () -> counting.getText().toString().equals("跳过 2"));
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Sleeps past the point where the countdown would have ended, then runs anything posted,
        // so a late start of login would show up.
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void noSplashImageOpensLoginAtOnce() throws Exception {
        // The chain starts at AppGuideActivity, and its next activity is the welcome screen.
        Activity welcome = next(StartChain.build(new Intent(RuntimeEnvironment.getApplication(), AppGuideActivity.class)));
        assertEquals(LoginActivity.class.getName(), started(welcome).getComponent().getClassName());
    }
}
