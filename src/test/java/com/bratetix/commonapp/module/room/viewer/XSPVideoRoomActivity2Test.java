/*
 * Tests the short-video list screen against a local API server logged in as a second user.
 * addVideos writes extra posts into the server's seed through reflection, so that paging has
 * something to load. The first test checks a two-column grid of 15 rows, loads two more pages,
 * checks that no post appears twice, and checks that tapping a cover starts the watch activity
 * with that video. The second test serves a refusal, then an answer without a list, from separate
 * HTTP servers, and checks that the load-more footer comes back to rest each time. tearDown stops
 * the server and resets NetConfig.HOST to the test host, so a later test does not inherit whatever
 * host a test left behind.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.pojo.dynamic.DynamicItem;
import com.bratetix.commonapp.util.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import apiserver.ApiServer;
import apiserver.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class XSPVideoRoomActivity2Test {

    private ApiServer server;

    @Before
    public void setUp() {
        server = RoomTests.startServer();
        RoomTests.login(server, "xiaolu", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
        NetConfig.HOST = NetConfig.HOST_TEST;
    }

    /** Adds short videos to the server's seed, which has only three, so that there are pages. */
    public static void addVideos(ApiServer server, int count) throws Exception {
        // Store keeps its seed in a private field, so reflection reaches the JSON it serves posts
        // from. Posts must be added before the screen asks for them.
        Field seed = Store.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonArray posts = ((JsonObject) seed.get(server.store())).getAsJsonArray("posts");
        for (int i = 0; i < count; i++) {
            JsonObject p = new JsonObject();
            // Ids run from 100 upward; a count of 30 gives 100 to 129, each with a matching vod
            // id.
            p.addProperty("id", String.valueOf(100 + i));
            p.addProperty("_type", "1");
            p.addProperty("_item_id", "31");
            p.addProperty("_userid", "1005");
            p.addProperty("content", "视频" + i);
            p.addProperty("like_num", String.valueOf(i));
            p.addProperty("vod_id", "vod_" + (100 + i));
            posts.add(p);
        }
    }

    @Test
    public void pagesLoadOnAfterTheOtherAndACoverPlaysItsVideo() throws Exception {
        // 30 added plus the seed's three makes 33 posts, loaded as pages of 15, 15 and 3.
        addVideos(server, 30);
        Activity host = Robolectric.setupActivity(Activity.class);
        XSPVideoRoomActivity2.startFrom(host);
        XSPVideoRoomActivity2 screen = Robolectric.buildActivity(XSPVideoRoomActivity2.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.lvList);
        RoomTests.waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The last post added, 视频29, is expected at the top of the list.
        assertEquals("视频29", Ui.text(Ui.row(list, 0), R.id.tvTitle));

        SmartRefreshLayout refresh = screen.findViewById(R.id.srlRefresh);
        // pulling up past the end, as the layout does: pages 1 and 2 (15 and 3 videos)
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener more = ReflectionHelpers.getField(refresh, "mLoadMoreListener");
        // Each call must grow the list to the next total, 30 and then 33, before the next call is
        // made; the wait keeps that order.
        for (int shown : new int[]{30, 33}) {
            more.onLoadMore(refresh);
            RoomTests.waitFor(() -> list.getAdapter().getItemCount() == shown);
        }
        VideoListAdapter adapter = (VideoListAdapter) list.getAdapter();
        assertEquals(33, adapter.getItemCount());
        // A set of ids catches a page that was loaded twice or overlaps another: 33 rows must give
        // 33 distinct ids.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(adapter.getItem(i).id);
        }
        assertEquals(33, ids.size());

        DynamicItem first = adapter.getItem(0);
        Ui.row(list, 0).findViewById(R.id.ivCover).performClick();
        // The cover click starts WatchLiveActivity with mode2 set to 2, the post's vod_id as
        // videopath, and the poster's user id 1005 as roomnumber.
        Intent watch = shadowOf(screen).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(2, watch.getIntExtra("mode2", -1));
        assertEquals(first.vod_id, watch.getStringExtra("videopath"));
        assertEquals("1005", watch.getStringExtra("roomnumber"));
    }

    /** Pulls up for more and waits until the footer is back at rest. */
    private static void loadMore(SmartRefreshLayout refresh) throws InterruptedException {
        // autoLoadMore starts the footer and the request. The first wait sees the state leave
        // None; the second waits for it to settle back, so a footer left spinning keeps the second
        // wait from succeeding.
        refresh.autoLoadMore();
        RoomTests.waitFor(() -> {
            // Each poll advances the paused main looper by 100 ms, so the layout's animations and
            // posted callbacks can run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() != RefreshState.None;
        });
        RoomTests.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void aRefusalOrAnAnswerWithoutAListStopsTheSpinner() throws Exception {
        // The body carries api_code 500 with a message, which is a refusal.
        HttpServer busy = RoomTests.answering("{\"api_code\":500,\"api_msg\":\"busy\"}");
        Activity host = Robolectric.setupActivity(Activity.class);
        XSPVideoRoomActivity2.startFrom(host);
        XSPVideoRoomActivity2 screen = Robolectric.buildActivity(XSPVideoRoomActivity2.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        SmartRefreshLayout refresh = screen.findViewById(R.id.srlRefresh);
        loadMore(refresh);
        busy.stop(0);

        // api_code 200 with no list. Loading twice checks that the footer settles on every such
        // answer, not only the first.
        HttpServer none = RoomTests.answering("{\"api_code\":200}");
        loadMore(refresh);
        loadMore(refresh);
        none.stop(0);
    }
}
