/*
 * Builds a RoomBottomIconView in a FragmentActivity and records every listener callback as a
 * string in heard. It checks three things: layout reports the icon row's height once, each icon's
 * click reaches its own callback in order, and the shop icon shows its count badge and loads its
 * image from a local ApiServer through Glide. A count of "0" then hides the badge.
 */
package com.bratetix.commonapp.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratetix.commonapp.R;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RoomBottomIconViewTest {
    /**
     * Started as a field, once per test instance, and stopped after the test.
     */
    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void reportsClicksAndHeightAndShowsTheShopImage() throws Exception {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomBottomIconView bar = new RoomBottomIconView(room);
        final List<String> heard = new ArrayList<>();
        bar.setListener(new RoomBottomIconView.Listener() {
            public void onClickPrivate() { heard.add("private"); }
            public void onClickGame() { heard.add("game"); }
            public void onClickBiaoQing() { heard.add("emoji"); }
            public void onClickGift() { heard.add("gift"); }
            public void onClickShare() { heard.add("share"); }
            public void onClickMore() { heard.add("more"); }
            public void onClickArrow() { heard.add("arrow"); }
            public void onClickMic() { heard.add("mic"); }
            // Records whether the callback got the mic view itself.
            public void onClickAudioMic(ImageView iv) { heard.add("audioMic " + (iv.getId() == R.id.ivMic)); }
            public void onClickAudioQuiet(ImageView iv) { heard.add("quiet " + (iv.getId() == R.id.ivQuiet)); }
            public void onClickPK() { heard.add("pk"); }
            public void onClickClose() { heard.add("close"); }
            public void onClickEdit() { heard.add("edit"); }
            public void onClickWan() { heard.add("wan"); }
            public void onIconLayout(int height) { heard.add("height " + height); }
            public void onClickWantLianMai() { heard.add("lianmai"); }
            public void onClickShangCheng() { heard.add("shop"); }
        });
        room.setContentView(bar);
        // Advancing the looper 100 ms runs the layout pass and the height callback it posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View icons = bar.getChildAt(0);
        assertTrue(icons.getHeight() > 0);
        // Exactly one callback so far, carrying the first child's measured height.
        assertEquals(Arrays.asList("height " + icons.getHeight()), heard);

        heard.clear();
        // Sets up the PK, mic and audio-mic icons before the clicks. The expected list shows that
        // each of them then reaches its callback.
        bar.setPK();
        bar.setMic();
        bar.setupAudioMic(View.VISIBLE);
        int[] ids = {R.id.iv_pk, R.id.iv_mic, R.id.ivMic, R.id.ivQuiet, R.id.iv_close, R.id.iv_edit, R.id.iv_wan,
                R.id.iv_arrow, R.id.privateRL, R.id.iv_share, R.id.iv_gift, R.id.iv_game, R.id.iv_more,
                R.id.iv_wantlianmai, R.id.iv_biaoqing, R.id.iv_shangcheng};
        // Clicks run synchronously, so heard fills in the order of ids.
        for (int id : ids) {
            bar.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("pk", "mic", "audioMic true", "quiet true", "close", "edit", "wan", "arrow",
                "private", "share", "gift", "game", "more", "lianmai", "emoji", "shop"), heard);

        // the shop icon with its count, its image from the server
        ImageView shop = bar.findViewById(R.id.iv_shangcheng);
        // Kept so the loop below can tell when Glide has replaced it.
        Drawable placeholder = shop.getDrawable();
        bar.setShangcheng(server.base() + "img/shop/entry.png", "3");
        assertEquals(View.VISIBLE, shop.getVisibility());
        TextView count = bar.findViewById(R.id.tv_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("3", count.getText().toString());
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 s for a drawable that is neither null nor the placeholder, advancing the
        // clock 20 ms each round so Glide's posted result runs.
        while ((shop.getDrawable() == placeholder || shop.getDrawable() == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The message prints the drawable that is there if the check fails.
        assertTrue(String.valueOf(shop.getDrawable()), shop.getDrawable() instanceof GlideDrawable);
        // the count falls to nothing: no badge
        bar.setShangcheng(server.base() + "img/shop/entry.png", "0");
        assertEquals(View.GONE, count.getVisibility());
    }
}
