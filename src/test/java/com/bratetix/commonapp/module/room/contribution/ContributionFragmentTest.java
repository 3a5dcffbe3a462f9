package com.bratetix.commonapp.module.room.contribution;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.module.room.RoomTests;
import com.bratetix.commonapp.module.room.extra.ZuoRiBangDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.util.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ContributionFragmentTest {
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

    @Test
    public void tabsFollowThePagesAndYesterdayOpensItsDialog() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContributionFragment fragment = new ContributionFragment();
        Bundle args = new Bundle();
        args.putString("userid", "1001");
        fragment.setArguments(args);
        boolean[] closed = {false};
        fragment.setListener(() -> closed[0] = true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        TextView day = fragment.findViewById(R.id.tv_day);
        TextView month = fragment.findViewById(R.id.tv_month);
        TextView total = fragment.findViewById(R.id.tv_total);
        int on = host.getResources().getColor(R.color.white);
        assertEquals("积分贡献榜", ((TextView) fragment.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(on, day.getCurrentTextColor());
        // today's page ranks who gave user 1001 most today, from the server
        RecyclerView dayList = fragment.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_rank);
        Await.until(() -> dayList.getAdapter() != null && dayList.getAdapter().getItemCount() == 2);
        assertEquals(2, dayList.getAdapter().getItemCount());

        month.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(on, month.getCurrentTextColor());
        assertTrue(day.getCurrentTextColor() != on);
        total.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(on, total.getCurrentTextColor());

        fragment.findViewById(R.id.tv_zuori).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZuoRiBangDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("rankinglist/person?", App.getApp().getAppConfig().sign_zuori_action);

        fragment.findViewById(R.id.iv_back).performClick();
        assertTrue(closed[0]);
    }
}
