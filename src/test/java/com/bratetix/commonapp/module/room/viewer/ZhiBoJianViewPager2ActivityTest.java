/*
 * Tests the room host activity, which embeds one room screen through a LocalActivityManager and
 * swaps it when the user drags vertically. Each test logs in against a local API server, builds
 * the host with a room's info and number, and consumes the transition cover the host starts. It
 * then idles the main looper long enough for the embedded room to appear. drag sends a down, two
 * moves and an up through the host. room reads the activity currently embedded under a fixed id,
 * so a swap shows up as a new object. The shadow answers the SDK sandbox check that the embedding
 * path makes, and tests that swipe set the static canScroll flag before building a host, because a
 * static value carries over between tests.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.module.room.PasswordEntryActivity;
import com.bratetix.commonapp.module.room.RoomTests;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, shadows = ZhiBoJianViewPager2ActivityTest.ShadowSandboxAuthority.class)
public class ZhiBoJianViewPager2ActivityTest {
    private ApiServer server;

    /**
     * LocalActivityManager starts the embedded room through ActivityThread.startActivityNow, which
     * asks the package manager about the SDK sandbox; Robolectric's does not answer that.
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class ShadowSandboxAuthority {
        /**
         * Always returns false, so every intent is treated as an ordinary activity start.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    @Before
    public void setUp() {
        server = RoomTests.startServer();
        RoomTests.login(server, "ajie", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity room(ZhiBoJianViewPager2Activity host) {
        // Returns whichever instance is embedded under this id at the moment, and that changes
        // after each swap.
        return host.getLocalActivityManager().getActivity("MyOtherActivityInstance1");
    }

    /** A drag down the screen from y0 to y1. */
    private static void drag(Activity activity, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        // Four points: start, midpoint, end, and end again for the up, so the release adds no
        // extra movement. For 20 to 420 the points are 20, 220, 420 and 420.
        float[] ys = {y0, (y0 + y1) / 2, y1, y1};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Event times are 50 ms apart from the same down time, and x stays at 100, so the drag
            // is purely vertical.
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            activity.dispatchTouchEvent(e);
            // Recycled after dispatch because obtain takes events from a pool.
            e.recycle();
        }
    }

    @Test
    public void embedsTheRoomAndADragPastAThirdMovesToTheRoomAbove() throws Exception {
        // rooms by heat: 1008, 1001, 1005, ...; 1008 has none above it
        Intent intent = new Intent()
                .putExtra("roominfo", RoomTests.roomInfo(server, "1001"))
                .putExtra("roomnumber", "1001");
        ZhiBoJianViewPager2Activity host = Robolectric.buildActivity(ZhiBoJianViewPager2Activity.class, intent).setup().get();
        // The host first starts the transition cover; here it is checked and removed from the list
        // of started activities.
        assertEquals(TransitionRoomActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // 600 ms of main looper time lets the embedded room start and lay out.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        Activity room = room(host);
        assertEquals(ScreenPullActivity.class, room.getClass());
        // Only the room's view sits in parentRL.
        assertEquals(1, ((ViewGroup) host.findViewById(R.id.parentRL)).getChildCount());
        assertEquals("小鹿", ((TextView) room.findViewById(R.id.tv_name)).getText().toString());
        // the room takes the whole host: its cover fills it, the close sits at the right edge
        View parent = host.findViewById(R.id.parentRL), cover = room.findViewById(R.id.iv_cover), close = room.findViewById(R.id.tv_close);
        assertEquals(parent.getWidth(), cover.getWidth());
        assertEquals(parent.getHeight(), cover.getHeight());
        // A left edge past the midpoint places the close button in the right half.
        assertTrue(close.getLeft() > parent.getWidth() / 2);

        // A 400 pixel drag downward moves to the room above 1001, which is 1008 in the heat order.
        drag(host, 20, 420);
        // Waits until a different object is embedded under the id, then idles so the new room
        // settles before its intent is read.
        RoomTests.waitFor(() -> room(host) != room);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("1008", room(host).getIntent().getStringExtra("roomnumber"));

        // A second drag down from 1008 finds no room above it, so a toast appears and the room
        // does not change.
        drag(host, 20, 420);
        RoomTests.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无更多直播", ShadowToast.getTextOfLatestToast());
        assertEquals("1008", room(host).getIntent().getStringExtra("roomnumber"));
    }

    private static ZhiBoJianViewPager2Activity host(ApiServer server, String roomnumber) throws Exception {
        Intent intent = new Intent()
                .putExtra("roominfo", RoomTests.roomInfo(server, roomnumber))
                .putExtra("roomnumber", roomnumber);
        ZhiBoJianViewPager2Activity host = Robolectric.buildActivity(ZhiBoJianViewPager2Activity.class, intent).setup().get();
        // Discards the transition cover intent, so later reads of started activities see only what
        // the test triggers.
        shadowOf(host).getNextStartedActivity();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        return host;
    }

    private static void swiped(ZhiBoJianViewPager2Activity host, String roomnumber) throws Exception {
        // Waits until the embedded room's intent carries this number, then idles 600 ms so the
        // room settles before the final check.
        RoomTests.waitFor(() -> roomnumber.equals(room(host).getIntent().getStringExtra("roomnumber")));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(roomnumber, room(host).getIntent().getStringExtra("roomnumber"));
    }

    @Test
    public void anAudioRoomIsPassedOverAndEachLockedRoomAsksItsPassword() throws Exception {
        // up from 1001: 1005 is an audio room, not shown here; swiping goes on to 1007
        ZhiBoJianViewPager2Activity.canScroll = true;
        ZhiBoJianViewPager2Activity host = host(server, "1001");
        drag(host, 420, 20);
        // canScroll coming back to true marks the end of the attempt; the wait polls with 100 ms
        // idles so posted work runs.
        RoomTests.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return ZhiBoJianViewPager2Activity.canScroll;
        });
        // The first drag leaves 1001 in place; only the second drag reaches 1007.
        assertEquals("1001", room(host).getIntent().getStringExtra("roomnumber"));
        drag(host, 420, 20);
        swiped(host, "1007");

        // down from 1007: 1005 and 1001 both have a password, each is asked for
        RoomTests.setRoom(server, "1005", "room_type", "1");
        RoomTests.setRoom(server, "1005", "pwd", "1111");
        RoomTests.setRoom(server, "1001", "pwd", "2222");
        for (String[] room : new String[][]{{"1005", "1111"}, {"1001", "2222"}}) {
            // Empties the queue of started-for-result intents, which are the loading covers from
            // earlier swaps, so the next one read is the password screen.
            while (shadowOf(host).getNextStartedActivityForResult() != null) {
                // the rooms' loading covers
            }
            drag(host, 20, 420);
            // A one-slot array lets the lambda keep the intent it found.
            ShadowActivity.IntentForResult[] asked = {null};
            RoomTests.waitFor(() -> (asked[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
            Intent ask = asked[0].intent;
            assertEquals(PasswordEntryActivity.class.getName(), ask.getComponent().getClassName());
            // The password screen receives the room's password as pwd: 1111, then 2222.
            assertEquals(room[1], ask.getStringExtra("pwd"));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
            // Returning RESULT_OK lets the host go on into the locked room.
            shadowOf(host).receiveResult(ask, Activity.RESULT_OK, null);
            swiped(host, room[0]);
        }
    }

    @Test
    public void anEmptyAnswerAfterASwipeClosesTheHost() throws Exception {
        ZhiBoJianViewPager2Activity.canScroll = true;
        ZhiBoJianViewPager2Activity host = host(server, "1001");
        // Serves an empty body for the next request. It is stopped in finally, so a failed
        // assertion does not leave it running.
        HttpServer blank = RoomTests.answering("");
        try {
            drag(host, 20, 420);
            // When the answer cannot be parsed, the host finishes itself and shows the 数据解析失败
            // toast.
            RoomTests.waitFor(host::isFinishing);
            assertTrue(host.isFinishing());
            assertEquals("数据解析失败", ShadowToast.getTextOfLatestToast());
        } finally {
            blank.stop(0);
        }
    }
}
