package com.bratetix.commonapp.module.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.home.HomeActivityLay;
import com.bratetix.commonapp.module.main.view.MainTag;
import com.bratetix.commonapp.module.oto.VideoListActivity;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.module.shop.ShopSingleActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;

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
     * Consumes the next started intent and returns its class name; it throws if nothing was
     * started.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void barTapsAndTabEventsSelectTheirTab() {
        // A bare Activity serves as the caller for startFrom, and MainActivity is built from the
        // intent it received, as the system would start it.
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.startFrom(login, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Opening Main starts the home tab screen, with home selected.
        assertEquals(HomeActivityLay.class.getName(), next(main));
        int on = main.getColor(R.color.main_bottom_txt_on), no = main.getColor(R.color.main_bottom_txt_no);
        TextView home = main.findViewById(R.id.tv_home), found = main.findViewById(R.id.tv_found);
        TextView shop = main.findViewById(R.id.tv_shop), personal = main.findViewById(R.id.tv_personal);
        assertEquals(on, home.getCurrentTextColor());

        main.findViewById(R.id.foundLL).performClick();
        assertEquals(VideoListActivity.class.getName(), next(main));
        assertEquals(on, found.getCurrentTextColor());
        assertEquals(no, home.getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_found1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_home1).getVisibility());

        // Each tap moves the on colour to the tapped tab and the no colour to the tab selected
        // before it.
        main.findViewById(R.id.shopLL).performClick();
        assertEquals(ShopSingleActivity.class.getName(), next(main));
        assertEquals(on, shop.getCurrentTextColor());
        assertEquals(no, found.getCurrentTextColor());

        // the tab screens announce themselves (PersonalActivity.startFrom posts MainTag.PERSONAL)
        EventBus.getDefault().post(new MainTag(MainTag.PERSONAL));
        assertEquals(on, personal.getCurrentTextColor());
        assertEquals(no, shop.getCurrentTextColor());
        // A bar tap after an event still recolours starting from the tab that the event selected.
        main.findViewById(R.id.homeLL).performClick();
        assertEquals(HomeActivityLay.class.getName(), next(main));
        assertEquals(on, home.getCurrentTextColor());
        assertEquals(no, personal.getCurrentTextColor());

        // the alternate home look hides the tab selected before it
        EventBus.getDefault().post(new MainTag(MainTag.SHOP));
        EventBus.getDefault().post(new MainTag(MainTag.HOME1));
        assertEquals(View.GONE, main.findViewById(R.id.iv_shop1).getVisibility());
    }
}
