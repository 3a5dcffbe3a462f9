/*
 * Drives ChatActivity against a local ApiServer that RoomTests starts before each test and stops
 * after it. The group tests log in, register group "g1", insert one message from member 1003 and
 * open the group chat. Clicking that message's row opens a member dialog, whose buttons call the
 * server; act reads the outcome from the toast that follows. The last test checks that the voice
 * and camera buttons in a single chat act only once their permission is granted.
 */
package com.bratetix.commonapp.module.message.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.db.group.ChatGroupTable;
import com.bratetix.commonapp.db.group.GroupManager;
import com.bratetix.commonapp.db.message.ChatMessage;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.module.user.UserInfoActivity;
import com.bratetix.commonapp.util.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChatActivityTest {

    /**
     * Started fresh in setUp and stopped in tearDown, which also puts NetConfig.HOST back to
     * HOST_TEST so the next test does not inherit the host this one used.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = RoomTests.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        NetConfig.HOST = NetConfig.HOST_TEST;
    }

    /** Opens the chat the way the message list does, from an activity. */
    private static ChatActivity open(String remoteid, String remotename, int type) {
        Activity host = Robolectric.setupActivity(Activity.class);
        ChatActivity.startFrom(host, remoteid, remotename, type);
        // startFrom only records an Intent on the host's shadow; building ChatActivity from that
        // Intent gives the chat exactly the extras startFrom puts in.
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The group chat of user, with one message from member 1003; the member's dialog opened. */
    private Dialog memberDialog(String user, ChatActivity[] out) throws Exception {
        RoomTests.login(server, user, "123456");
        // The group must be known to the app before the chat opens; the "@g1" remoteid of the
        // message and of the chat both refer to it.
        App.getApp().putGroupManager("g1", new GroupManager(new ChatGroupTable("1001")));
        ChatMessage m = new ChatMessage();
        m.remoteid = "@g1";
        m.senderid = "1003";
        m.sendername = "大号";
        m.text = "大家好";
        App.getApp().getUserDB().getChatMessageDao().insert(App.getApp().getUserInfo().openfire_user, m);
        ChatActivity chat = open("@g1", "小鹿的粉丝团", ChatActivity.CHAT_GROUP);
        out[0] = chat;
        RecyclerView list = chat.findViewById(R.id.rv_list);
        RoomTests.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小鹿的粉丝团", Ui.text(chat.getWindow().getDecorView(), R.id.tv_name));
        View row = Ui.row(list, 0);
        assertEquals("大家好", Ui.text(row, R.id.tv_text));
        // The row's click listener opens the member dialog; getLatestDialog hands it back to the
        // caller.
        row.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks one dialog button and waits for the dialog to close once the server replies. The main
     * looper is then idled so the toast posted on it exists before latestToast reads it.
     */
    private String act(Dialog dialog, int id) throws Exception {
        dialog.findViewById(id).performClick();
        RoomTests.waitFor(() -> !dialog.isShowing());
        ShadowLooper.idleMainLooper();
        return Ui.latestToast();
    }

    @Test
    public void theOwnerMutesUnmutesAndKicksAMember() throws Exception {
        ChatActivity[] chat = new ChatActivity[1];
        // Mute, unmute, kick, then kick again, all as the group owner. The fourth toast differs
        // from the third, which shows the server keeps the member's state between calls within one
        // test.
        assertEquals("禁言成功", act(memberDialog("xiaolu", chat), R.id.dc_forbidden_speech));
        ChatActivity screen = chat[0];
        // Each action closes the dialog, so clickRow opens it again from the same first row.
        assertEquals("已解除禁言", act(clickRow(screen), R.id.dc_no_forbidden_speech));
        assertEquals("已踢出群聊", act(clickRow(screen), R.id.dc_shot_off));
        assertEquals("该用户不在群内", act(clickRow(screen), R.id.dc_shot_off));
    }

    private static Dialog clickRow(ChatActivity screen) {
        Ui.row(screen.findViewById(R.id.rv_list), 0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aMemberWhoIsNoManagerIsRefused() throws Exception {
        // The same mute click, made by a user who is not the owner, must end in the refusal toast
        // instead.
        assertEquals("没有管理权限", act(memberDialog("ajie", new ChatActivity[1]), R.id.dc_forbidden_speech));
    }

    @Test
    public void profileOpensTheMembersPage() throws Exception {
        ChatActivity[] chat = new ChatActivity[1];
        memberDialog("xiaolu", chat).findViewById(R.id.dc_user_info).performClick();
        // The profile button opens UserInfoActivity for the message's sender, 1003, not for the
        // logged-in user.
        Intent profile = shadowOf(chat[0]).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1003", profile.getStringExtra("userid"));
    }

    @Test
    public void voiceAndCameraWaitForTheirPermission() throws Exception {
        RoomTests.login(server, "xiaolu", "123456");
        ChatActivity chat = open("1002", "阿杰", ChatActivity.CHAT_SINGLE);

        chat.findViewById(R.id.iv_voice).performClick();
        // The voice click only requests RECORD_AUDIO; the hold-to-talk view stays GONE until
        // answerPermissions grants it.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.GONE, chat.findViewById(R.id.tv_hold_talk).getVisibility());
        RoomTests.answerPermissions(chat, true);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_hold_talk).getVisibility());

        chat.findViewById(R.id.iv_camera).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        // With CAMERA denied, no capture starts and the permission-failure toast appears once the
        // looper runs.
        RoomTests.answerPermissions(chat, false);
        ShadowLooper.idleMainLooper();
        assertEquals(chat.getString(R.string.Tip_Permission_failure), Ui.latestToast());

        // Clearing the queue makes the next read see only what the following camera click starts.
        shadowOf(chat).clearNextStartedActivities();
        // With CAMERA already granted, the click goes straight to ACTION_IMAGE_CAPTURE, and the
        // chat must stay open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        chat.findViewById(R.id.iv_camera).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(chat).getNextStartedActivity().getAction());
        assertFalse(chat.isFinishing());
    }
}
