/*
 * Checks the anchor's own full screen room. open() starts FullScreenPushActivity with the seeded
 * room 1001 the way the found tab does and builds it from the sent intent. The first test denies
 * the location request (code 10) and expects a toast, with the room loading anyway. The second
 * grants location first, then drives the red packet dialog through its share and exit buttons.
 */
package com.bratetix.commonapp.module.room.anchor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.module.room.extra.RedpackTip;
import com.bratetix.commonapp.widget.activity.ShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FullScreenPushActivityTest {
    /**
     * Granted only in the second test, so the first one sees the code 10 request.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = RoomTests.startServer();
        RoomTests.login(server, "xiaolu", "123456");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the anchor's own room as the found tab does. */
    private FullScreenPushActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent i = new Intent();
        i.putExtra("roominfo", RoomTests.roomInfo(server, "1001"));
        i.putExtra("mode2", "1");
        i.putExtra("roomnumber", "1001");
        FullScreenPushActivity.startFrom(home, i);
        return Robolectric.buildActivity(FullScreenPushActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theLocationGateReachesItsMembersAndTheRoomOpensEitherWay() throws Exception {
        FullScreenPushActivity activity = open();
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        TextView name = activity.findViewById(R.id.tv_name);
        // The name stays empty until the location request is answered and the room loads.
        assertEquals("", name.getText().toString());

        RoomTests.answerPermissions(activity, false);
        RoomTests.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Denying location gives the never-ask toast, and the anchor's name is still filled in
        // afterwards, so the room opens either way.
        assertEquals(app.getString(R.string.base_location_never_ask), ShadowToast.getTextOfLatestToast());
        assertEquals("小鹿", name.getText().toString());
    }

    @Test
    public void theRedPacketTipSharesInMode5AndExitDropsTheHeldPacket() throws Exception {
        // With location granted up front there is no request to answer, and the room loads
        // straight away.
        shadowOf(app).grantPermissions(LOCATION);
        FullScreenPushActivity activity = open();
        activity.showRedpackTip("红包 100");
        // showRedpackTip shows a RedpackTip dialog, which is why the latest dialog can be cast to
        // it.
        RedpackTip tip = (RedpackTip) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());

        tip.findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Share starts ShareActivity with an int mode extra of 5.
        assertEquals(5, share.getIntExtra("mode", 0));

        tip.findViewById(R.id.tv_exit).performClick();
        // Exit clears the held red packet on the activity and dismisses the dialog.
        assertNull(activity.mHoldHBQInfo);
        assertFalse(tip.isShowing());
    }
}
