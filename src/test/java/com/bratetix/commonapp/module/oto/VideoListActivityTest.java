/*
 * Exercises VideoListActivity against the local ApiServer: the found tab's tag row, the embedded
 * DynamicFragment2 video grid and the publish dialog opened from openLiveRL. open logs in, builds
 * the screen and waits until the tag list has loaded. next and fabu are small readers shared by
 * the tests: next reads the activity a click started, and fabu opens the publish dialog. Each
 * publish entry either starts a screen or shows a toast, depending on the user's verification
 * state held by the screen and on the app config.
 */
package com.bratetix.commonapp.module.oto;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.dynamic.list.DynamicFragment2;
import com.bratetix.commonapp.module.dynamic.publish.PublishPicActivity;
import com.bratetix.commonapp.module.dynamic.publish.RecordVideoPreActivity;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.module.room.StartGameShowActivity;
import com.bratetix.commonapp.module.room.StartYuYinShowActivity;
import com.bratetix.commonapp.module.room.anchor.FullScreenPushActivity;
import com.bratetix.commonapp.module.room.viewer.XSPVideoRoomActivity2Test;
import com.bratetix.commonapp.util.Ui;
import com.bratetix.commonapp.widget.activity.WebActivity;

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

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VideoListActivityTest {

    private ApiServer server;
    /**
     * Set by open; next and fabu both read it, so open must run first.
     */
    private VideoListActivity screen;

    @Before
    public void setUp() {
        server = RoomTests.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        NetConfig.HOST = NetConfig.HOST_TEST;
    }

    private void open(String user) throws Exception {
        RoomTests.login(server, user, "123456");
        screen = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        RecyclerView tags = screen.findViewById(R.id.rv_tags);
        // Tags arrive asynchronously from the server, and until some are shown the screen has not
        // finished its first load.
        RoomTests.waitFor(() -> tags.getAdapter().getItemCount() > 0);
        Ui.assertPageAboveBar(screen);
    }

    private String next() {
        Intent i = shadowOf(screen).getNextStartedActivity();
        // getNextStartedActivity removes the Intent from the shadow's queue, so each call reports
        // one start, and null when nothing was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void theFoundTabShowsTagsVideosAndGoesBackToTheTop() throws Exception {
        // Extra videos are added before the screen loads so the feed has more rows than fit on one
        // screen.
        XSPVideoRoomActivity2Test.addVideos(server, 12);
        open("xiaolu");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_tagpics).getVisibility());
        RecyclerView tags = screen.findViewById(R.id.rv_tags);
        Ui.row(tags, 0).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("http"));

        // dynamicFragment is a private field of the screen; reflection reaches the fragment that
        // owns the video list.
        DynamicFragment2 page = ReflectionHelpers.getField(screen, "dynamicFragment");
        RecyclerView videos = page.getView().findViewById(R.id.lvList);
        RoomTests.waitFor(() -> videos.getAdapter().getItemCount() == 15);
        assertEquals(2, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
        // Scrolling takes effect only after a layout pass, and the list is not laid out on its own
        // here, so layOut runs after each scroll. A first visible position above 0 proves the list
        // moved before foundRL is clicked and the list is checked back at the top.
        videos.scrollToPosition(14);
        layOut(videos);
        assertTrue(((GridLayoutManager) videos.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        screen.findViewById(R.id.foundRL).performClick();
        layOut(videos);
        assertEquals(0, ((GridLayoutManager) videos.getLayoutManager()).findFirstVisibleItemPosition());

        screen.findViewById(R.id.ll_btfabu).performClick();
        assertEquals(PublishPicActivity.class.getName(), next());
    }

    /** A screen's height of the list, shorter than its 15 videos. */
    private static void layOut(RecyclerView list) {
        // EXACTLY specs fix the list at 1080 by 600 whatever its parent is, so a scroll position
        // turns into a definite set of visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
    }

    private Dialog fabu() {
        screen.findViewById(R.id.openLiveRL).performClick();
        // One dialog is reused for several clicks in a test, so it is fetched once per opening.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anUnverifiedUserIsToldWhatToApplyFor() throws Exception {
        // ajie is not verified for live, party or short video: those entries give toasts. The game
        // entry still starts StartGameShowActivity.
        open("ajie");
        Dialog fabu = fabu();
        fabu.findViewById(R.id.ll_fabu_zhibo).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先申请直播身份认证", Ui.latestToast());
        fabu.findViewById(R.id.ll_fabu_paidui).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先申请派对身份认证", Ui.latestToast());
        fabu.findViewById(R.id.ll_fabu_youxi).performClick();
        assertEquals(StartGameShowActivity.class.getName(), next());
        fabu.findViewById(R.id.ll_fabu_dongtai).performClick();
        // The video entry asks for permissions first; even with them granted, the toast shows and
        // the video choices stay GONE.
        RoomTests.answerPermissions(screen, true);
        ShadowLooper.idleMainLooper();
        assertEquals("请先申请短视频身份认证", Ui.latestToast());
        assertEquals(View.GONE, fabu.findViewById(R.id.videochooseLL).getVisibility());
    }

    @Test
    public void aVerifiedUserGoesLiveToAPartyOrToTheVideoSource() throws Exception {
        open("xiaolu");
        // sf_type3 is a private field filled from the server after open; the entries are clicked
        // only once it reads "2", so they take the verified branch.
        RoomTests.waitFor(() -> "2".equals(ReflectionHelpers.getField(screen, "sf_type3")));
        Dialog fabu = fabu();
        fabu.findViewById(R.id.ll_fabu_paidui).performClick();
        assertEquals(StartYuYinShowActivity.class.getName(), next());
        // mic_status is read at click time, so with "0" the same party button shows a toast
        // instead of starting StartYuYinShowActivity.
        App.getApp().getAppConfig().mic_status = "0";
        fabu.findViewById(R.id.ll_fabu_paidui).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("暂未开放上麦申请", Ui.latestToast());

        fabu.findViewById(R.id.ll_fabu_zhibo).performClick();
        // Going live starts its screen after an asynchronous step; peek waits without taking the
        // Intent off the queue, so next can still read it.
        RoomTests.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(FullScreenPushActivity.class.getName(), next());

        fabu.findViewById(R.id.ll_fabu_dongtai).performClick();
        // Here the video entry requests two permissions, where PersonalActivity's publish menu
        // requests four.
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);
        RoomTests.answerPermissions(screen, true);
        // Clears earlier starts so next returns only what tv_take_video starts.
        shadowOf(screen).clearNextStartedActivities();
        assertEquals(View.VISIBLE, fabu.findViewById(R.id.videochooseLL).getVisibility());
        fabu.findViewById(R.id.tv_take_video).performClick();
        assertEquals(RecordVideoPreActivity.class.getName(), next());
    }
}
