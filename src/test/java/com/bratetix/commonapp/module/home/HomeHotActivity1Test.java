/*
 * Drives the hot-rooms screen through its static starter against a per-test server with user 1001
 * signed in, then reads the grid it shows. The first test checks that every room of the store's
 * hot list reaches a two-column grid, and that tapping a row opens the live room with that room's
 * number. The second test pages the list and retries a failed page. It then checks that a pull
 * ends both on an answer that is not a list and on an empty list.
 */
package com.bratetix.commonapp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.util.Await;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import lib.pulllayout.PullLayout;


@RunWith(RobolectricTestRunner.class)
public class HomeHotActivity1Test {

    /**
     * A fresh server for each test, so rooms added or removed in one test never reach another.
     */
    @Rule
    public final ListsFixture.LoggedIn fixture = new ListsFixture.LoggedIn("1001");

    @Test
    public void hotListShowsEveryRoomInTwoColumnsAndOpensOne() throws Exception {
        JsonArray hot = fixture.server.store().showList(Map.of("type", "hot")).getAsJsonArray("data");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHotActivity1.startFrom(from);
        HomeHotActivity1 a = ListsFixture.next(from, HomeHotActivity1.class);
        RecyclerView rv = a.findViewById(R.id.rv_livelist);
        // The list loads asynchronously, so the count is polled until it matches rather than read
        // right after setup.
        Await.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == hot.size());
        assertEquals(hot.size(), rv.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());

        int last = hot.size() - 1;
        // row scrolls the last position into sight and lays it out first, since only laid-out
        // positions have a view to read.
        TextView name = ListsFixture.row(rv, last).findViewById(R.id.tv_name);
        assertEquals(hot.get(last).getAsJsonObject().get("nickname").getAsString(), name.getText().toString());
        ListsFixture.row(rv, last).performClick();
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(hot.get(last).getAsJsonObject().get("roomnumber").getAsString(), room.getStringExtra("roomnumber"));
    }

    @Test
    public void everyAnswerEndsThePullAndAFailedPageIsAskedForAgain() throws Exception {
        // Twenty copies on top of the five seeded rooms make 25: a first page of 20 and a second
        // of 5, which the later count of 25 relies on.
        HomeRecoFragmentTest.addRooms(fixture.server, 20);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHotActivity1.startFrom(from);
        HomeHotActivity1 a = ListsFixture.next(from, HomeHotActivity1.class);
        RecyclerView rv = a.findViewById(R.id.rv_livelist);
        PullLayout pull = a.findViewById(R.id.pullView);
        Await.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        // Scrolling to row 19 puts the list at its end, so the upward pull reaches the foot.
        ListsFixture.row(rv, 19);
        // The load-more sent to the closed port fails; the plain pull after it must ask for that
        // same page again, or the count would never reach 25.
        ListsFixture.pullVia(ListsFixture.NO_SERVER, pull, false);
        ListsFixture.pull(pull, false);
        Await.until(() -> rv.getAdapter().getItemCount() == 25);
        assertEquals(25, rv.getAdapter().getItemCount());

        // an answer that is no list (a picture), then an empty list
        ListsFixture.row(rv, 0);
        ListsFixture.pullVia(fixture.server.base() + "x.png?", pull, true);
        assertTrue(ListsFixture.done(pull));
        // Removing all 25 rooms makes the next refresh return an empty list; passing the current
        // host to pullVia keeps the request on this server and only adds its checks that the pull
        // starts and ends.
        HomeRecoFragmentTest.addRooms(fixture.server, -25);
        ListsFixture.pullVia(NetConfig.HOST, pull, true);
        assertTrue(ListsFixture.done(pull));
        ListsFixture.frame();
        assertEquals(0, rv.getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_empty).getVisibility());
    }
}
