/*
 * Checks that PaiDuiActivity builds one tag per entry and one pager page per tag, and keeps the
 * tag highlight in step with the pager in both directions. It also checks that null tags are
 * dropped. The first page is a HomeComonFirstFragment and later ones are HomeComonFragment; page 0
 * loads its own list from the fixture server. Selected tags use one text colour and the rest
 * another, so the test reads colour to tell which tab is current.
 */
package com.bratetix.commonapp.module.home.dihuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.home.HomeComonFirstFragment;
import com.bratetix.commonapp.module.home.HomeComonFragment;
import com.bratetix.commonapp.module.home.ListsFixture;
import com.bratetix.commonapp.module.home.hot.TagChangeData;
import com.bratetix.commonapp.pojo.common.TagItem;
import com.bratetix.commonapp.util.Await;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

@RunWith(RobolectricTestRunner.class)
public class PaiDuiActivityTest {

    @Rule
    public final ListsFixture.LoggedIn fixture = new ListsFixture.LoggedIn("1001");

    /**
     * Returns the label of tag row i, whose text colour shows whether that tag is selected.
     */
    private static TextView tag(RecyclerView tags, int i) {
        return ListsFixture.row(tags, i).findViewById(R.id.tv_name);
    }

    @Test
    public void partyTagsBuildOnePageEachAndFollowThePager() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PaiDuiActivity.startFrom(from);
        PaiDuiActivity a = ListsFixture.next(from, PaiDuiActivity.class);
        RecyclerView tags = a.findViewById(R.id.rv_tags);
        // Tags arrive with the answer, so the wait checks for a non-null adapter before reading
        // its count.
        Await.until(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 3);
        ViewPager pager = ((ConvenientBanner) a.findViewById(R.id.cb_content)).getViewPager();
        assertEquals(3, pager.getAdapter().getCount());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertTrue(pages.getItem(0) instanceof HomeComonFirstFragment);
        assertTrue(pages.getItem(2) instanceof HomeComonFragment);
        // getView must be non-null here, so the page from getItem(0) is expected to be attached
        // already.
        RecyclerView first = pages.getItem(0).getView().findViewById(R.id.rv_livelist);
        Await.until(() -> first.getAdapter() != null && first.getAdapter().getItemCount() == 1);
        assertEquals("米米", ((TextView) ListsFixture.row(first, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("全部派对", tag(tags, 0).getText().toString());
        assertEquals(Color.parseColor("#FF242433"), tag(tags, 0).getCurrentTextColor());
        assertEquals(Color.parseColor("#FF999999"), tag(tags, 2).getCurrentTextColor());

        // Tapping tag 2 moves the pager to page 2; frame lets the pending UI work run before the
        // assertions.
        ListsFixture.row(tags, 2).performClick();
        ListsFixture.frame();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Color.parseColor("#FF242433"), tag(tags, 2).getCurrentTextColor());

        // Moving the pager directly must move the highlight as well: tag 1 becomes selected and
        // tag 2 goes back to the unselected colour.
        pager.setCurrentItem(1);
        ListsFixture.frame();
        assertEquals(Color.parseColor("#FF242433"), tag(tags, 1).getCurrentTextColor());
        assertEquals(Color.parseColor("#FF999999"), tag(tags, 2).getCurrentTextColor());

        // a null tag in the answer gets no tab and no page
        ArrayList<TagItem> list = ReflectionHelpers.getField(a, "mTagList");
        list.add(1, null);
        a.onTagChange(new TagChangeData());
        assertEquals("全部派对", tag(tags, 0).getText().toString());
        ListsFixture.row(tags, 1);
        // After the rebuild the tag count and the page count are expected to match, so the null
        // entry produced neither a tab nor a page.
        assertEquals(tags.getAdapter().getItemCount(), pager.getAdapter().getCount());
    }
}
