package com.bratetix.commonapp.module.launcher;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app as the login tests run it: the server stand-in, the agreement
 * already given, and each next screen built from the intent the app starts it with.
 */
public class StartChain {
    /**
     * Order matters: the tests pass result arrays of three entries in this same order.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Weak keys let activities that the tests drop be collected without an explicit removal.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    public static ApiServer server() {
        ApiServer server = ApiServer.start();
        NetConfig.HOST = server.base();
        NetConfig.VERSONCHECKHOST = server.base();
        return server;
    }

    /** LauncherActivity as LauncherActivity1 starts it once the agreement is given. */
    public static LauncherActivity launcher() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.saveBoolean(app, "xieyi", true);
        // Both preferences are written before the launch intent is built, so the entry screen
        // already sees the agreement as given.
        app.getSharedPreferences("version", Context.MODE_PRIVATE).edit().putInt("version", 1).commit();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (LauncherActivity) next(build(intent));
    }

    /** Runs the main looper until done holds; fails after ms. */
    public static void until(long ms, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The intent of the next activity that from starts. */
    public static Intent started(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes each intent, so consecutive calls return successive
        // starts; the one-element array carries the match out of the lambda.
        until(5000, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The next activity that from starts, built and set up as the system would; from is destroyed
     * when it has finished, as the system would (it stays subscribed to EventBus till then).
     */
    public static Activity next(Activity from) throws InterruptedException {
        Intent intent = started(from);
        // The controller is removed whether or not the screen is finishing, so next() advances
        // each activity at most once.
        ActivityController<?> controller = CONTROLLERS.remove(from);
        if (from.isFinishing() && controller != null) {
            controller.pause().stop().destroy();
        }
        return build(intent);
    }

    public static Activity build(Intent intent) {
        try {
            // A name that is not an Activity throws ClassCastException from asSubclass; a missing
            // class fails the test as an AssertionError.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
