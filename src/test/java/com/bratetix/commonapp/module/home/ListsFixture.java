/*
 * Shared helpers for the home list tests. start gives a test a local API server with a user signed
 * in and the app pointed at it, and LoggedIn wraps that as a JUnit rule. table, addRooms and
 * addNearby change the server's store in place. pull and pullVia drive a PullLayout with touch
 * events, done reads whether it has settled, and frame and row advance the main looper so lists
 * lay out before they are read.
 */
package com.bratetix.commonapp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.pojo.home.LiveItem;
import com.bratetix.commonapp.util.Await;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import apiserver.Store;
import lib.pulllayout.PullLayout;

/** The list tests' plumbing: the server stand-in with a seeded user signed in, pulls, and laid-out lists. */
public class ListsFixture {

    /** Starts the server stand-in, points NetConfig.HOST at it, saves its config and the seeded user as signed in. */
    public static ApiServer start(String userId) {
        ApiServer server = ApiServer.start();
        // HOST is pointed at this server before the config and user are saved. The token is built
        // from the id, so user 1001 gets tk_1001.
        NetConfig.HOST = server.base();
        App.getApp().saveAppConfig(new Gson().fromJson(server.store().config().get("data"), AppConfig.class));
        UserInfo user = new UserInfo();
        user.userid = userId;
        user.token = "tk_" + userId;
        App.getApp().saveUserInfo(user);
        return server;
    }

    /** A rule that runs each test against its own server stand-in with the seeded user signed in. */
    public static class LoggedIn extends ExternalResource {
        private final String userId;
        /**
         * Captured when the rule object is built, before before() changes it, so after() can put
         * back the host the run started with.
         */
        private final String host = NetConfig.HOST;
        public ApiServer server;

        public LoggedIn(String userId) {
            this.userId = userId;
        }

        @Override
        protected void before() {
            server = start(userId);
        }

        @Override
        protected void after() {
            // HOST is restored first, so nothing that runs afterwards keeps pointing at this
            // stopped server.
            NetConfig.HOST = host;
            server.stop();
        }
    }

    /** Adds n live rooms of the given list type to the run's store (the seed has fewer than a page). */
    public static void addRooms(ApiServer server, String type, int n) throws Exception {
        JsonArray rooms = table(server, "rooms");
        // Copies the first room, so addRooms(server, "cate", 3) appends rooms 9100, 9101 and 9102.
        // Each has redu 1 and a _types array holding only the given type.
        JsonObject model = rooms.get(0).getAsJsonObject();
        for (int i = 0; i < n; i++) {
            JsonObject r = model.deepCopy();
            r.addProperty("roomnumber", "9" + (100 + i));
            r.addProperty("redu", "1");
            JsonArray types = new JsonArray();
            types.add(type);
            r.add("_types", types);
            rooms.add(r);
        }
    }

    /** Adds n people with a position (copies of the seed's last) to the run's store, which has seven near user 1001. */
    public static void addNearby(ApiServer server, int n) throws Exception {
        JsonArray users = table(server, "users");
        // Copies of the last user get id, usernumber and token from 8100 up; n = 2 adds 8100 and
        // 8101, with tokens tk_8100 and tk_8101.
        JsonObject model = users.get(users.size() - 1).getAsJsonObject();
        for (int i = 0; i < n; i++) {
            JsonObject u = model.deepCopy();
            u.addProperty("id", "8" + (100 + i));
            u.addProperty("usernumber", "8" + (100 + i));
            u.addProperty("token", "tk_8" + (100 + i));
            users.add(u);
        }
    }

    /** The store's list of that name (rooms, users), to change for a test. */
    static JsonArray table(ApiServer server, String name) throws Exception {
        // Reads Store's private field of that name by reflection; the array returned is the
        // store's own object, so edits to it show in later answers.
        Field f = Store.class.getDeclaredField(name);
        f.setAccessible(true);
        return (JsonArray) f.get(server.store());
    }

    /** Starts the activity the caller's startFrom asked for, from the activity that asked. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity hands over and removes the queued intent, so call this once per
        // startFrom, after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A finger pull on a PullLayout: down (true) refreshes from the head, up pulls the foot. */
    public static void pull(PullLayout pull, boolean down) {
        // Down runs from y 10 through 50 to 400, and up from 400 through 360 to 10, all at x 50.
        // The events are 10 ms apart, and the middle move gives the layout one step before the
        // full stretch.
        float from = down ? 10 : 400, to = down ? 400 : 10, via = down ? from + 40 : from - 40;
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, via, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, to, 0));
    }

    /** A closed port: a request there fails as with no network. */
    public static final String NO_SERVER = "http://127.0.0.1:1/";

    /** A pull whose request goes to host (e.g. a closed port); returns once the pull has finished. */
    public static void pullVia(String host, PullLayout pull, boolean down) throws InterruptedException {
        String was = NetConfig.HOST;
        NetConfig.HOST = host;
        try {
            pull(pull, down);
            // Checked right after the gesture: the pull must have started, or waiting for it to
            // end would pass without testing anything.
            assertFalse("the pull took", done(pull));
            Await.until(() -> done(pull));
            assertTrue("the pull ended", done(pull));
        } finally {
            // Restored in finally, so even a failed assertion does not leave requests aimed at the
            // closed port.
            NetConfig.HOST = was;
        }
    }

    /** No pull is under way: the head and foot are back in place. */
    public static boolean done(PullLayout pull) {
        // State 0, read from the layout's private field, is taken as idle.
        return (int) ReflectionHelpers.getField(pull, "state") == 0;
    }

    /** Lets the views lay out (frames are posted on the main looper's clock). */
    public static void frame() {
        // Advances the main looper's clock by 50 ms, running whatever is posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /** Binds every row twice into one holder, as recycling does: a rank badge shows for a rank only. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void assertRankBadges(RecyclerView rv, List<LiveItem> items) {
        // A single holder of view type 0 is rebound again and again. With three items the
        // positions go 0, 1, 2, 0, 1, 2, so each row is bound over a different one, and a badge
        // left by the previous binding would be caught. An empty guizhu expects INVISIBLE.
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
        for (int i = 0; i < 2 * items.size(); i++) {
            adapter.bindViewHolder(holder, i % items.size());
            assertEquals(items.get(i % items.size()).guizhu.isEmpty() ? View.INVISIBLE : View.VISIBLE,
                    holder.itemView.findViewById(R.id.iv_guizulevel).getVisibility());
        }
    }

    /**
     * A nearby list of 21 people: the page a failed load-more asked for comes with the next pull,
     * and the rank badges show for ranks only.
     */
    public static void nearbyFailedPageIsAskedAgain(RecyclerView rv, PullLayout pull, List<LiveItem> items) throws InterruptedException {
        // The first page holds 20 people. Scrolling to row 19 puts the list at its end so both
        // upward pulls reach the foot. The 21st person arrives only if the failed page is asked
        // for again.
        Await.until(() -> rv.getAdapter().getItemCount() == 20);
        row(rv, 19);
        pullVia(NO_SERVER, pull, false);
        pull(pull, false);
        Await.until(() -> rv.getAdapter().getItemCount() == 21);
        assertEquals(21, rv.getAdapter().getItemCount());
        assertRankBadges(rv, items);
    }

    /** The view of the row at position, after a layout pass with it in sight. */
    public static View row(RecyclerView rv, int position) {
        // Scrolling and then one frame lets the RecyclerView lay out the position; null comes back
        // if there is still no holder there.
        rv.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
