/*
 * Tests HomeActivityLay against an ApiServer from RoomTests, with a user logged in before each
 * test. openHome builds the screen from the intent startFrom produces, the same way the other tabs
 * open it. The tests check that bottom-bar tabs change colors and start their screens, and that
 * the dihuang page loads its list once location is granted. They also check that short-video
 * sources only show after camera and audio are granted.
 */
package com.bratetix.commonapp.module.home;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.home.dihuang.QianDuDihuangFragment;
import com.bratetix.commonapp.module.message.MessageActivity;
import com.bratetix.commonapp.module.oto.VideoListActivity;
import com.bratetix.commonapp.module.personal.PersonalActivity;
import com.bratetix.commonapp.module.room.RoomTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityLayTest {
    /**
     * The permissions the short-video path asks for, in the order the request must list them.
     */
    private static final String[] MEDIA = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private ApiServer server;

    @Before
    public void setUp() {
        server = RoomTests.startServer();
        RoomTests.login(server, "xiaolu", "123456");
    }

    @After
    public void tearDown() {
        // Stops the server setUp started, so each test runs against a fresh one.
        server.stop();
    }

    /** Opens the home tab as the other tabs do. */
    static HomeActivityLay openHome() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // startFrom records the intent on the plain activity, and the next line builds the home
        // screen from that same intent.
        HomeActivityLay.startFrom(from);
        return Robolectric.buildActivity(HomeActivityLay.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static int color(Activity a, int id) {
        // Throws ClassCastException if id does not name a TextView.
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void barTabsLightUpAndOpenTheirScreens() {
        // Each row holds the tab's click area, its label, and the color the label must take when
        // lit.
        int[][] tabs = {{R.id.foundRL, R.id.tv_found, 0xFFFF51E4}, {R.id.msgRL, R.id.tv_msg, 0xFF8744FF},
                {R.id.personalRL, R.id.tv_personal, 0xFFFF51E4}};
        Class<?>[] screens = {VideoListActivity.class, MessageActivity.class, PersonalActivity.class};
        // The color every unlit label takes.
        int off = RuntimeEnvironment.getApplication().getColor(R.color.main_bottom_txt_off);
        for (int i = 0; i < tabs.length; i++) {
            // A fresh home screen per tab, since each click finishes it.
            HomeActivityLay home = openHome();
            // Before any click, the home label is lit.
            assertEquals(0xFF4471FF, color(home, R.id.tv_home));
            home.findViewById(tabs[i][0]).performClick();
            assertEquals(tabs[i][2], color(home, tabs[i][1]));
            assertEquals(off, color(home, R.id.tv_home));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void dihuangPageShowsItsListOnceLocationIsGranted() throws Exception {
        // Granted before the screen opens, so the page takes the path with location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivityLay home = openHome();
        HomeRecoFragmentTest.show(home, R.id.tv_tab_dihuang);
        View page = HomeRecoFragmentTest.page(home, QianDuDihuangFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_livelist);
        // The server's list for this page holds two rooms.
        RoomTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, page.findViewById(R.id.rl_nolocation).getVisibility());
    }

    @Test
    public void shortVideoShowsItsSourcesOnlyWithCameraAndAudio() throws Exception {
        HomeActivityLay home = openHome();
        // The private field sf_type1 is read by name; the test waits for it to hold "2" before
        // opening the publish dialog.
        RoomTests.waitFor(() -> "2".equals(ReflectionHelpers.getField(home, "sf_type1")));
        home.findViewById(R.id.openLiveRL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_fabu_dongtai).performClick();
        View sources = ShadowDialog.getLatestDialog().findViewById(R.id.videochooseLL);
        // Opening the sources asks for both permissions at once, and the sources stay hidden while
        // the answer is pending.
        assertArrayEquals(MEDIA, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertEquals(View.GONE, sources.getVisibility());

        // A refusal keeps the sources hidden and shows the failure toast.
        RoomTests.answerPermissions(home, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, sources.getVisibility());
        assertEquals(home.getString(R.string.home_permission_failure), ShadowToast.getTextOfLatestToast());

        // with a rationale due: the tip asks again, and a refusal takes the refuse path
        for (String p : MEDIA) {
            // With a rationale due for both permissions, the second tap takes the path that asks
            // again.
            shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        // Clears the first refusal's toast, so the next check sees a new one.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_fabu_dongtai).performClick();
        RoomTests.answerPermissions(home, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, sources.getVisibility());
        assertEquals(home.getString(R.string.home_permission_failure), ShadowToast.getTextOfLatestToast());

        // Granting first makes later permission checks agree with the granted answer, which shows
        // the sources.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        RoomTests.answerPermissions(home, true);
        assertEquals(View.VISIBLE, sources.getVisibility());
    }
}
