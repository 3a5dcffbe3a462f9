package com.bratetix.commonapp.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.home.dihuang.DiHuangActivity;
import com.bratetix.commonapp.module.home.dihuang.JiaZuActivity;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.util.Await;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lib.pulllayout.PullLayout;

@RunWith(RobolectricTestRunner.class)
public class HomeComonFragmentTest {

    @Rule
    public final ListsFixture.LoggedIn fixture = new ListsFixture.LoggedIn("1001");

    @Test
    public void categoryGridPagesRefreshesAndOpensARoom() throws Exception {
        ListsFixture.addRooms(fixture.server, "jiazu", 20);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JiaZuActivity.startFrom(from);
        JiaZuActivity a = ListsFixture.next(from, JiaZuActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_livelist);
        Await.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        PullLayout pull = a.findViewById(R.id.pullView);

        ListsFixture.row(rv, 19);
        ListsFixture.pull(pull, false);
        Await.until(() -> rv.getAdapter().getItemCount() == 22);
        assertEquals(22, rv.getAdapter().getItemCount());
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());

        ListsFixture.row(rv, 0);
        ListsFixture.pull(pull, true);
        Await.until(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals(20, rv.getAdapter().getItemCount());

        ListsFixture.row(rv, 0).performClick();
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1008", room.getStringExtra("roomnumber"));
        assertEquals(0, room.getIntExtra("mode2", -1));

        Intent none = new Intent();
        none.putExtra("type", "none");
        none.putExtra("catename", "无");
        none.putExtra("id", "0");
        DiHuangActivity.startFrom(from, none);
        DiHuangActivity empty = ListsFixture.next(from, DiHuangActivity.class);
        Await.until(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_empty).getVisibility());
    }
}
