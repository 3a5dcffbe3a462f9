/*
 * Opens two list screens, XinxiuActivity and DiHuangActivity, against the logged-in fixture server
 * and checks that each shows its single page with the expected count and first name. The LoggedIn
 * rule runs the server for user 1001 around the test, so this class has no setup or teardown of
 * its own. firstName waits for the adapter, confirms the exact count and reads the name in row 0.
 */
package com.bratetix.commonapp.module.home.dihuang;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.home.ListsFixture;
import com.bratetix.commonapp.util.Await;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class DihuangListsTest {

    @Rule
    public final ListsFixture.LoggedIn fixture = new ListsFixture.LoggedIn("1001");

    private static String firstName(Activity a, int count) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.rv_livelist);
        // getAdapter can be null until the screen installs one, so the null check has to come
        // before the count in the wait condition.
        Await.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        assertEquals(count, rv.getAdapter().getItemCount());
        return ((TextView) ListsFixture.row(rv, 0).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void newcomerAndDihuangScreensShowTheirOnePage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // null is passed as the second argument, and the screen is still expected to list one
        // entry.
        XinxiuActivity.startFrom(from, null);
        assertEquals("星星", firstName(ListsFixture.next(from, XinxiuActivity.class), 1));

        // The extras type, catename and id go to startFrom as given; with these values the fixture
        // server is expected to answer with two entries.
        Intent dihuang = new Intent();
        dihuang.putExtra("type", "dihuang");
        dihuang.putExtra("catename", "帝皇");
        dihuang.putExtra("id", "0");
        DiHuangActivity.startFrom(from, dihuang);
        assertEquals("乐乐", firstName(ListsFixture.next(from, DiHuangActivity.class), 2));
    }
}
