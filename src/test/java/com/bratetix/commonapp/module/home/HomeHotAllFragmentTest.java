/*
 * Exercises the home screen's hot tab and its first page, which puts the top four rooms and an ad
 * banner in a header above a paged grid of the rest. Each of the first two tests gets a server
 * with user ajie logged in, opens the home screen, and reaches the page through hotPage. They then
 * check counts after a load, a failed and retried load-more, a refresh, and an empty store. The
 * last two tests drive the header's listener and the room adapter directly, with no server
 * involved.
 */
package com.bratetix.commonapp.module.home;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.pojo.home.AdvItem;
import com.bratetix.commonapp.pojo.home.LiveItem;
import com.bratetix.commonapp.widget.HotHeaderListener;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.pojo.home.LiveItem;
import com.bratetix.commonapp.util.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import apiserver.ApiServer;
import lib.pulllayout.PullLayout;
import lib.viewpager.banner.ConvenientBanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeHotAllFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() {
        // Started anew for every test and stopped in tearDown, so the room-table changes made by
        // addRooms stay within one test.
        server = RoomTests.startServer();
        RoomTests.login(server, "ajie", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The "hot" tag's page of the home tab's hot page. */
    private static HomeHotAllFragment hotPage(HomeActivityLay home) throws InterruptedException {
        home.switchPage(3);
        // pages come with the pagers' next layout pass
        RoomTests.waitFor(() -> {
            // Idling advances the looper's clock by 20 ms between checks, so posted layout work
            // runs and the child pages can appear.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            HomeHotFragment hot = HomeRecoFragmentTest.page(home, HomeHotFragment.class);
            return hot != null && !hot.getChildFragmentManager().getFragments().isEmpty();
        });
        // The first child of the hot fragment must be the all-rooms page, or the cast throws.
        return (HomeHotAllFragment) HomeRecoFragmentTest.page(home, HomeHotFragment.class).getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void adsAndTheFirstFourRoomsHeadTheRestPagedBelow() throws Exception {
        HomeRecoFragmentTest.addRooms(server, 20);
        HomeHotAllFragment page = hotPage(HomeActivityLayTest.openHome());
        RecyclerView grid = page.getView().findViewById(R.id.rv_livelist);
        // 17 = the 20 rooms of the first page minus the 4 moved into the header, plus one item for
        // the header itself.
        RoomTests.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 17);
        HomeHotHeader header = ReflectionHelpers.getField(page, "homeHotHeader");
        RoomTests.waitFor(() -> header.findViewById(R.id.advRL).getVisibility() == View.VISIBLE);
        assertEquals(4, ((RecyclerView) header.findViewById(R.id.rv_hot_top)).getAdapter().getItemCount());
        // The banner's private adapter is read to count its pages; the seeded store yields one ad.
        assertEquals(1, ((androidx.viewpager.widget.PagerAdapter) ReflectionHelpers.getField(header.findViewById(R.id.cb_adv), "adapter")).getCount());

        // a page that failed is asked for again
        ListsFixture.row(grid, 16);
        // After the load-more to the closed port fails, pullUp triggers the foot again; 22 = the
        // 21 rooms below the header (25 minus 4) plus the header item.
        ListsFixture.pullVia(ListsFixture.NO_SERVER, page.getView().findViewById(R.id.pullView), false);
        HomeRecoFragmentTest.pullUp(page.getView());
        RoomTests.waitFor(() -> grid.getAdapter().getItemCount() == 22);
        List<?> rooms = ReflectionHelpers.getField(page, "remenList");
        assertEquals(21, rooms.size());
        // A set of the same size shows that the retried page added no room twice.
        assertEquals(21, new HashSet<>(rooms).size());

        // the grid, emptied as a refresh starts, can be scrolled while it waits
        ListsFixture.row(grid, 0);
        PullLayout pull = page.getView().findViewById(R.id.pullView);
        ListsFixture.pull(pull, true);
        // Scrolling 2000 px while the refresh is still pending must not stop the pull from ending.
        grid.scrollBy(0, 2000);
        RoomTests.waitFor(() -> ListsFixture.done(pull));
    }

    @Test
    public void noRoomsShowsTheEmptyView() throws Exception {
        // Removing the five seeded rooms leaves the store with no rooms at all.
        HomeRecoFragmentTest.addRooms(server, -5);
        HomeHotAllFragment page = hotPage(HomeActivityLayTest.openHome());
        View empty = page.getView().findViewById(R.id.ll_empty);
        RoomTests.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        PullLayout pull = page.getView().findViewById(R.id.pullView);
        // Passing the current host keeps the request where it was; pullVia is used for its checks
        // that the pull starts and then ends.
        ListsFixture.pullVia(NetConfig.HOST, pull, true);
        assertTrue(ListsFixture.done(pull));
    }

    @Test
    public void theHeaderShowsEachNewListItIsHanded() {
        HomeHotHeader header = new HomeHotHeader(Robolectric.buildActivity(Activity.class).setup().get());
        HotHeaderListener data = header.onGetDatas();
        // The second list replaces the first, so the count afterwards is 2, not 3.
        data.onHotTop(new ArrayList<>(List.of(new LiveItem())));
        data.onHotTop(new ArrayList<>(List.of(new LiveItem(), new LiveItem())));
        assertEquals(2, ((RecyclerView) header.findViewById(R.id.rv_hot_top)).getAdapter().getItemCount());
        AdvItem ad = new AdvItem();
        ad.banner = "ad.png";
        ArrayList<AdvItem> ads = new ArrayList<>(List.of(ad));
        // One list object is handed over, emptied and handed again, then refilled and handed a
        // third time. The header must follow what the list holds at each call, and it ends with
        // the ad area visible.
        data.onAD(ads);
        ads.clear();
        data.onAD(ads);
        ads.add(ad);
        data.onAD(ads);
        assertEquals(View.VISIBLE, header.findViewById(R.id.advRL).getVisibility());
        // A fresh list of two ads must bring the banner's adapter to 2 pages.
        data.onAD(new ArrayList<>(List.of(ad, ad)));
        assertEquals(2, ((PagerAdapter) ReflectionHelpers.getField(header.findViewById(R.id.cb_adv), "adapter")).getCount());
    }

    @Test
    public void roomsWithoutAHeaderAreBound() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LiveItem room = new LiveItem();
        room.nickname = "星星";
        ArrayList<LiveItem> rooms = new ArrayList<>();
        rooms.add(room);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        // With null as the third argument the adapter has no header, so row 0 is the first room
        // itself and shows its nickname.
        rv.setAdapter(new ShowLiveAdapter(a, rooms, null));
        assertEquals("星星", Ui.text(Ui.row(rv, 0), R.id.tv_name));
    }
}
