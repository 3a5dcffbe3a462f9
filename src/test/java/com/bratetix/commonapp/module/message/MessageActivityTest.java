package com.bratetix.commonapp.module.message;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.db.group.ChatGroupTable;
import com.bratetix.commonapp.db.group.GroupManager;
import com.bratetix.commonapp.db.message.Conversation;
import com.bratetix.commonapp.module.dynamic.publish.PublishVideoActivity;
import com.bratetix.commonapp.module.message.chat.ChatActivity;
import com.bratetix.commonapp.module.message.sys.SysListActivity;
import com.bratetix.commonapp.module.oto.VideoListActivity;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.module.user.friend.FriendListActivity;
import com.bratetix.commonapp.util.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.LocalDate;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MessageActivityTest {

    private ApiServer server;
    /**
     * Set by open() and read by the tests afterwards; open() must run before any row is looked up.
     */
    private MessageActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = RoomTests.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        NetConfig.HOST = NetConfig.HOST_TEST;
    }

    /**
     * Inserts a conversation owned by the given user id, with the greeting text, the current time
     * and the given unread count, as a stored row the screen reads.
     */
    private static Conversation chat(String owner, String remoteid, String name, int unread) {
        Conversation c = new Conversation();
        c.remoteid = remoteid;
        c.remotename = name;
        c.text = "你好";
        c.time = System.currentTimeMillis();
        c.unreadcount = unread;
        App.getApp().getUserDB().getConversationDao().insert(owner, c);
        return c;
    }

    private void logIn(String user) {
        RoomTests.login(server, user, "123456");
    }

    private void open(int rows) throws Exception {
        screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        list = screen.findViewById(R.id.rv_list);
        // The rows load asynchronously, so the count is polled before it is asserted;
        // Ui.assertPageAboveBar is then run on the screen.
        RoomTests.waitFor(() -> list.getAdapter().getItemCount() == rows);
        assertEquals(rows, list.getAdapter().getItemCount());
        Ui.assertPageAboveBar(screen);
    }

    @Test
    public void serverRowsComeAboveTheUsersOwnConversations() throws Exception {
        logIn("xiaolu");
        chat("1001", "1002", "阿杰", 3);
        // A conversation owned by "1005" is not shown to this user, so the four rows are the three
        // server rows plus the one owned by "1001".
        chat("1005", "1003", "别人的会话", 1);
        open(4);

        View system = Ui.row(list, 0);
        assertEquals("系统通知", Ui.text(system, R.id.tv_nick));
        assertEquals("1", Ui.text(system, R.id.tv_unread));
        View notice = Ui.row(list, 1);
        // The second row marks unread with the viUnread dot and keeps the count hidden as
        // INVISIBLE.
        assertEquals(View.INVISIBLE, notice.findViewById(R.id.tv_unread).getVisibility());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.viUnread).getVisibility());
        View conversation = Ui.row(list, 3);
        assertEquals("阿杰", Ui.text(conversation, R.id.tv_nick));
        assertEquals("3", Ui.text(conversation, R.id.tv_unread));

        system.performClick();
        assertEquals(SysListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        conversation.performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1002", chat.getStringExtra("remoteid"));
        screen.findViewById(R.id.iv_friend).performClick();
        assertEquals(FriendListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pastNinetyNineUnreadShows99Plus() throws Exception {
        Field seed = Store.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonArray notices = ((JsonObject) seed.get(server.store())).getAsJsonArray("notices");
        for (int i = 0; i < 100; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("id", "x" + i);
            n.addProperty("type", "system");
            n.addProperty("to", "all");
            n.addProperty("title", "通知" + i);
            n.addProperty("time", LocalDate.now().toString());
            notices.add(n);
        }
        logIn("xiaolu");
        open(3);
        assertEquals("99+", Ui.text(Ui.row(list, 0), R.id.tv_unread));
    }

    @Test
    public void aGroupConversationOpensAGroupChat() throws Exception {
        logIn("xiaolu");
        // The group needs a registered GroupManager under "g1", and its conversation is stored
        // with remoteid "@g1".
        App.getApp().putGroupManager("g1", new GroupManager(new ChatGroupTable("1001")));
        chat("1001", "@g1", "小鹿的粉丝团", 0);
        open(4);
        Ui.row(list, 3).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals("@g1", chat.getStringExtra("remoteid"));
        assertEquals(ChatActivity.CHAT_GROUP, chat.getIntExtra("chattype", -1));
    }

    @Test
    public void longPressAsksAndDeletesTheConversationOnly() throws Exception {
        logIn("xiaolu");
        chat("1001", "1002", "阿杰", 0);
        open(4);
        View row = Ui.row(list, 3);
        // A long press is consumed, starts no screen and opens a confirm dialog; confirming
        // removes the stored conversation, and the list drops back to the three server rows.
        assertTrue(row.performLongClick());
        assertNull(shadowOf(screen).getNextStartedActivity());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_confirm).performClick();
        RoomTests.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(App.getApp().getUserDB().getConversationDao().findSelfAll("1001").isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void shortVideoWaitsForTheVerification() throws Exception {
        // For "ajie" the publish choice ends in a toast asking for short-video verification, and
        // the source chooser stays hidden even with permissions granted.
        logIn("ajie");
        open(3);
        screen.findViewById(R.id.openLiveRL).performClick();
        Dialog fabu = ShadowDialog.getLatestDialog();
        fabu.findViewById(R.id.ll_fabu_dongtai).performClick();
        RoomTests.answerPermissions(screen, true);
        // The main looper is idled so the toast posted after the permission answer is shown.
        ShadowLooper.idleMainLooper();
        assertEquals("请先申请短视频身份认证", Ui.latestToast());
        assertEquals(View.GONE, fabu.findViewById(R.id.videochooseLL).getVisibility());
    }

    @Test
    public void aVerifiedUserPicksTheVideoSource() throws Exception {
        logIn("xiaolu");
        open(3);
        // The tap waits until the screen's sf_type1 field reads "2", the value loaded for this
        // verified account, before opening the publish dialog.
        RoomTests.waitFor(() -> "2".equals(ReflectionHelpers.getField(screen, "sf_type1")));
        screen.findViewById(R.id.openLiveRL).performClick();
        Dialog fabu = ShadowDialog.getLatestDialog();
        fabu.findViewById(R.id.ll_fabu_dongtai).performClick();
        RoomTests.answerPermissions(screen, true);
        assertEquals(View.VISIBLE, fabu.findViewById(R.id.videochooseLL).getVisibility());
        // With the chooser shown, the local video option starts PublishVideoActivity.
        fabu.findViewById(R.id.tv_local_video).performClick();
        assertEquals(PublishVideoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFoundTabReplacesThisOne() throws Exception {
        logIn("xiaolu");
        open(3);
        // The found tab starts VideoListActivity and finishes this screen instead of stacking on
        // it.
        screen.findViewById(R.id.foundRL).performClick();
        assertEquals(VideoListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
