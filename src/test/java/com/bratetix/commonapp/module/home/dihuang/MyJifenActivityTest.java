/*
 * Checks MyJifenActivity, which shows the user's credit and three JifenjiluFragment tabs keyed by
 * a "type" argument of 1, 2 and 3. Setup starts the fixture server for user 1001 and sets the
 * cached credit to 150. The test then signs in on 20 successive simulated days so tab 2 holds more
 * than one page. It waits for every tab's list, pages tab 2 through a failing and then a working
 * request, and checks where the rule, task and exchange buttons lead.
 */
package com.bratetix.commonapp.module.home.dihuang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.ListsFixture;
import com.bratetix.commonapp.module.home.hot.JifenjiluFragment;
import com.bratetix.commonapp.module.shop.ShopSingleActivity;
import com.bratetix.commonapp.util.Await;
import com.bratetix.commonapp.widget.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import lib.pulllayout.PullLayout;

@RunWith(RobolectricTestRunner.class)
public class MyJifenActivityTest {

    private final String host = NetConfig.HOST;
    private ApiServer server;

    @Before
    public void setUp() {
        server = ListsFixture.start("1001");
        // The header is asserted to show this value with no wait, so it is expected to come from
        // the cached user info rather than from a request.
        App.getApp().getUserInfo().credit = "150";
    }

    @After
    public void tearDown() {
        NetConfig.HOST = host;
        server.stop();
    }

    /**
     * Finds the tab fragment by its "type" argument; it returns null until the fragment manager
     * holds that tab.
     */
    private static Fragment tab(MyJifenActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof JifenjiluFragment && type.equals(f.getArguments().getString("type"))) {
                return f;
            }
        }
        return null;
    }

    private static int rows(MyJifenActivity a, String type) {
        // Assumes the tab exists and has a view; the wait calls tab(a, "3") first so this is not
        // reached before the tabs are built.
        RecyclerView rv = tab(a, type).getView().findViewById(R.id.rv_livelist);
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void pointsShowCreditPagedLogsPerTabAndOpenTheLinks() throws Exception {
        // Each pass moves the server's clock one day ahead and signs in once. After 20 passes, tab
        // 2 shows 20 rows on its first page and 22 once the next page is added.
        for (int day = 0; day < 20; day++) {
            server.store().shiftDays(1);
            server.store().signIn("tk_1001");
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyJifenActivity.startFrom(from);
        MyJifenActivity a = ListsFixture.next(from, MyJifenActivity.class);
        assertEquals("150", ((TextView) a.findViewById(R.id.tv_jifenNum)).getText().toString());
        Await.until(() -> tab(a, "3") != null && rows(a, "1") == 1 && rows(a, "2") == 20 && rows(a, "3") == 1);
        assertEquals(20, rows(a, "2"));

        a.findViewById(R.id.tv_shouru).performClick();
        // Clicking the income label switches it to the selected colour.
        assertEquals(Color.parseColor("#FF4DC4"), ((TextView) a.findViewById(R.id.tv_shouru)).getCurrentTextColor());
        RecyclerView income = tab(a, "2").getView().findViewById(R.id.rv_livelist);
        // Fetching row 19 reaches the last loaded row, which puts the list at its end before the
        // pull.
        ListsFixture.row(income, 19);
        // a page that failed is asked for again
        ListsFixture.pullVia(ListsFixture.NO_SERVER, tab(a, "2").getView().findViewById(R.id.pullView), false);
        ListsFixture.pull(tab(a, "2").getView().findViewById(R.id.pullView), false);
        Await.until(() -> rows(a, "2") == 22);
        assertEquals(22, rows(a, "2"));
        // Once the last page is in, the screen shows an end-of-list toast.
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_guize).performClick();
        Intent rule = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rule.getComponent().getClassName());
        // The rule page URL is the server base plus the path and the logged-in token.
        assertEquals(server.base() + "h5/credit_rule?token=tk_1001", rule.getStringExtra("url"));
        a.findViewById(R.id.tv_renwu).performClick();
        assertEquals(MyRenwuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With index_shop_url emptied, the exchange button is expected to open ShopSingleActivity.
        App.getApp().getAppConfig().index_shop_url = "";
        a.findViewById(R.id.tv_duihuanliwu).performClick();
        assertEquals(ShopSingleActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
