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
import com.bratetix.commonapp.module.room.RoomTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Config;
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
        return host.getLocalActivityManager().getActivity("MyOtherActivityInstance1");
    }

    /** A drag down the screen from y0 to y1. */
    private static void drag(Activity activity, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {y0, (y0 + y1) / 2, y1, y1};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            activity.dispatchTouchEvent(e);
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
        assertEquals(TransitionRoomActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        Activity room = room(host);
        assertEquals(ScreenPullActivity.class, room.getClass());
        assertEquals(1, ((ViewGroup) host.findViewById(R.id.parentRL)).getChildCount());
        assertEquals("小鹿", ((TextView) room.findViewById(R.id.tv_name)).getText().toString());
        // the room takes the whole host: its cover fills it, the close sits at the right edge
        View parent = host.findViewById(R.id.parentRL), cover = room.findViewById(R.id.iv_cover), close = room.findViewById(R.id.tv_close);
        assertEquals(parent.getWidth(), cover.getWidth());
        assertEquals(parent.getHeight(), cover.getHeight());
        assertTrue(close.getLeft() > parent.getWidth() / 2);

        drag(host, 20, 420);
        RoomTests.waitFor(() -> room(host) != room);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("1008", room(host).getIntent().getStringExtra("roomnumber"));

        drag(host, 20, 420);
        RoomTests.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无更多直播", ShadowToast.getTextOfLatestToast());
        assertEquals("1008", room(host).getIntent().getStringExtra("roomnumber"));
    }
}
