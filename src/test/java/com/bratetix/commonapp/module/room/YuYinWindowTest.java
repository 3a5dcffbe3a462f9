/*
 * Checks the floating voice room window. The test opens AudioPullActivity2 for a seeded voice room
 * and leaves it with back, which starts FloatWindowService with a "Show" intent. The test then
 * runs that service by hand to put the window up. windows() finds the window among the views the
 * window manager holds, by its root id. Clicking the window reopens the room and removes it; its
 * close button removes it, resets BaseActivity.isforce and finishes the room.
 */
package com.bratetix.commonapp.module.room;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.module.room.viewer.AudioPullActivity2;
import com.bratetix.commonapp.pojo.room.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class YuYinWindowTest {
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = RoomTests.startServer();
        RoomTests.login(server, "ajie", "123456");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The floating windows (the screens' own windows left aside). */
    private List<View> windows() {
        // The shadow window manager holds every view added to it, including the screens' own
        // windows, so only views whose id is rl_yuyin are kept.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = new ArrayList<>(wm.getViews());
        views.removeIf(v -> v.getId() != R.id.rl_yuyin);
        return views;
    }

    /** Leaves the voice room with back: the floating window comes up in its service. */
    private View minimize(AudioPullActivity2 room) {
        room.onBackPressed();
        // Robolectric only records a started service, so the test builds FloatWindowService with
        // that intent and calls startCommand with flags 0 and start id 1.
        Intent show = shadowOf(app).getNextStartedService();
        assertEquals("Show", show.getAction());
        Robolectric.buildService(FloatWindowService.class, show).create().startCommand(0, 1);
        assertEquals(1, windows().size());
        return windows().get(0);
    }

    @Test
    public void theVoiceWindowShowsTheAnchorReopensTheRoomAndCloses() throws Exception {
        RoomInfo roomInfo = RoomTests.roomInfo(server, "1005");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AudioPullActivity2.startFrom(home, new Intent().putExtra("roominfo", roomInfo).putExtra("roomnumber", "1005"));
        AudioPullActivity2 room = Robolectric.buildActivity(AudioPullActivity2.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        View window = minimize(room);
        // The static isforce is "1" while the room is minimized into the window.
        assertEquals("1", BaseActivity.isforce);
        assertEquals(roomInfo.nickname, ((TextView) window.findViewById(R.id.tv_name)).getText().toString());

        // Clicking the window starts AudioPullActivity2 again with the same room number and takes
        // the window down.
        window.findViewById(R.id.rl_yuyin).performClick();
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioPullActivity2.class.getName(), reopen.getComponent().getClassName());
        assertEquals("1005", reopen.getStringExtra("roomnumber"));
        assertTrue(windows().isEmpty());

        // The same room activity is minimized a second time, so the close path is checked on a
        // room that was reopened once.
        window = minimize(room);
        window.findViewById(R.id.iv_guanbi).performClick();
        assertTrue(windows().isEmpty());
        assertEquals("0", BaseActivity.isforce);
        assertTrue(room.isFinishing());
    }
}
