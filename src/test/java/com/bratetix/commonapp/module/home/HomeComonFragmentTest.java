/*
 * Tests the room grids of JiaZuActivity, DiHuangActivity and HomeComonFirstFragment against the
 * server of a ListsFixture.LoggedIn rule. Each test seeds rooms and waits for the first page of
 * 20. It pages by pulling up from the last row and refreshes by pulling down from the first.
 * pagesAfterFailures runs one scenario for both activities: pulls routed to failing hosts, a good
 * pull that still gets the next page, a pause and resume that reloads the first page, and a
 * refresh after HomeRecoFragmentTest.addRooms(server, -25) that leaves the grid with no rows.
 */
package com.bratetix.commonapp.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.dihuang.DiHuangActivity;
import com.bratetix.commonapp.module.home.dihuang.JiaZuActivity;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.util.Await;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import lib.pulllayout.PullLayout;

@RunWith(RobolectricTestRunner.class)
public class HomeComonFragmentTest {

    /**
     * Gives each test a server, reached as fixture.server, with user "1001" logged in.
     */
    @Rule
    public final ListsFixture.LoggedIn fixture = new ListsFixture.LoggedIn("1001");

    @Test
    public void categoryGridPagesRefreshesAndOpensARoom() throws Exception {
        // Twenty jiazu rooms fill exactly the first page the grid waits for.
        ListsFixture.addRooms(fixture.server, "jiazu", 20);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JiaZuActivity.startFrom(from);
        JiaZuActivity a = ListsFixture.next(from, JiaZuActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_livelist);
        Await.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        // The grid shows two columns.
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        PullLayout pull = a.findViewById(R.id.pullView);

        // From the last row (index 19), a pull up asks for the next page; the total grows to 22
        // and the end-of-list toast shows.
        ListsFixture.row(rv, 19);
        ListsFixture.pull(pull, false);
        Await.until(() -> rv.getAdapter().getItemCount() == 22);
        assertEquals(22, rv.getAdapter().getItemCount());
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());

        // From the first row, a pull down refreshes: the list goes back to the first page of 20,
        // dropping the appended rows.
        ListsFixture.row(rv, 0);
        ListsFixture.pull(pull, true);
        Await.until(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals(20, rv.getAdapter().getItemCount());

        // Tapping the first row opens that room's live screen with its room number and mode2 0.
        ListsFixture.row(rv, 0).performClick();
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1008", room.getStringExtra("roomnumber"));
        assertEquals(0, room.getIntExtra("mode2", -1));

        // Type "none" has no rooms, so the empty view must show.
        Intent none = new Intent();
        none.putExtra("type", "none");
        none.putExtra("catename", "无");
        none.putExtra("id", "0");
        DiHuangActivity.startFrom(from, none);
        DiHuangActivity empty = ListsFixture.next(from, DiHuangActivity.class);
        Await.until(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_empty).getVisibility());
    }

    /** From the pulled end of the grid, a pull whose request goes to host ends; then the grid is laid out. */
    private static void pullEnds(String host, RecyclerView rv, PullLayout pull, boolean down) throws InterruptedException {
        // Scrolls to the end the pull starts from: the first row for down, the last for up, e.g.
        // row 19 of 20.
        ListsFixture.row(rv, down ? 0 : rv.getAdapter().getItemCount() - 1);
        ListsFixture.pullVia(host, pull, down);
        // Lays the grid out, so the child counts checked next are current.
        ListsFixture.frame();
    }

    /** A screen of 22 rooms: failed pages are asked again, shown again it starts over, emptied it clears. */
    private void pagesAfterFailures(Class<? extends Activity> screen, Intent intent, String type, String... bad) throws Exception {
        ListsFixture.addRooms(fixture.server, type, 20);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv_livelist);
        PullLayout pull = c.get().findViewById(R.id.pullView);
        Await.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        // Each bad pull fails, and the good pull after them must still bring page two, so a failed
        // page is asked again, not skipped.
        for (String b : bad) {
            pullEnds(b, rv, pull, false);
        }
        ListsFixture.pull(pull, false);
        Await.until(() -> rv.getAdapter().getItemCount() == 22);
        assertEquals(22, rv.getAdapter().getItemCount());
        // shown again: the first page again, in the list the grid shows
        c.pause().resume();
        Await.until(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals(20, rv.getAdapter().getItemCount());
        HomeRecoFragmentTest.addRooms(fixture.server, -25);
        pullEnds(NetConfig.HOST, rv, pull, true);
        // getChildCount counts laid-out rows, hence the frame in pullEnds.
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void categoryGridAsksAFailedOrUnreadablePageAgain() throws Exception {
        // an image where JSON is due, then no server at all
        pagesAfterFailures(JiaZuActivity.class, new Intent(), "jiazu", NetConfig.HOST + "cover.png?", ListsFixture.NO_SERVER);
    }

    @Test
    public void dihuangGridAsksAFailedPageAgain() throws Exception {
        // The extras give type, category name and id, like the "none" intent in the first test.
        Intent dihuang = new Intent().putExtra("type", "dihuang").putExtra("catename", "帝皇").putExtra("id", "0");
        pagesAfterFailures(DiHuangActivity.class, dihuang, "dihuang", ListsFixture.NO_SERVER);
    }

    @Test
    public void firstPartyPageShownLateKeepsTheListItsGridShows() throws Exception {
        ListsFixture.addRooms(fixture.server, "paidui", 20);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeComonFirstFragment f = new HomeComonFirstFragment();
        Bundle args = new Bundle();
        args.putString("type", "paidui");
        args.putString("catename", "全部派对");
        args.putString("id", "20");
        f.setArguments(args);
        // Added with the hint off, so the first page loads while the page is not shown.
        f.setUserVisibleHint(false);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rv = f.findViewById(R.id.rv_livelist);
        PullLayout pull = f.findViewById(R.id.pullView);
        Await.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        f.setUserVisibleHint(true); // shown after its first page came
        // One failed pull, then a good one that brings the list to 21.
        pullEnds(ListsFixture.NO_SERVER, rv, pull, false);
        ListsFixture.pull(pull, false);
        Await.until(() -> rv.getAdapter().getItemCount() == 21);
        assertEquals(21, rv.getAdapter().getItemCount());
        HomeRecoFragmentTest.addRooms(fixture.server, -25);
        // The refresh from the top, after the rooms change, must leave the grid with no rows.
        pullEnds(NetConfig.HOST, rv, pull, true);
        assertEquals(0, rv.getChildCount());
    }
}
