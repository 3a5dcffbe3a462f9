/*
 * Drives the agreement screen that the app's launch intent opens, under Robolectric. The first
 * test shows the agreement dialog, opens the clause page from it and accepts it. The second checks
 * that the stored acceptance skips the dialog on the next launch. Both go through launch(), which
 * builds the launcher from the real launch intent and returns once a dialog is up or the screen is
 * already finishing.
 */
package com.bratetix.commonapp.module.launcher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.util.Await;
import com.bratetix.commonapp.util.SPUtils;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.bratetix.commonapp.widget.dialog.ConfirmXieyiDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivity1Test {

    /**
     * Asserts first that the manifest's launch intent really names LauncherActivity1, so the tests
     * exercise the app's actual entry point; setup() runs the lifecycle through resume before the
     * wait.
     */
    private LauncherActivity1 launch() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherActivity1.class.getName(), intent.getComponent().getClassName());
        LauncherActivity1 activity = Robolectric.buildActivity(LauncherActivity1.class, intent).setup().get();
        // the agreement check is posted from a pool thread to the main thread
        Await.until(() -> ShadowDialog.getLatestDialog() != null || activity.isFinishing());
        return activity;
    }

    @Test
    public void firstLaunchAsksForAgreementAndAgreeingGoesOn() throws Exception {
        LauncherActivity1 activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmXieyiDialog && dialog.isShowing());

        // The clause link starts WebActivity on the help page with id 299 and leaves the dialog
        // open for a later choice.
        dialog.findViewById(R.id.login_tv_clause).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("help_page.php?id=299&type=new"));
        assertTrue(dialog.isShowing());

        // Confirming stores "xieyi" as true, starts LauncherActivity, finishes this screen and
        // closes the dialog.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(SPUtils.getBoolean(activity, "xieyi", false));
        assertEquals(LauncherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterLaunchSkipsTheDialogOnceAgreed() throws Exception {
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Clears the remembered dialog so the null check below refers only to the second launch;
        // the stored "xieyi" flag survives within the test.
        ShadowDialog.reset();

        LauncherActivity1 activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
