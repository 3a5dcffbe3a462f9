/*
 * Walks the app's screens in a Robolectric environment, starting from the launch intent and
 * following each activity the current one starts, for at most MAX_SCREENS steps. main gets an
 * ApiServer from StandInHosts.point(), runs run() as a JUnit class through JUnitCore, stops the
 * server and exits with the run's status. For each screen, run() builds the activity, and settle()
 * advances the main looper until a next activity is started or SETTLE_MS passes. show() then
 * prints the visible texts and writes a PNG under target/screens, and a dialog still showing gets
 * its own PNG. The intent settle() returns drives the next step, and null ends the walk.
 */
package com.bratetix.commonapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.util.StandInHosts;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: launches the manifest's launcher activity, then
 * follows each activity that the app itself starts, printing each screen's class and visible texts
 * and saving a PNG of it under target/screens/. Not a test: run it through main (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Caps the walk so screens that start each other in a cycle still end: A starting B starting A
     * stops after screen 12.
     */
    private static final int MAX_SCREENS = 12;
    /**
     * Real time spent on each screen; when it runs out, settle() returns null and the walk ends at
     * that screen.
     */
    private static final long SETTLE_MS = 6000;

    public static void main(String[] args) {
        // Set before runClasses, so the Robolectric runner sees it when it starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        ApiServer server = StandInHosts.point();
        System.out.println("API server stand-in at " + server.base());
        // Running run() through JUnitCore lets the RobolectricTestRunner set up the Android
        // environment it needs; failures are collected in result, not thrown.
        Result result = JUnitCore.runClasses(AppStart.class);
        // Stopped before System.exit, which ends the JVM without returning here.
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit status is 0 only if the run had no failures, so a caller can tell a failed walk.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        File screens = new File("target/screens");
        screens.mkdirs();
        // Version checks go to whatever NetConfig.HOST holds, the same host as the other requests.
        NetConfig.VERSONCHECKHOST = NetConfig.HOST;
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Null when the package has no launcher activity; the loop then never runs and no screen
        // is saved.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            // The component is set here: the launch intent names one, and settle() only returns
            // intents with a component. asSubclass throws if the class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // it can draw.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Settling before printing means texts and pictures show the screen after its posted
            // work has run, and any activity it started is caught.
            Intent next = settle(activity);
            System.out.println("== screen " + n + ": " + screen.getName());
            show(activity.getWindow().getDecorView(), new File(screens, n + "-" + screen.getSimpleName() + ".png"));
            // The latest dialog is the last one created in the whole run, possibly by an earlier
            // screen; the isShowing check skips one already dismissed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog: " + dialog.getClass().getName());
                show(dialog.getWindow().getDecorView(), new File(screens, n + "-" + screen.getSimpleName() + "-dialog.png"));
            }
            // A null next, from a screen that started nothing in time, ends the loop.
            intent = next;
        }
    }

    /** Runs the main looper (and its clock) until the app starts another activity or time is up. */
    private static Intent settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (System.currentTimeMillis() < end) {
            // Each pass moves the looper clock 100 ms and runs what falls due; with the 50 ms
            // sleep, a 6000 ms budget allows at most about 120 passes.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // getNextStartedActivity removes the intent it returns, so an intent without a
            // component is dropped and not seen again.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            // The real sleep gives work on other threads, such as network replies, time to post
            // back to the main looper.
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Prints the texts first, then draws the view tree into a bitmap and writes it to png as a
     * lossless PNG.
     */
    private static void show(View root, File png) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // A view never laid out has zero size; it is measured exactly 1080 pixels wide and at most
        // 1920 high, then laid out at that size.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // createBitmap rejects a zero width or height, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [" + png.getPath() + "]");
    }

    /**
     * Adds the non-blank texts of view and its descendants to texts, depth first and in child
     * order.
     */
    private static void collectTexts(View view, List<String> texts) {
        // A view that is not shown, because it or an ancestor is hidden, is skipped along with its
        // whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Trimmed and with newlines turned to spaces, so each text prints on one line: "
                // Hi\nthere " becomes "Hi there".
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
