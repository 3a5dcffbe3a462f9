/*
 * Robolectric tests for LuxGiftView, the room's queue of full-screen gift and mount animations.
 * openRoom stores the gift and mount lists in App's preferences. It makes every media source
 * report 1000 ms and records each player created. It then mounts the view with a listener that
 * counts calls in `ends`. Tests push gifts by id or by SFMInfo and use waitFor while background
 * downloads fill the queue. They use playUntil to run the main looper where playback happens. They
 * check the play order read back from ShadowLog, the reflected size of mGifts, the sound players
 * and the svga view's layout params.
 */
package com.bratetix.commonapp.widget.view.roomlux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.DIR;
import com.bratetix.commonapp.pojo.shop.Gift;
import com.bratetix.commonapp.pojo.shop.HorseGroup;
import com.bratetix.commonapp.pojo.shop.HorseItem;
import com.bratetix.live.entity.SFMInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import lib.util.DisplayUtil;

@RunWith(RobolectricTestRunner.class)
public class LuxGiftViewTest {
    private LuxGiftView lux;
    private int ends;
    /**
     * Holds the shadow of every MediaPlayer created during a test, so a test can count the sounds
     * played and check their source and volume.
     */
    private final List<ShadowMediaPlayer> players = Collections.synchronizedList(new ArrayList<>());

    /**
     * Builds a gift with the given id, uptime and newpwd; both image lists start empty rather than
     * null.
     */
    private static Gift gift(String id, String uptime, String pwd) {
        Gift gift = new Gift();
        gift.id = id;
        gift.uptime = uptime;
        gift.newpwd = pwd;
        gift.gift_key = new ArrayList<>();
        gift.replace_image = new ArrayList<>();
        return gift;
    }

    @Before
    public void openRoom() throws Exception {
        // MediaInfo(1000, 0): every data source lasts 1000 ms and prepares with no delay, so
        // sounds end after one simulated second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The create listener is static, so leaveRoom clears it; otherwise it would keep adding to
        // this test's list in later tests.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        // the room's lists, whose packs come from NetConfig's gift folder on the server stand-in
        // (StandInHosts): 201 an svga with its sound, 202 an mp4, 203 a pack the server lacks,
        // 204 a json sprite sheet, 205 an mp4 whose file is missing, the server's 101 a plist one;
        // the mount 301 an svga
        App.getApp().saveGiftListToPreference(Arrays.asList(gift("201", "1", "1"), gift("202", "1", "1"),
                gift("203", "1", "1"), gift("204", "1", "1"), gift("205", "1", "1"), gift("101", "1526523582", "1")));
        // Mount 301 goes in as the only horse of a single group.
        HorseItem horse = new HorseItem();
        horse.id = "301";
        horse.uptime = "1";
        horse.newpwd = "1";
        horse.gift_key = new ArrayList<>();
        horse.replace_image = new ArrayList<>();
        HorseGroup group = new HorseGroup();
        group.horses = new ArrayList<>(Arrays.asList(horse));
        App.getApp().saveHorseListToPreference(Arrays.asList(group));

        // setup() runs the activity through create, start and resume so the view is attached to a
        // live window.
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        lux = new LuxGiftView(room);
        room.setContentView(lux);
        // `ends` counts calls to the listener; the tests show it fires once when the queue is
        // empty again, not once per gift.
        lux.setListener(() -> ends++);
    }

    @After
    public void leaveRoom() throws Exception {
        lux.release();
        ShadowMediaPlayer.setCreateListener(null);
    }

    /** Waits for the view's download threads, without running the main looper (the room's screen). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 seconds, and the final assertTrue then fails the test instead of
        // hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper (where the players report) while the downloads go on. */
    private static void playUntil(BooleanSupplier done) throws InterruptedException {
        playUntil(done, () -> "");
    }

    private static void playUntil(BooleanSupplier done, java.util.function.Supplier<String> state) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The main looper is paused under Robolectric; idleFor moves its clock 20 ms and runs
            // what falls due, while the sleep gives the download threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // On a timeout the state supplier's text, such as the plays so far, becomes the failure
        // message.
        assertTrue(state.get(), done.getAsBoolean());
    }

    /**
     * Reads the private mGifts queue by reflection; a null queue counts as 0, and a missing field
     * fails the test as an AssertionError.
     */
    private int queued() {
        try {
            Field field = LuxGiftView.class.getDeclaredField("mGifts");
            field.setAccessible(true);
            List<?> gifts = (List<?>) field.get(lux);
            return gifts == null ? 0 : gifts.size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Keeps only the log lines that mark a play: "play start: <id> <kind>" for sprite animations
     * and "is mp4" for videos, which carries no id.
     */
    private static List<String> plays() {
        List<String> plays = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("play start: ") || item.msg.equals("is mp4")) {
                plays.add(item.msg);
            }
        }
        return plays;
    }

    @Test
    public void playsQueuedGiftsOneAfterAnotherAndSkipsAMissingPack() throws Exception {
        lux.onGetGift("201");
        waitFor(() -> plays().contains("play start: 201 svga"));
        // while it plays, more gifts come: one without a pack, an mp4, two sprite sheets and,
        // between them, an mp4 that fails
        lux.onGetGift("203");
        lux.onGetGift("202");
        // Each wait makes sure the previous gift is queued before the next is sent, so the queue
        // order matches the sending order.
        waitFor(() -> queued() == 2);
        lux.onGetGift("101");
        waitFor(() -> queued() == 3);
        lux.onGetGift("205");
        waitFor(() -> queued() == 4);
        lux.onGetGift("204");
        waitFor(() -> queued() == 5);
        // Still without running the main looper, waits until three "config not exists" messages
        // are logged before playback is driven.
        waitFor(() -> ShadowLog.getLogs().stream().filter(l -> l.msg.equals("config not exists")).count() == 3);

        playUntil(() -> ends > 0, () -> plays().toString());
        // 203 never plays because its pack is missing. 205 still logs "is mp4" though its file is
        // missing, and the queue then goes on to 204. All five plays end in a single listener
        // call.
        assertEquals(Arrays.asList("play start: 201 svga", "is mp4", "play start: 101 plist", "is mp4",
                "play start: 204 flash"), plays());
        assertEquals(1, ends);
        assertFalse(lux.isPlayLux);

        // the svga's sound, at a fifth of the volume
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(DIR.ROOM + "201/201.mp3"), players.get(0).getDataSource());
        assertEquals(0.2f, players.get(0).getLeftVolume(), 0);
    }

    @Test
    public void entranceOfAMountPlaysAtTheBottomAndAGiftFullScreen() throws Exception {
        SFMInfo entrance = new SFMInfo();
        entrance.giftid = "301";
        entrance.userid = "1001";
        entrance.nickname = "小明";
        entrance.richlevel = "3";
        lux.onGetGift(entrance);
        playUntil(() -> ends == 1);
        // The params object is read once; the later asserts rely on the view changing this same
        // object when the next animation starts.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lux.findViewById(R.id.svgaview).getLayoutParams();
        // A mount entrance is 600 dp tall and sits at the bottom of the parent.
        assertEquals(DisplayUtil.dip2px(600f, lux.getContext()), params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        lux.onGetGift("201");
        playUntil(() -> ends == 2);
        // A gift after a mount takes the whole screen height.
        assertEquals(DisplayUtil.getScreenHeight(lux.getContext()), params.height);

        // the entrance of an mp4 mount leaves its name unused; the next entrance still has its own
        SFMInfo mp4 = new SFMInfo();
        mp4.giftid = "202";
        mp4.nickname = "小红";
        lux.onGetGift(mp4);
        playUntil(() -> ends == 3);
        lux.onGetGift(entrance);
        playUntil(() -> ends == 4);
        assertEquals(DisplayUtil.dip2px(600f, lux.getContext()), params.height);
    }

    @Test
    public void aFailingGiftIsTriedOnceMoreAndTheQueueGoesOn() throws Exception {
        // 206's pack names a sprite sheet it lacks; a mount group without mounts fails 201's set-up
        App.getApp().saveGiftListToPreference(Arrays.asList(gift("201", "1", "1"), gift("202", "1", "1"), gift("206", "1", "1")));
        App.getApp().saveHorseListToPreference(Arrays.asList(new HorseGroup()));
        // Writes a config.ini in plist mode into 206's folder, so the view finds a pack but no
        // sprite sheet to go with it.
        new File(DIR.ROOM + "206").mkdirs();
        Files.write(Paths.get(DIR.ROOM + "206/config.ini"), "{\"version\":\"1\",\"mode\":\"plist\"}".getBytes());
        lux.onGetGift("206");
        // Each failing gift logs its start twice, which shows one retry, and isPlayLux must be
        // false before the next gift is sent.
        playUntil(() -> plays().size() == 2 && !lux.isPlayLux, () -> plays().toString());
        lux.onGetGift("201");
        playUntil(() -> plays().size() == 4 && !lux.isPlayLux, () -> plays().toString());
        lux.onGetGift("202");
        playUntil(() -> ends == 1);
        // Both failing gifts are tried twice and the mp4 202 still plays afterwards, so a failure
        // does not stall the queue.
        assertEquals(Arrays.asList("play start: 206 plist", "play start: 206 plist", "play start: 201 svga",
                "play start: 201 svga", "is mp4"), plays());
    }
}
