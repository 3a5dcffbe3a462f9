/*
 * Tests the room function dialog, built from a room's info fetched from the local API server after
 * logging in. The Recorder listener appends a name for each callback to the shared calls list, so
 * each test compares one list to check which callbacks fired and in what order. The tests check
 * that each entry reaches its callback and that the grid shows the room's foot menu and forwards a
 * link with its height. They also check that on and off states set before the first show appear in
 * the icons, and that the yinxiao switch toggles the app-wide setting.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.module.room.RoomTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ViewFunctionDialogTest {
    private ApiServer server;
    /**
     * Recorder is an inner class, so it writes to this instance's list. JUnit builds a new test
     * instance for each test, so the list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        server = RoomTests.startServer();
        RoomTests.login(server, "ajie", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Overrides every callback. onClickUrl joins the link and the height with a pipe, so one
     * string holds both.
     */
    private class Recorder extends ViewFunctionDialog.Listener {
        @Override public void onClickTuijian() { calls.add("tuijian"); }
        @Override public void onClickJiaZuTuiJian() { calls.add("jiazutuijian"); }
        @Override public void onClickVideo() { calls.add("video"); }
        @Override public void onClickGiftMusic() { calls.add("giftmusic"); }
        @Override public void onClickAnimate() { calls.add("animate"); }
        @Override public void onClickVoice() { calls.add("voice"); }
        @Override public void onClickPriMsg() { calls.add("primsg"); }
        @Override public void onClickChatStyle() { calls.add("chatstyle"); }
        @Override public void onClickPingBi() { calls.add("pingbi"); }
        @Override public void onClickPiaoPing() { calls.add("piaoping"); }
        @Override public void onClickGame() { calls.add("game"); }
        @Override public void onClickLuPing() { calls.add("luping"); }
        @Override public void onClickApply() { calls.add("apply"); }
        @Override public void onClickJuBao() { calls.add("jubao"); }
        @Override public void onClickUrl(String url, String height) { calls.add(url + "|" + height); }
    }

    @Test
    public void entriesReachTheListenerAndTheGridShowsTheRoomsFootMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // room 1001 belongs to its own family: the family entry shows
        ViewFunctionDialog dialog = new ViewFunctionDialog(activity, RoomTests.roomInfo(server, "1001"));
        dialog.setListener(new Recorder());
        dialog.show();
        // Idling runs any work the dialog posts on show before visibility is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.jiazutuijianLL).getVisibility());
        // lupingLL1 is a separate view from lupingLL, which is clicked below.
        assertEquals(View.GONE, dialog.findViewById(R.id.lupingLL1).getVisibility());

        // This order matches the expected names, so a click routed to the wrong callback shows up
        // as a mismatch at that position.
        int[] ids = {R.id.tuijianLL, R.id.jiazutuijianLL, R.id.videoLL, R.id.giftmusicLL, R.id.animateLL, R.id.voiceLL,
                R.id.privateRL, R.id.llChatStyle, R.id.pingbiLL, R.id.piaopingLL, R.id.gameLL, R.id.lupingLL,
                R.id.tvApply, R.id.ll_jubao};
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("tuijian", "jiazutuijian", "video", "giftmusic", "animate", "voice", "primsg",
                "chatstyle", "pingbi", "piaoping", "game", "luping", "apply", "jubao"), calls);

        RecyclerView grid = dialog.findViewById(R.id.lvList);
        // Two children means both foot menu entries for room 1001 were laid out; the first is
        // named 任务.
        assertEquals(2, grid.getChildCount());
        assertEquals("任务", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Cleared so that only the grid click's call is compared.
        calls.clear();
        grid.getChildAt(1).performClick();
        // The recorded string is url|height: the second entry's link under the server base, with
        // height 500.
        assertEquals(Arrays.asList(server.base() + "h5/treasure_box?from=menu|500"), calls);
    }

    @Test
    public void statesSetBeforeTheFirstShowAreShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewFunctionDialog dialog = new ViewFunctionDialog(activity, RoomTests.roomInfo(server, "1007"));
        // These states are set before show and the icons are read only after it, so the dialog
        // must keep them until its views exist.
        dialog.updateStatusVideo(false);
        dialog.updateStatusMusic(false);
        dialog.updateStatusAnimate(false);
        dialog.updateStatusVoice(false);
        dialog.show();
        int[][] icons = {{R.id.iv_video, R.drawable.function_video_off}, {R.id.iv_giftmusic, R.drawable.function_music_off},
                {R.id.iv_animate, R.drawable.function_animate_no}, {R.id.iv_voice, R.drawable.livevoice_no}};
        for (int[] icon : icons) {
            ImageView view = dialog.findViewById(icon[0]);
            // getCreatedFromResId gives the resource each ImageView was filled from, so each icon
            // is compared with its off drawable.
            assertEquals(icon[1], shadowOf(view.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void thePkSoundSwitchFlipsTheAppSetting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewFunctionDialog dialog = new ViewFunctionDialog(activity, RoomTests.roomInfo(server, "1007"));
        dialog.show();
        // Starting from an empty value, the first click stores 0 and the second stores 1.
        App.getApp().setyinxiao_type("");
        dialog.findViewById(R.id.yinxiao).performClick();
        assertEquals("0", App.getApp().getyinxiao_type());
        dialog.findViewById(R.id.yinxiao).performClick();
        assertEquals("1", App.getApp().getyinxiao_type());
    }
}
