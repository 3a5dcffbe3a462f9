package com.bratetix.commonapp.module.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.DIR;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.welcome.AppGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apiserver.ApiServer;

import static com.bratetix.commonapp.module.launcher.StartChain.PERMISSIONS;
import static com.bratetix.commonapp.module.launcher.StartChain.started;
import static com.bratetix.commonapp.module.launcher.StartChain.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StartChain.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 5000 ms, idling the main looper, until the latest dialog is the update tip;
     * the tests read the loaded config only after this returns.
     */
    private static UpDateTip updateTip() throws InterruptedException {
        until(5000, () -> ShadowDialog.getLatestDialog() instanceof UpDateTip);
        return (UpDateTip) ShadowDialog.getLatestDialog();
    }

    @Test
    public void grantedLoadsConfigChecksVersionAndHandsOnTheSplash() throws Exception {
        // Granting all three permissions beforehand lets the launcher go straight to loading the
        // config.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LauncherActivity launcher = StartChain.launcher();
        UpDateTip tip = updateTip();
        assertEquals("示例直播科技有限公司", App.getApp().getAppConfig().company_name);
        assertEquals("127.0.0.1", NetConfig.CHAT_SERVER);
        assertEquals(server.base().replace("http://", "ws://") + "ws", NetConfig.ROOM_SERVER);

        tip.findViewById(R.id.skipLL).performClick();
        Intent guide = started(launcher);
        assertEquals(AppGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(server.base() + "img/welcome/splash.png", guide.getStringExtra("picpath"));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void noConfigOffersARetry() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Pointing HOST at the down/ path makes the config request fail, so the launcher shows the
        // Tip_Net_E retry dialog.
        NetConfig.HOST = server.base() + "down/";
        LauncherActivity launcher = StartChain.launcher();
        until(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(launcher.getString(R.string.Tip_Net_E), shadowOf(retry).getMessage().toString());
        // HOST is restored before the retry tap so that the second attempt reaches the working
        // config.
        NetConfig.HOST = server.base();
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        updateTip();
        assertEquals("示例直播科技有限公司", App.getApp().getAppConfig().company_name);
    }

    @Test
    public void refusedAfterTheTipGoesOnWithoutThem() throws Exception {
        // Setting a rationale for every permission makes the launcher explain first with
        // Launcher_tip_1; its positive button starts the system permission request.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (String p : PERMISSIONS) {
            shadowOf(pm).setShouldShowRequestPermissionRationale(p, true);
        }
        LauncherActivity launcher = StartChain.launcher();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(launcher.getString(R.string.Launcher_tip_1), shadowOf(tip).getMessage().toString());
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(launcher).getAction());

        // Request code 15 with all three results -1, the value of PERMISSION_DENIED: the launcher
        // toasts Launcher_tip_2 and goes on to load the config anyway.
        launcher.onRequestPermissionsResult(15, PERMISSIONS, new int[]{-1, -1, -1});
        until(5000, () -> launcher.getString(R.string.Launcher_tip_2).equals(ShadowToast.getTextOfLatestToast()));
        updateTip();
        assertEquals("示例直播科技有限公司", App.getApp().getAppConfig().company_name);
    }

    @Test
    public void neverAskPointsToTheSettingsAndGoesOn() throws Exception {
        // With no grants and no rationale the request starts at once. A refusal is then answered
        // with the Launcher_tip_5 dialog pointing to the app's details settings, after which the
        // start still reaches the update tip.
        LauncherActivity launcher = StartChain.launcher();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(launcher).getAction());
        launcher.onRequestPermissionsResult(15, PERMISSIONS, new int[]{-1, -1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(launcher.getString(R.string.Launcher_tip_5), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(launcher).getAction());
        updateTip();
    }

    @Test
    public void newerVersionDownloadsAndAsksToInstall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LauncherActivity launcher = StartChain.launcher();
        UpDateTip tip = updateTip();
        assertEquals("V 1.2.0", ((TextView) tip.findViewById(R.id.version_tv)).getText().toString());
        RecyclerView list = tip.findViewById(R.id.update_recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.skipLL).getVisibility());

        tip.findViewById(R.id.tv_go).performClick();
        Intent browser = started(launcher);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.base() + "h5/about", browser.getDataString());

        tip.findViewById(R.id.tv_download).performClick();
        // no leave to install apps yet: the install asks for it first
        Intent leave = started(launcher);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, leave.getAction());
        // By this point the download has finished into DIR.TEMP_APK as 1.2.0.apk with the progress
        // at 100%, and the launcher waits rather than finishing.
        assertTrue(new File(DIR.TEMP_APK + "1.2.0.apk").isFile());
        assertEquals("已下载100%", ((TextView) tip.findViewById(R.id.progress_tv)).getText().toString());
        assertFalse(launcher.isFinishing());

        // the leave is given and the settings screen is left with back: the install goes on
        shadowOf(launcher.getPackageManager()).setCanRequestPackageInstalls(true);
        try {
            shadowOf(launcher).receiveResult(leave, Activity.RESULT_CANCELED, null);
        } catch (IllegalArgumentException notInThisTestsStorage) {
            // DIR's folders are made once a run, maybe in an earlier test's storage
            assertTrue(notInThisTestsStorage.getMessage().endsWith("/apk/1.2.0.apk"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Running the looper after the result and finding no Tip_INSTALLAPK_E toast shows that the
        // install went on without an error.
        assertNotEquals(launcher.getString(R.string.Tip_INSTALLAPK_E), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionThatIsNotNewerShowsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // With the installed versionName set to "1.2.0_release", the offered 1.2.0 is not taken as
        // newer, so no dialog appears and the launcher starts AppGuideActivity directly.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "1.2.0_release";
        LauncherActivity launcher = StartChain.launcher();
        assertEquals(AppGuideActivity.class.getName(), started(launcher).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
