/*
 * Builds a CommonLevelScrollPager over gift categories, gifts and backpack gifts saved through
 * App's preferences. It shows one tab per category plus a backpack tab. Each tab is a TopFragment
 * whose ViewPager holds GridView pages of at most eight gifts, with one index dot per page when
 * there is more than one page. A tap selects a gift into the static currentSelectedGift and calls
 * the callback. refreshBackpack re-reads the saved backpack, and switching lucky gifts off removes
 * their category's tab. Fragment work is posted, so idle() runs after each change.
 */
package com.bratetix.commonapp.widget.view.roomgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.pojo.shop.Gift;
import com.bratetix.commonapp.pojo.shop.GiftCateItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonLevelScrollPagerTest {
    /**
     * Collects one entry per setGiftSelected callback.
     */
    private final List<String> calls = new ArrayList<>();
    private FragmentActivity activity;
    private CommonLevelScrollPager pager;

    private static GiftCateItem cate(String id, String name) {
        GiftCateItem item = new GiftCateItem();
        item.giftcateid = id;
        item.catename = name;
        return item;
    }

    /**
     * Every gift costs 10, with a relative icon path built from its id.
     */
    private static Gift gift(String id, String cate, int num) {
        Gift gift = new Gift();
        gift.id = id;
        gift.name = "礼物" + id;
        gift.price = "10";
        gift.icon = "/img/gift/" + id + ".png";
        gift.giftcateid = cate;
        gift.num = num;
        return gift;
    }

    /**
     * Five 50 ms steps let fragment transactions and the page views they post run in turn.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Before
    public void openRoomGiftPanel() {
        openRoomGiftPanel(cate("1", "热门"), cate("2", "豪华"));
    }

    private void openRoomGiftPanel(GiftCateItem... cates) {
        ArrayList<Gift> gifts = new ArrayList<>();
        // Ten gifts in category 1 and two in category 2. Below them, one gift has no category, and
        // the backpack holds 41 with count 2 and 42 with count 0.
        for (int i = 1; i <= 10; i++) {
            gifts.add(gift("1" + i, "1", 0));
        }
        gifts.add(gift("21", "2", 0));
        gifts.add(gift("22", "2", 0));
        gifts.add(gift("30", "", 0)); // no category: shown in every one
        App.getApp().saveGiftCateToPreference(Arrays.asList(cates));
        App.getApp().saveGiftListToPreference(gifts);
        App.getApp().savebackpackGiftListToPreference(Arrays.asList(gift("41", "0", 2), gift("42", "0", 0)));
        // currentSelectedGift is static, so a selection from an earlier test would otherwise carry
        // over.
        CommonLevelScrollPager.currentSelectedGift = null;

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        pager = new CommonLevelScrollPager(activity);
        activity.setContentView(pager);
        pager.setGiftSelectCallback(new CommonLevelScrollPager.GiftSelectCallback() {
            public void onSendGift2(String gid, int price, int count, String a, String b, long c, String d) {
            }

            public void onHongBaoClick() {
            }

            public void setGiftSelected() {
                calls.add("selected " + CommonLevelScrollPager.currentSelectedGift.id);
            }
        });
        // Adds the tab fragments through the activity's fragment manager. The idle that follows
        // lets them commit and lay out their pages.
        pager.initFragManager(activity.getSupportFragmentManager());
        idle();
    }

    /** The gift grids a tab's pager shows, by page. */
    private static List<GridView> pages(TopFragment tab) {
        ViewPager pages = tab.getView().findViewById(R.id.vpParent);
        GridView[] grids = new GridView[pages.getChildCount()];
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().getParent() == pages) {
                grids[page.getArguments().getInt("page")] = (GridView) page.getView();
            }
        }
        return Arrays.asList(grids);
    }

    private TopFragment tab(int position) {
        ViewPager tabs = pager.getVpParent();
        // Reads the fragment for a position from the pager's own adapter.
        return (TopFragment) ((CommonLevelScrollPager.TopPagerAdapter) tabs.getAdapter()).getItem(position);
    }

    @Test
    public void showsOneTabPerCategoryPlusBackpackInPagesOfEight() {
        ViewPager tabs = pager.getVpParent();
        // Two categories plus the backpack make three tabs.
        assertEquals(3, tabs.getAdapter().getCount());

        List<GridView> hot = pages(tab(0));
        // Category 1 shows 10 gifts plus the uncategorized one, 11 in all: 8 on the first page and
        // 3 on the second.
        assertEquals(2, hot.size());
        assertEquals(8, hot.get(0).getAdapter().getCount());
        assertEquals(3, hot.get(1).getAdapter().getCount());
        LinearLayout dots = tab(0).getView().findViewById(R.id.giftIndex);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(2, dots.getChildCount());

        tabs.setCurrentItem(1);
        idle();
        List<GridView> lux = pages(tab(1));
        assertEquals(1, lux.size());
        // Category 2 shows 2 gifts plus the uncategorized one: a single page of 3, and the dots
        // are hidden.
        assertEquals(3, lux.get(0).getAdapter().getCount());
        assertEquals(View.GONE, tab(1).getView().findViewById(R.id.giftIndex).getVisibility());

        // the backpack keeps what the user holds
        tabs.setCurrentItem(2);
        idle();
        GridView backpack = pages(tab(2)).get(0);
        // Only gift 41 is held (count 2). Gift 42 with count 0 is left out, and its label shows
        // the count as "x2".
        assertEquals(1, backpack.getAdapter().getCount());
        View item = backpack.getAdapter().getView(0, null, backpack);
        assertEquals("x2", ((TextView) item.findViewById(R.id.tv_price)).getText().toString());

        // a tap selects the gift for the room's send button
        GridView page = lux.get(0);
        // Position 1 on this page is gift 22, after 21.
        page.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("selected 22"), calls);
        // getAllGiftMap is keyed by category id, and the selection is that same object.
        assertSame(CommonLevelScrollPager.getAllGiftMap().get("2").get(1), CommonLevelScrollPager.currentSelectedGift);
        // The adapter marks the selected gift's view as selected.
        assertEquals(true, page.getAdapter().getView(1, null, page).isSelected());
    }

    @Test
    public void followsTheRoomsChangesOfBackpackAndLuckyGiftSwitch() {
        ViewPager tabs = pager.getVpParent();
        tabs.setCurrentItem(2);
        idle();
        assertEquals(1, pages(tab(2)).size());

        // gifts came into the backpack: 9 now, on two pages
        ArrayList<Gift> backpack = new ArrayList<>();
        // Nine gifts with counts 1 to 9, all held, fill 8 on one page and 1 on the next.
        for (int i = 1; i <= 9; i++) {
            backpack.add(gift("4" + i, "0", i));
        }
        App.getApp().savebackpackGiftListToPreference(backpack);
        pager.refreshBackpack();
        idle();
        List<GridView> grids = pages(tab(2));
        assertEquals(2, grids.size());
        assertEquals(8, grids.get(0).getAdapter().getCount());
        assertEquals(1, grids.get(1).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) tab(2).getView().findViewById(R.id.giftIndex)).getChildCount());

        // another room, with lucky gifts (category 7); then they are switched off and their tab goes
        openRoomGiftPanel(cate("7", "幸运"), cate("1", "热门"));
        tabs = pager.getVpParent();
        assertEquals(3, tabs.getAdapter().getCount());
        TopFragment lucky = tab(0);
        assertEquals("7", lucky.getArguments().getString("giftcateid"));
        assertSame(tabs, lucky.getView().getParent());
        // "no" removes the lucky tab: its fragment loses its view, category 1 moves to tab 0, and
        // both remaining tabs stay attached to the pager.
        pager.setMic_luck_gift_switch("no");
        idle();
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals(null, lucky.getView());
        assertEquals("1", tab(0).getArguments().getString("giftcateid"));
        assertSame(tabs, tab(0).getView().getParent());
        assertSame(tabs, tab(1).getView().getParent());
    }
}
