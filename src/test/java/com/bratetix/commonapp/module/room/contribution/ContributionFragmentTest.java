/*
 * Opens the contribution ranking screen the way another activity launches it, against a local API
 * server logged in as one user. It then checks the fragment's tab highlighting, the day list
 * filled from the server, the yesterday dialog and the back button. setUp must start the server
 * and log in before any screen is built, because the day list waits on the server's answer.
 * tearDown stops the server after each test, so every test gets its own.
 */
package com.bratetix.commonapp.module.room.contribution;

import android.app.Activity;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.module.rank.contribu.ContributionActivity;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.module.room.extra.ZuoRiBangDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.util.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ContributionFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = RoomTests.startServer();
        RoomTests.login(server, "ajie", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsFollowThePagesAndYesterdayOpensItsDialog() throws Exception {
        // as the me tab's 贡献榜 opens it
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // startFrom only records an intent on the plain activity; the next line takes that intent
        // and builds the real host from it, so the extras reach ContributionActivity the same way
        // they would in the app.
        ContributionActivity.startFrom(from, "1001");
        ContributionActivity host = Robolectric.buildActivity(ContributionActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Idling the main looper runs posted work, so the fragment is attached before getFragments
        // is read.
        ShadowLooper.idleMainLooper();
        ContributionFragment fragment = (ContributionFragment) host.getSupportFragmentManager().getFragments().get(0);

        TextView day = fragment.findViewById(R.id.tv_day);
        TextView month = fragment.findViewById(R.id.tv_month);
        TextView total = fragment.findViewById(R.id.tv_total);
        // White is the selected tab's text colour, and every tab is compared against it.
        int on = host.getResources().getColor(R.color.white);
        assertEquals("积分贡献榜", ((TextView) fragment.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(on, day.getCurrentTextColor());
        // today's page ranks who gave user 1001 most today, from the server
        RecyclerView dayList = fragment.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_rank);
        // The adapter may be set only after the server answers, so the wait checks for null before
        // it counts the two rows.
        Await.until(() -> dayList.getAdapter() != null && dayList.getAdapter().getItemCount() == 2);
        assertEquals(2, dayList.getAdapter().getItemCount());

        // Each click is followed by an idle, so any posted page change has run before the colours
        // are read.
        month.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(on, month.getCurrentTextColor());
        assertTrue(day.getCurrentTextColor() != on);
        total.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(on, total.getCurrentTextColor());

        fragment.findViewById(R.id.tv_zuori).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZuoRiBangDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("rankinglist/person?", App.getApp().getAppConfig().sign_zuori_action);

        fragment.findViewById(R.id.iv_back).performClick();
        // Back finishes the whole host activity, not just the fragment.
        assertTrue(host.isFinishing());
    }
}
