/*
 * Tests PersonalActivity against the local ApiServer with user xiaolu logged in before each test.
 * open builds the screen and waits until the nickname from the server shows; opened clicks a view
 * and returns the class of the activity that click started. The tests cover the header fields, the
 * avatar frame that depends on the prop config StartChain loads, each entry's target screen, and
 * the unread badge posted through EventBus. They also cover the EventBus events that open the home
 * and shop screens, and the publish menu.
 */
package com.bratetix.commonapp.module.personal;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.db.message.Conversation;
import com.bratetix.commonapp.module.ZhenAiTuan.JiaRuDeZhenAiTuanActivity;
import com.bratetix.commonapp.module.dynamic.mine.MyJiaZuActivity;
import com.bratetix.commonapp.module.dynamic.mine.MyPublishActivity;
import com.bratetix.commonapp.module.home.HomeActivityLay;
import com.bratetix.commonapp.module.home.dihuang.MyRenwuActivity;
import com.bratetix.commonapp.module.identity.IdentingActivity;
import com.bratetix.commonapp.module.launcher.StartChain;
import com.bratetix.commonapp.module.message.MessageActivity;
import com.bratetix.commonapp.module.message.event.NewXmppMessageEvent;
import com.bratetix.commonapp.module.message.event.ShowUnreadEvent;
import com.bratetix.commonapp.module.personal.balance.MyBalanceActivity;
import com.bratetix.commonapp.module.personal.edit.EditInfoActivity;
import com.bratetix.commonapp.module.personal.level.MyLevelActivity;
import com.bratetix.commonapp.module.personal.livetime.MyLiveTimeActivity;
import com.bratetix.commonapp.module.personal.shop.DaoJuToVipEvent;
import com.bratetix.commonapp.module.personal.shouyi.MyShouYiActivity;
import com.bratetix.commonapp.module.personal.task.TaskToLiveEvent;
import com.bratetix.commonapp.module.personal.tuiguang.MyTuiGuangActivity;
import com.bratetix.commonapp.module.personal.zuojia.MyZuoJiaToZuoJiaEvent;
import com.bratetix.commonapp.module.rank.contribu.ContributionActivity;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.module.room.anchor.FullScreenPushActivity;
import com.bratetix.commonapp.module.setting.SettingActivity;
import com.bratetix.commonapp.module.setting.help.HelpActivity;
import com.bratetix.commonapp.module.shop.MyShopSingleActivity;
import com.bratetix.commonapp.module.shop.ShopSingleActivity;
import com.bratetix.commonapp.module.shop.WoDeShopActivity;
import com.bratetix.commonapp.module.user.UserInfoActivity;
import com.bratetix.commonapp.module.user.friend.FriendListActivity;
import com.bratetix.commonapp.pojo.room.RoomInfo;
import com.bratetix.commonapp.util.Ui;
import com.bratetix.commonapp.widget.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PersonalActivityTest {

    private ApiServer server;
    /**
     * Replaced on every open, so after a second open the tests read the newest screen.
     */
    private PersonalActivity screen;

    @Before
    public void setUp() {
        server = RoomTests.startServer();
        // Each test starts as xiaolu; some log in again as another user before opening.
        RoomTests.login(server, "xiaolu", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
        NetConfig.HOST = NetConfig.HOST_TEST;
    }

    private void open() throws Exception {
        open("小鹿");
    }

    private void open(String nickname) throws Exception {
        screen = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // The nickname is loaded asynchronously; waiting for it makes sure the server's profile
        // has been applied before any assertion.
        RoomTests.waitFor(() -> nickname.equals(Ui.text(screen.getWindow().getDecorView(), R.id.tv_name)));
        Ui.assertPageAboveBar(screen);
    }

    private String opened(int id) {
        screen.findViewById(id).performClick();
        // Takes the started Intent off the queue, so each click is checked against its own start;
        // if the click started nothing, next is null and the call throws.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void theHeaderComesFromTheServerAndTheNumberCopies() throws Exception {
        // The local nickname and fans count are set to other values first, so the values asserted
        // below can only come from the server's reply.
        App.getApp().getUserInfo().nickname = "旧名字";
        App.getApp().getUserInfo().fans_num = "0";
        open();
        View v = screen.getWindow().getDecorView();
        assertEquals("1001", Ui.text(v, R.id.tv_qiandu_num));
        assertEquals("1280", Ui.text(v, R.id.tv_fensi_num));
        assertEquals("36", Ui.text(v, R.id.tv_guanzhu_num));
        assertEquals("512", Ui.text(v, R.id.tv_laifang_num));
        assertEquals("Lv.5", Ui.text(v, R.id.iv_richlevel));
        assertEquals("Lv.8", Ui.text(v, R.id.iv_starlevel));
        // the avatar, from NetConfig's avatar prefix on the server stand-in (StandInHosts)
        ImageView avatar = screen.findViewById(R.id.cv_avatar);
        RoomTests.waitFor(() -> avatar.getDrawable() != null);
        assertNotNull(avatar.getDrawable());

        screen.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // iv_copy puts the same number shown in tv_qiandu_num, 1001, on the clipboard.
        assertEquals("1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theAvatarFrameOfTheUsersHeadIdComesFromThePropConfigTheStartLoads() throws Exception {
        // VERSONCHECKHOST is pointed at the server and the launcher's permissions are granted, so
        // StartChain.launcher can load the prop config from it.
        NetConfig.VERSONCHECKHOST = server.base();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartChain.PERMISSIONS);
        StartChain.launcher();
        // The frame lookup needs the prop config saved in preferences, so the screen is opened
        // only after it appears there.
        RoomTests.waitFor(() -> App.getApp().getPropConfigFromPreference() != null);

        RoomTests.login(server, "ajie", "123456");
        open("阿杰");
        // For ajie the frame view shows a loaded drawable; after logging in again as xiaolu, the
        // new screen keeps it INVISIBLE with no drawable.
        ImageView frame = screen.findViewById(R.id.iv_touxiang);
        RoomTests.waitFor(() -> frame.getDrawable() != null);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertNotNull(frame.getDrawable());

        RoomTests.login(server, "xiaolu", "123456");
        open();
        ImageView none = screen.findViewById(R.id.iv_touxiang);
        assertEquals(View.INVISIBLE, none.getVisibility());
        assertNull(none.getDrawable());
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        open();
        // Each pair holds a view id and the activity class its click must start; opened consumes
        // each Intent, so pairs do not leak into one another.
        Object[][] entries = {
                {R.id.tv_zhuye, UserInfoActivity.class}, {R.id.iv_setting, SettingActivity.class},
                {R.id.rl_edit, EditInfoActivity.class}, {R.id.contributionLL, ContributionActivity.class},
                {R.id.my_ll_my_dj, MyShopSingleActivity.class}, {R.id.tv_fensi_title, FriendListActivity.class},
                {R.id.tv_laifang_num, ZuiJinLaiFangActivity.class}, {R.id.my_rl_daoju_sc, WebActivity.class},
                {R.id.gif_guizu_bg, WoDeShopActivity.class}, {R.id.tv_person_push, MyTuiGuangActivity.class},
                {R.id.my_chongzhi, MyBalanceActivity.class}, {R.id.my_rl_my_rw, MyRenwuActivity.class},
                {R.id.my_rl_my_jz, MyJiaZuActivity.class}, {R.id.my_zhenaituan, JiaRuDeZhenAiTuanActivity.class},
                {R.id.my_shouyi, MyShouYiActivity.class}, {R.id.my_rl_shouy, MyPublishActivity.class},
                {R.id.my_rl_grade, MyLevelActivity.class}, {R.id.my_rl_my_rz, IdentingActivity.class},
                {R.id.my_rl_my_zb, MyLiveTimeActivity.class}, {R.id.rl_kefu, HelpActivity.class}};
        for (Object[] e : entries) {
            assertEquals(((Class<?>) e[1]).getName(), opened((Integer) e[0]));
        }
        // tv_guanzhu_num is checked only for its int extra "type", which must be 1.
        screen.findViewById(R.id.tv_guanzhu_num).performClick();
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("type", -1));
        screen.findViewById(R.id.my_rl_daoju_sc).performClick();
        // The shop URL is the server base plus "h5/shop?token=" and the logged-in user's token,
        // tk_1001.
        assertEquals(server.base() + "h5/shop?token=tk_1001", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Collects the count of the last ShowUnreadEvent. It stays null until an event arrives, and it
     * is volatile because waitFor polls it while EventBus may deliver on another thread.
     */
    public static class Badge {
        volatile Integer count;

        @Subscribe
        public void onUnread(ShowUnreadEvent e) {
            count = e.count;
        }
    }

    @Test
    public void theBadgeAddsTheServersCountToTheLocalChats() throws Exception {
        // Two local conversations, remoteids "1002" and "1005", hold 2 and 5 unread, a local total
        // of 7.
        for (int unread : new int[]{2, 5}) {
            Conversation c = new Conversation();
            c.remoteid = "100" + unread;
            c.unreadcount = unread;
            App.getApp().getUserDB().getConversationDao().insert("1001", c);
        }
        open();
        // The local variable hides the server field, hence this.server; the expected count is read
        // directly from the server's store for tk_1001.
        int server = Integer.parseInt(this.server.store().unreadNum("tk_1001").getAsJsonObject("data").get("msg_count").getAsString());
        Badge badge = new Badge();
        EventBus.getDefault().register(badge);
        try {
            // A new XMPP message makes the screen recount: for example, a server count of 3 gives
            // 3 + 2 + 5 = 10 in the badge.
            EventBus.getDefault().post(new NewXmppMessageEvent("1002"));
            RoomTests.waitFor(() -> badge.count != null);
            assertEquals(server + 7, (int) badge.count);
        } finally {
            // Unregistering in finally keeps the Badge off the default bus for later tests, even
            // when the assertion fails.
            EventBus.getDefault().unregister(badge);
        }
    }

    @Test
    public void theTaskAndShopEventsOpenHomeAndTheShopTabs() throws Exception {
        open();
        // Each post is followed at once by a read of the started Intent, so the screen handles
        // these events during post. Tab 0 comes from MyZuoJiaToZuoJiaEvent(1), and
        // ShopSingleActivity with tab 2 from DaoJuToVipEvent(0).
        EventBus.getDefault().post(new MyZuoJiaToZuoJiaEvent(1));
        assertEquals(0, shadowOf(screen).getNextStartedActivity().getIntExtra("tab", -1));
        EventBus.getDefault().post(new DaoJuToVipEvent(0));
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopSingleActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("tab", -1));
        // TaskToLiveEvent opens HomeActivityLay and also finishes this screen.
        EventBus.getDefault().post(new TaskToLiveEvent(0));
        assertEquals(HomeActivityLay.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePublishMenuGoesLiveOrToTheVideoSource() throws Exception {
        open();
        // sf_type1 is filled from the server after open; clicking before it reads "2" would take
        // the unverified branch.
        RoomTests.waitFor(() -> "2".equals(ReflectionHelpers.getField(screen, "sf_type1")));
        screen.findViewById(R.id.openLiveRL).performClick();
        Dialog fabu = ShadowDialog.getLatestDialog();
        fabu.findViewById(R.id.ll_fabu_zhibo).performClick();
        RoomTests.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent push = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullScreenPushActivity.class.getName(), push.getComponent().getClassName());
        // The push screen gets mode2 "1" and a RoomInfo whose roomnumber is the user's own, 1001.
        assertEquals("1", push.getStringExtra("mode2"));
        assertEquals("1001", ((RoomInfo) push.getSerializableExtra("roominfo")).roomnumber);

        fabu.findViewById(R.id.ll_fabu_dongtai).performClick();
        // The video entry requests four permissions at once; once answerPermissions grants them,
        // the video choices become visible.
        assertEquals(4, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);
        RoomTests.answerPermissions(screen, true);
        assertEquals(View.VISIBLE, fabu.findViewById(R.id.videochooseLL).getVisibility());

        // msgRL opens MessageActivity and finishes this screen.
        screen.findViewById(R.id.msgRL).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
