/*
 * Checks the viewer's entry screen that decides which room screen to open. setUp grants camera and
 * audio so most tests skip the system request. enter() starts WatchLiveActivity the way the home
 * lists do, with a room number and mode2. next() waits for the screen it opens or for it to
 * finish. The tests use RoomTests.setRoom to change seeded rooms, adding a price, a password or a
 * ban. They also cover teen mode and an already open voice anchor room, which keep the viewer out.
 */
package com.bratetix.commonapp.module.room;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.entity.ModeCheck;
import com.bratetix.commonapp.module.oto.call.OTOCallActivity;
import com.bratetix.commonapp.module.room.extra.PayModeInTip;
import com.bratetix.commonapp.module.room.viewer.AudioPullActivity2;
import com.bratetix.commonapp.module.room.viewer.RestRoomActivity;
import com.bratetix.commonapp.module.room.viewer.TransitionRoomActivity;
import com.bratetix.commonapp.module.room.viewer.VideoRoomActivity;
import com.bratetix.commonapp.module.room.viewer.WebGameRoomActivity;
import com.bratetix.commonapp.module.room.viewer.ZhiBoJianViewPager2Activity;
import com.bratetix.commonapp.pojo.room.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WatchLiveActivityTest {
    /**
     * Granted for every test in setUp; only the first test takes them away to see the request.
     */
    private static final String[] MEDIA = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private ApiServer server;
    private Application app;
    private Activity home;

    @Before
    public void setUp() {
        server = RoomTests.startServer();
        RoomTests.login(server, "ajie", "123456");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(MEDIA);
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the room as the home lists do. */
    private WatchLiveActivity enter(String roomnumber, int mode2) {
        Intent intent = new Intent();
        intent.putExtra("roomnumber", roomnumber);
        intent.putExtra("mode2", mode2);
        WatchLiveActivity.startFrom(home, intent);
        // The intent startFrom sends is taken from the host's shadow, so any extras startFrom adds
        // are present in the built activity.
        return Robolectric.buildActivity(WatchLiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The next screen the activity opens (the system's permission request left aside). */
    private Intent next(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        RoomTests.waitFor(() -> {
            Intent i = shadow.peekNextStartedActivity();
            // A started intent with no component, such as the system's permission request, is
            // removed and the wait goes on, so only an explicit room screen or the activity
            // finishing ends it.
            if (i != null && i.getComponent() == null) {
                shadow.getNextStartedActivity();
                return false;
            }
            return i != null || activity.isFinishing();
        });
        // Returns null if the activity finished without opening anything or the wait timed out.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void asksForCameraAndAudioThenOpensTheLiveRoom() throws Exception {
        shadowOf(app).denyPermissions(MEDIA);
        Intent intent = new Intent();
        intent.putExtra("roomnumber", "1001");
        WatchLiveActivity.startFrom(home, intent);
        WatchLiveActivity activity = Robolectric.buildActivity(WatchLiveActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Code 40 asks for both camera and audio in one request.
        assertEquals(40, asked.requestCode);
        assertEquals(2, asked.requestedPermissions.length);

        // The grant is recorded before the answer because the activity may check the permissions
        // again when it gets the result.
        shadowOf(app).grantPermissions(MEDIA);
        RoomTests.answerPermissions(activity, true);
        Intent room = next(activity);
        assertEquals(ZhiBoJianViewPager2Activity.class.getName(), room.getComponent().getClassName());
        // The opened room screen gets the loaded room as a serializable RoomInfo extra.
        assertEquals("1001", ((RoomInfo) room.getSerializableExtra("roominfo")).roomnumber);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mode2AndTheRoomStateChooseTheScreen() throws Exception {
        // Room 1006 is not live, so it opens RestRoomActivity whatever mode2 is; live room 1001 is
        // routed by mode2, with 1, 2 and 5 giving the game, video and one-to-one screens.
        Object[][] cases = {
                {"1006", 0, RestRoomActivity.class},   // not live
                {"1001", 1, WebGameRoomActivity.class},
                {"1001", 2, VideoRoomActivity.class},
                {"1001", 5, OTOCallActivity.class},
        };
        for (Object[] c : cases) {
            Intent room = next(enter((String) c[0], (Integer) c[1]));
            assertEquals(((Class<?>) c[2]).getName(), room.getComponent().getClassName());
        }
        // a voice room: the loading cover first, then the voice room
        WatchLiveActivity activity = enter("1005", 0);
        assertEquals(TransitionRoomActivity.class.getName(), next(activity).getComponent().getClassName());
        // The voice room screen starts about 600 ms after the loading cover, so the main looper is
        // moved on by that much before the second check.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(AudioPullActivity2.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void aPayRoomShowsItsPriceFirst() throws Exception {
        // With isPayMode "2" and a price of 10, the room shows a price dialog whose text contains
        // the price; nothing is opened until the viewer presses enter.
        RoomTests.setRoom(server, "1007", "isPayMode", "2");
        RoomTests.setRoom(server, "1007", "room_price", "10");
        WatchLiveActivity activity = enter("1007", 0);
        RoomTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayModeInTip);
        PayModeInTip tip = (PayModeInTip) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.tv_tip)).getText().toString().contains("10钻石"));
        assertNull(shadowOf(activity).peekNextStartedActivity());

        tip.findViewById(R.id.tv_enter).performClick();
        assertEquals(ZhiBoJianViewPager2Activity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordKeepsTheViewerOut() throws Exception {
        RoomTests.setRoom(server, "1007", "pwd", "8888");
        WatchLiveActivity activity = enter("1007", 0);
        Intent ask = next(activity);
        assertEquals(PasswordEntryActivity.class.getName(), ask.getComponent().getClassName());

        PasswordEntryActivity entry = Robolectric.buildActivity(PasswordEntryActivity.class, ask).setup().get();
        ((EditText) entry.findViewById(R.id.et_pwd)).setText("1234");
        entry.findViewById(R.id.tv_ok).performClick();
        assertFalse(entry.isFinishing());
        entry.findViewById(R.id.tv_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(entry).getResultCode());
        // Robolectric does not pass a result back on its own, so the test hands it to the viewer
        // screen, which then finishes without opening a room.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        activity = enter("1007", 0);
        ask = next(activity);
        entry = Robolectric.buildActivity(PasswordEntryActivity.class, ask).setup().get();
        ((EditText) entry.findViewById(R.id.et_pwd)).setText("8888");
        entry.findViewById(R.id.tv_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(ZhiBoJianViewPager2Activity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void aBannedViewerIsRefused() throws Exception {
        // A blocklevel of "1" makes the viewer screen finish without opening anything. The toast
        // is waited for on its own because it may be posted after the finish.
        RoomTests.setRoom(server, "1007", "blocklevel", "1");
        WatchLiveActivity activity = enter("1007", 0);
        RoomTests.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        RoomTests.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.ROOM_tip_5), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teenModeAndAnOpenAnchorRoomKeepTheViewerOut() throws Exception {
        ModeCheck teen = new ModeCheck();
        teen.isopen = true;
        App.getApp().saveModeCheck(teen);
        // In teen mode startFrom starts nothing at all; the mode is cleared afterwards so the
        // second half runs without it.
        WatchLiveActivity.startFrom(home, new Intent().putExtra("roomnumber", "1001"));
        assertNull(shadowOf(home).getNextStartedActivity());
        App.getApp().saveModeCheck(null);

        // While the voice anchor screen is open, a viewer screen for a room finishes at once,
        // before it asks for any permission.
        Robolectric.buildActivity(StartYuYinShowActivity.class).setup();
        Intent intent = new Intent(app, WatchLiveActivity.class).putExtra("roomnumber", "1001");
        WatchLiveActivity activity = Robolectric.buildActivity(WatchLiveActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
