package com.bratetix.commonapp.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.util.Await;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class HomeHotActivity1Test {

    @Rule
    public final ListsFixture.LoggedIn fixture = new ListsFixture.LoggedIn("1001");

    @Test
    public void hotListShowsEveryRoomInTwoColumnsAndOpensOne() throws Exception {
        JsonArray hot = fixture.server.store().showList(Map.of("type", "hot")).getAsJsonArray("data");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHotActivity1.startFrom(from);
        HomeHotActivity1 a = ListsFixture.next(from, HomeHotActivity1.class);
        RecyclerView rv = a.findViewById(R.id.rv_livelist);
        Await.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == hot.size());
        assertEquals(hot.size(), rv.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());

        int last = hot.size() - 1;
        TextView name = ListsFixture.row(rv, last).findViewById(R.id.tv_name);
        assertEquals(hot.get(last).getAsJsonObject().get("nickname").getAsString(), name.getText().toString());
        ListsFixture.row(rv, last).performClick();
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(hot.get(last).getAsJsonObject().get("roomnumber").getAsString(), room.getStringExtra("roomnumber"));
    }
}
