/*
 * Checks how the app handles Alibaba push broadcasts by sending Intents with the MessageReceiver
 * action constants and inspecting the result. A message whose JSON body holds an "ext" object
 * starts PlayLiveActivity, with that object in the "extraMap" extra. A notification whose extraMap
 * has a roomnumber posts notification id 1, which opens WatchLiveActivity for that room. One
 * without a roomnumber posts nothing. Every test goes through push, which delivers the broadcast
 * before any assertion runs.
 */
package com.bratetix.commonapp.module.message;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.module.room.PlayLiveActivity;
import com.bratetix.commonapp.module.room.WatchLiveActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyAliPushReceiverTest {

    /**
     * The Robolectric application; broadcasts, started activities and the notification manager are
     * all read through its shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void push(Intent intent) {
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery, so idling the main looper is what runs the receiver;
        // without it every assertion would see an empty state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aOneToOnePushOpensPlayLiveWithItsExt() throws Exception {
        Intent intent = new Intent(MessageReceiver.ACTION_MESSAGE);
        intent.putExtra("body", "{\"title\":\"来电\",\"ext\":{\"mode\":\"1v1\",\"roomnumber\":\"1005\"}}");
        push(intent);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), started.getComponent().getClassName());
        // extraMap is a JSON string, and parsing it checks that both keys of "ext", mode and
        // roomnumber, reach the activity unchanged.
        JSONObject ext = new JSONObject(started.getStringExtra("extraMap"));
        assertEquals("1v1", ext.getString("mode"));
        assertEquals("1005", ext.getString("roomnumber"));
    }

    @Test
    public void aRoomNotificationShowsOneThatOpensTheRoom() {
        Intent intent = new Intent(MessageReceiver.ACTION_NOTIFICATION);
        intent.putExtra("title", "小鹿开播了");
        intent.putExtra("content", "快来看看");
        intent.putExtra("extraMap", "{\"roomnumber\":\"1001\"}");
        push(intent);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("小鹿开播了", shadowOf(n).getContentTitle().toString());
        // getSavedIntent returns the Intent the PendingIntent wraps, so the target activity and
        // the roomnumber extra are checked without firing it.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WatchLiveActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("roomnumber"));

        // the next room's notification opens that room
        intent.putExtra("extraMap", "{\"roomnumber\":\"1002\"}");
        push(intent);
        // Both pushes are read back from id 1, so the second replaces the first; this fails if the
        // PendingIntent keeps the first room's extras, as when an earlier matching PendingIntent
        // is reused without being updated.
        open = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
        assertEquals("1002", open.getStringExtra("roomnumber"));
    }

    @Test
    public void aNotificationWithoutRoomShowsNothing() {
        Intent intent = new Intent(MessageReceiver.ACTION_NOTIFICATION);
        intent.putExtra("title", "公告");
        intent.putExtra("extraMap", "{\"url\":\"x\"}");
        push(intent);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // An extraMap holding only a url must neither post a notification nor start an activity.
        assertEquals(0, shadowOf(nm).size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
