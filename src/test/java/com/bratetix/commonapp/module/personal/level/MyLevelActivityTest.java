/*
 * Checks the level screen's user and anchor tabs against the local API server. Each test signs in
 * a chosen seeded user inside open(), builds the screen and waits on the main looper until the
 * user level list holds the expected rows. The tests then read labels, progress bar fields, list
 * rows and popups, and click through claiming a prize and becoming an anchor. The server is
 * started per test and stopped in tearDown, which also resets NetConfig.HOST.
 */
package com.bratetix.commonapp.module.personal.level;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.identity.IdentityActivity;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.util.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyLevelActivityTest {

    private ApiServer server;
    private MyLevelActivity screen;

    @Before
    public void setUp() {
        // There is no login here because each test picks its own user through open().
        server = RoomTests.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        NetConfig.HOST = NetConfig.HOST_TEST;
    }

    private RecyclerView open(String user, int levels) throws Exception {
        RoomTests.login(server, user, "123456");
        screen = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        RecyclerView row = screen.findViewById(R.id.rv_leve);
        // RoomTests.waitFor keeps running the main looper, so the HTTP answer posted from the
        // network thread reaches the adapter while the test waits.
        RoomTests.waitFor(() -> row.getAdapter().getItemCount() == levels);
        return row;
    }

    private String text(int id) {
        return Ui.text(screen.getWindow().getDecorView(), id);
    }

    /**
     * The progress view keeps its values in private float fields, read here by reflection; the
     * names passed in must match that view's own fields.
     */
    private static float bar(View bar, String field) {
        return ReflectionHelpers.getField(bar, field);
    }

    @Test
    public void theUserTabShowsTheLevelAndClaimsAPrize() throws Exception {
        RecyclerView row = open("xiaolu", 4);
        assertEquals("LV.5", text(R.id.tv_richlevel));
        assertEquals("LV.6", text(R.id.tv_max_level));
        View exp = screen.findViewById(R.id.progress_exp);
        // The seeded user stands at 80 out of 200 experience toward LV.6.
        assertEquals(200f, bar(exp, "max"), 0f);
        assertEquals(80f, bar(exp, "progress"), 0f);
        // Row 0 shows as already claimed and row 1 as claimable, which is the row the rest of this
        // test claims.
        assertEquals(View.VISIBLE, Ui.row(row, 0).findViewById(R.id.iv_yilingqu).getVisibility());

        View level3 = Ui.row(row, 1);
        assertEquals(View.VISIBLE, level3.findViewById(R.id.iv_lingqu).getVisibility());
        // Clicking a claimable row opens the prize popup with that level's two prizes.
        level3.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_prize_tanchuang).getVisibility());
        RecyclerView prizes = screen.findViewById(R.id.rv_tags);
        assertEquals(2, prizes.getAdapter().getItemCount());
        assertEquals("头像框", Ui.text(Ui.row(prizes, 1), R.id.tv_name));

        screen.findViewById(R.id.tv_lingqu).performClick();
        // The claim goes through the server, so the test waits until row 1 turns to claimed before
        // checking the toast and the closed popup.
        RoomTests.waitFor(() -> Ui.row(row, 1).findViewById(R.id.iv_yilingqu).getVisibility() == View.VISIBLE);
        assertEquals("领取成功，获得30积分", Ui.latestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_prize_tanchuang).getVisibility());
        assertEquals(View.VISIBLE, Ui.row(row, 1).findViewById(R.id.iv_yilingqu).getVisibility());
    }

    @Test
    public void theAnchorTabShowsTheAnchorRow() throws Exception {
        open("xiaolu", 4);
        screen.findViewById(R.id.tv_zhubo).performClick();
        RecyclerView anchor = screen.findViewById(R.id.rv_leve_zhubo);
        // The anchor tab loads its own list into rv_leve_zhubo, and tv_richlevel now shows the
        // anchor level instead of the user level.
        RoomTests.waitFor(() -> anchor.getAdapter().getItemCount() == 3);
        assertEquals(3, anchor.getAdapter().getItemCount());
        assertEquals("LV.8", text(R.id.tv_richlevel));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_pro_leve_zhubo).getVisibility());
    }

    @Test
    public void theAnchorAnswerRefreshesTheAnchorRowAfterATabSwitch() throws Exception {
        open("xiaolu", 4);
        RecyclerView anchor = screen.findViewById(R.id.rv_leve_zhubo);
        boolean[] told = {false};
        // The observer is registered before the tab clicks, so it records a change even if the
        // anchor answer arrives after the switch back to the user tab.
        anchor.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // back on the user tab before the anchor tab's answer is in
        screen.findViewById(R.id.tv_zhubo).performClick();
        screen.findViewById(R.id.tv_yonghu).performClick();
        RoomTests.waitFor(() -> anchor.getAdapter().getItemCount() == 3);
        assertTrue(told[0]);
    }

    @Test
    public void whoIsNoAnchorIsOfferedToBecomeOne() throws Exception {
        open("ajie", 4);
        screen.findViewById(R.id.tv_zhubo).performClick();
        // For a user who is not an anchor, the anchor tab shows the ll3 offer instead of a list,
        // and its button starts IdentityActivity.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll3).getVisibility());
        assertEquals("目前您还不是主播", text(R.id.tv_tip_level));
        screen.findViewById(R.id.tv_chengweizhubo).performClick();
        assertEquals(IdentityActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
