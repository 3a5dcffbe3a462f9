/*
 * Drives BeibaoActivity against a local ApiServer seeded per user id and checks the four-column
 * grid it builds from the answer. Each call to open stops any earlier server, starts one for the
 * given user, launches the activity from a throwaway host activity and returns the started
 * instance. That lets one test walk three accounts in turn. They are expected to give two items,
 * one item with no count, and no items, which covers the filled, count-hidden and empty-panel
 * states.
 */
package com.bratetix.commonapp.module.home.dihuang;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.ListsFixture;
import com.bratetix.commonapp.util.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BeibaoActivityTest {

    /**
     * Captured when the test instance is built, before any server starts, so tearDown can put back
     * the host that was in place before the test.
     */
    private final String host = NetConfig.HOST;
    private ApiServer server;

    @After
    public void tearDown() {
        NetConfig.HOST = host;
        server.stop();
    }

    /**
     * Stopping the earlier server first keeps only one fixture server running; the returned
     * activity is the one ListsFixture.next finds started from the host activity.
     */
    private BeibaoActivity open(String user) {
        if (server != null) {
            server.stop();
        }
        server = ListsFixture.start(user);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BeibaoActivity.startFrom(from);
        return ListsFixture.next(from, BeibaoActivity.class);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void backpackShowsItemsInFourColumnsAndEmptyWhenNone() throws Exception {
        BeibaoActivity a = open("1001");
        RecyclerView rv = a.findViewById(R.id.rv_beibao);
        // The list loads asynchronously, so the assertions wait for the adapter to report the two
        // expected items before reading any cell.
        Await.until(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(4, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        View cell = ListsFixture.row(rv, 0);
        assertEquals("爱心", text(cell, R.id.tv_name));
        assertEquals("10钻石", text(cell, R.id.tv_zuanshi));
        assertEquals("3", text(cell, R.id.tv_count));
        // When an item has a count its label is VISIBLE; for the second account the test expects
        // INVISIBLE rather than GONE, so the cell keeps the label's space.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_count).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());

        BeibaoActivity none = open("1002");
        RecyclerView rv2 = none.findViewById(R.id.rv_beibao);
        Await.until(() -> rv2.getAdapter().getItemCount() == 1);
        assertEquals(View.INVISIBLE, ListsFixture.row(rv2, 0).findViewById(R.id.tv_count).getVisibility());

        BeibaoActivity empty = open("1003");
        // The empty panel only changes once the answer arrives, so the wait is on its visibility
        // rather than on the adapter count.
        Await.until(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_empty).getVisibility());
    }
}
