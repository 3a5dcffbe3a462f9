/*
 * Tests the home screen's recommend tab. Its header is filled from the index answer: the toutiao,
 * xinxiu, paidui and jiazu lists, ads, a marquee and shortcut buttons. Below it sits a paged grid
 * of rooms that must survive switching between tabs. Each test starts a server with user ajie
 * logged in, and the static helpers addRooms, page, show and pullUp are shared with the other home
 * tests. Grid counts throughout include one item for the header, so a grid of N rooms reports N +
 * 1.
 */
package com.bratetix.commonapp.module.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.module.home.dihuang.JiaZuActivity;
import com.bratetix.commonapp.module.home.dihuang.PaiDuiActivity;
import com.bratetix.commonapp.module.home.dihuang.PkListActivity;
import com.bratetix.commonapp.module.home.dihuang.XinxiuActivity;
import com.bratetix.commonapp.module.home.wawa.HomeNearActivity;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.identity.IdentityActivity;
import com.bratetix.commonapp.module.rank.RankActivitynew;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.widget.RecomHeaderListener;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import apiserver.ApiServer;
import lib.pulllayout.PullLayout;
import lib.viewpager.banner.ConvenientBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeRecoFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() {
        // A new server per test, stopped in tearDown, so the room-table changes made by addRooms
        // never outlive one test.
        server = RoomTests.startServer();
        RoomTests.login(server, "ajie", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Seeds n more live rooms (the seed has 5), so that the lists page; n < 0 takes rooms away. */
    static void addRooms(ApiServer server, int n) throws Exception {
        JsonArray rooms = ListsFixture.table(server, "rooms");
        // For n < 0 the first |n| rooms are removed, and n is counted up to 0 so the adding loop
        // then does nothing. Removing more rooms than the table holds throws from
        // JsonArray.remove.
        for (; n < 0; n++) {
            rooms.remove(0);
        }
        for (int i = 0; i < n; i++) {
            // Each copy takes the first room's fields and gets roomnumber 9000 + i and redu i. For
            // example, addRooms(server, 20) gives 25 rooms, the new ones numbered 9000 to 9019. At
            // least one room must be left to copy.
            JsonObject r = rooms.get(0).getAsJsonObject().deepCopy();
            r.addProperty("roomnumber", String.valueOf(9000 + i));
            r.addProperty("redu", String.valueOf(i));
            rooms.add(r);
        }
    }

    /**
     * Returns the first fragment of the given type held directly by the home activity's fragment
     * manager, or null; child fragments of pages are not searched.
     */
    static <T extends Fragment> T page(HomeActivityLay home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps a tab of the home tab and lets its pager settle. */
    static void show(HomeActivityLay home, int tab) {
        // The one-second idle lets the pager's switch and the pages' layout run before the caller
        // looks at them.
        home.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void pullUp(View page) {
        // The pull layout's private listener is called as if the foot had been reached, so a
        // load-more starts without a touch gesture or scrolling to the end.
        PullLayout pull = page.findViewById(R.id.pullView);
        ((PullLayout.PullListener) ReflectionHelpers.getField(pull, "listener")).onFooting(pull);
    }

    @Test
    public void headerSectionsAdsMarqueeTopPreviewAndAPagedHotGrid() throws Exception {
        addRooms(server, 20);
        HomeActivityLay home = HomeActivityLayTest.openHome();
        HomeRecoFragment reco = page(home, HomeRecoFragment.class);
        RecyclerView grid = reco.getView().findViewById(R.id.rv_livelist);
        View header = ReflectionHelpers.getField(reco, "homeRecoHeader");
        // 21 = the 20 rooms of the first page plus the header; the wait also requires the header's
        // iv_cover to be gone.
        RoomTests.waitFor(() -> grid.getAdapter().getItemCount() == 21 && header.findViewById(R.id.iv_cover).getVisibility() == View.GONE);

        JsonObject index = server.store().showListIndex().getAsJsonObject("data");
        assertEquals(index.getAsJsonObject("toutiao").getAsJsonArray("list").get(0).getAsJsonObject().get("nickname").getAsString(),
                ((TextView) header.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("更多新秀", ((TextView) header.findViewById(R.id.tv_xinxiu_more)).getText().toString());
        RecyclerView xinxiu = header.findViewById(R.id.rv_xinxiu);
        assertEquals(index.getAsJsonObject("xinxiu").getAsJsonArray("list").size(), xinxiu.getAdapter().getItemCount());
        View star = ListsFixture.row(xinxiu, 0);
        assertEquals("星星", ((TextView) star.findViewById(R.id.tv_name)).getText().toString());
        star.performClick();
        // 1007 is the room of the first xinxiu entry in the seeded store.
        assertEquals("1007", shadowOf(home).getNextStartedActivity().getStringExtra("roomnumber"));
        assertEquals(index.getAsJsonObject("paidui").getAsJsonArray("list").size(),
                ((RecyclerView) header.findViewById(R.id.rv_partys)).getAdapter().getItemCount());
        assertEquals(index.getAsJsonObject("jiazu").getAsJsonArray("list").size(),
                ((RecyclerView) header.findViewById(R.id.rv_jiazu)).getAdapter().getItemCount());
        PagerAdapter ads = ReflectionHelpers.getField(header.findViewById(R.id.cb_adv), "adapter");
        // Three ads come from the seeded store.
        assertEquals(3, ads.getCount());
        TextView firstNews = (TextView) ((ViewGroup) header.findViewById(R.id.marqueeView)).getChildAt(0);
        assertEquals("新人主播扶持计划开启", firstNews.getText().toString());

        pullUp(reco.getView());
        // The foot pull loads the remaining 5 rooms: 25 rooms plus the header make 26.
        RoomTests.waitFor(() -> grid.getAdapter().getItemCount() == 26);
        assertEquals(26, grid.getAdapter().getItemCount());

        // the pager lets go of the page's view and asks for it again: the paged list stays, and the
        // hot page, let go of in turn, comes back with its own pages
        show(home, R.id.tv_tab_zixun);
        show(home, R.id.tv_tab_hot);
        HomeHotFragment hot = page(home, HomeHotFragment.class);
        RoomTests.waitFor(() -> hot.getChildFragmentManager().getFragments().size() > 0);
        show(home, R.id.tv_tab_reco);
        // assertSame proves the tab kept the very same grid view rather than a rebuilt one, along
        // with its 26 items.
        assertSame(grid, reco.getView().findViewById(R.id.rv_livelist));
        assertEquals(26, grid.getAdapter().getItemCount());
        show(home, R.id.tv_tab_hot);
        // The hot tab's first child page must be attached again after the hot tab was let go of
        // and then shown once more.
        assertTrue(hot.getChildFragmentManager().getFragments().get(0).getView().isAttachedToWindow());
        show(home, R.id.tv_tab_reco);

        // Lays the grid out at a fixed 1080 by 4000, so a holder exists at position 1 after the
        // tab switches.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        // Position 1 is the first room, since position 0 is the header. It must open the room that
        // heads the store's unfiltered list, with mode2 set to 0.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent room = shadowOf(home).getNextStartedActivity();
        JsonObject first = server.store().showList(new HashMap<>()).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(WatchLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(first.get("roomnumber").getAsString(), room.getStringExtra("roomnumber"));
        assertEquals(0, room.getIntExtra("mode2", -1));
    }

    @Test
    public void headerShortcutsAndAdsOpenTheirScreens() throws Exception {
        HomeActivityLay home = HomeActivityLayTest.openHome();
        HomeRecoFragment reco = page(home, HomeRecoFragment.class);
        View header = ReflectionHelpers.getField(reco, "homeRecoHeader");
        // Each pair is a header view and the screen its tap must start. iv_shop stays last because
        // the URL check after the loop reads the intent left in next.
        Object[][] shortcuts = {{R.id.iv_pk, PkListActivity.class}, {R.id.iv_video, HomeNearActivity.class},
                {R.id.iv_rank, RankActivitynew.class}, {R.id.iv_party, PaiDuiActivity.class},
                {R.id.ll_xinxiu_more, XinxiuActivity.class}, {R.id.ll_jiazu_more, JiaZuActivity.class},
                {R.id.ll_remen_more, HomeHotActivity1.class}, {R.id.iv_shop, WebActivity.class}};
        Intent next = null;
        for (Object[] s : shortcuts) {
            header.findViewById((int) s[0]).performClick();
            next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) s[1]).getName(), next.getComponent().getClassName());
        }
        // The shop page gets the configured shop URL with the signed-in user's token as a query
        // parameter.
        assertEquals(App.getApp().getAppConfig().index_shop_url + "?token=" + App.getApp().getUserInfo().token,
                next.getStringExtra("url"));
        header.findViewById(R.id.ll_dihuang_more).performClick();
        // This button switches the home pager to page 2 instead of starting a screen.
        assertEquals(2, ((ConvenientBanner) home.findViewById(R.id.cb_home)).getViewPager().getCurrentItem());

        RoomTests.waitFor(() -> header.findViewById(R.id.advRL).getVisibility() == View.VISIBLE);
        PagerAdapter ads = ReflectionHelpers.getField(header.findViewById(R.id.cb_adv), "adapter");
        String[] opens = {WebActivity.class.getName(), WatchLiveActivity.class.getName(), IdentityActivity.class.getName()};
        // Each ad page is instantiated into a throwaway container and tapped. The three seeded ads
        // open, in order, a web page, live room 1001 and the identity screen.
        for (int i = 0; i < opens.length; i++) {
            ((View) ads.instantiateItem(new FrameLayout(home), i)).performClick();
            next = shadowOf(home).getNextStartedActivity();
            assertEquals(opens[i], next.getComponent().getClassName());
            if (i == 1) {
                assertEquals("1001", next.getStringExtra("roomnumber"));
            }
        }
    }

    @Test
    public void anEmptyAnswerEndsThePullAndEmptiesTheGridAndTheDihuangRows() throws Exception {
        HomeActivityLay home = HomeActivityLayTest.openHome();
        HomeRecoFragment reco = page(home, HomeRecoFragment.class);
        RecyclerView grid = reco.getView().findViewById(R.id.rv_livelist);
        View header = ReflectionHelpers.getField(reco, "homeRecoHeader");
        RecyclerView dihuang = header.findViewById(R.id.rv_dihuang_6);
        // Six grid items = the five seeded rooms plus the header; the dihuang row starts with two
        // entries.
        RoomTests.waitFor(() -> grid.getAdapter().getItemCount() == 6 && dihuang.getChildCount() == 2);
        // the header's answer comes after the grid's, with no dihuang rooms
        RecomHeaderListener answer = ReflectionHelpers.getField(reco, "recomHeaderListener");
        // The header listener is handed an empty list together with the header's own dihuang
        // field; after a frame the row must hold no children.
        answer.onDihuang(new ArrayList<>(), ReflectionHelpers.getField(header, "dihuang"));
        ListsFixture.frame();
        assertEquals(0, dihuang.getChildCount());

        addRooms(server, -5);
        PullLayout pull = reco.getView().findViewById(R.id.pullView);
        ListsFixture.pullVia(NetConfig.HOST, pull, true);
        ListsFixture.frame();
        // With all five rooms gone, the refresh returns an empty list and only the header stays
        // laid out, hence one child.
        assertEquals(1, grid.getChildCount());
    }
}
