/*
 * Checks the permission sequence that opens the game room. open() starts StartGameShowActivity
 * from a plain host activity and builds it from the intent that was sent. The tests then answer
 * the location request (code 33) and the camera and audio request (code 34) through
 * RoomTests.answerPermissions. Granting both loads the signed-in user's name; denying both
 * finishes the screen.
 */
package com.bratetix.commonapp.module.room;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StartGameShowActivityTest {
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

    private StartGameShowActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // startFrom is handed no extra intent; the test takes the intent it starts from the host's
        // shadow and builds the real activity with it.
        StartGameShowActivity.startFrom(home, null);
        return Robolectric.buildActivity(StartGameShowActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void locationThenCameraAndAudioGateTheGameRoom() throws Exception {
        StartGameShowActivity activity = open();
        // Location is asked first with code 33, and answering it is what triggers the code 34
        // request.
        assertEquals(33, shadowOf(activity).getLastRequestedPermission().requestCode);
        RoomTests.answerPermissions(activity, true);
        assertEquals(34, shadowOf(activity).getLastRequestedPermission().requestCode);
        RoomTests.answerPermissions(activity, true);
        TextView name = activity.findViewById(R.id.tv_name);
        // The name arrives from the server on the main looper, so the test waits until it is
        // filled in.
        RoomTests.waitFor(() -> name.getText().length() > 0);
        assertEquals("小鹿", name.getText().toString());
        assertFalse(activity.isFinishing());

        // In the second run, denying location still leads on to the code 34 request, and only
        // denying that one finishes the screen.
        activity = open();
        RoomTests.answerPermissions(activity, false);
        assertEquals(34, shadowOf(activity).getLastRequestedPermission().requestCode);
        RoomTests.answerPermissions(activity, false);
        assertTrue(activity.isFinishing());
    }
}
