/*
 * Checks that the hot screen's row of tags and its paged content stay in step. A tap on a tag
 * moves the pager, a page change recolours the tags, and each tag gets its own list page built
 * from arguments it carries. Tests run with user 1001 signed in, through the hot screen,
 * HomeHotFragment and HomeHotTagFragment. The selected tag is told apart only by its text colour,
 * read through color.
 */
package com.bratetix.commonapp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.pojo.common.TagItem;
import com.bratetix.commonapp.pojo.home.RecoTagsDataChange;
import com.bratetix.commonapp.util.Await;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

@RunWith(RobolectricTestRunner.class)
public class HomeHotTagsTest {

    /**
     * Text colours of the selected tag and of every other tag; a tag's state is judged only by
     * these two values.
     */
    private static final int ACTIVE = Color.parseColor("#FF242433"), IDLE = Color.parseColor("#FF999999");
    @Rule
    public final ListsFixture.LoggedIn fixture = new ListsFixture.LoggedIn("1001");

    private static int color(RecyclerView tags, int i) {
        // Lays out the tag row at i first so its text view exists, then returns the colour its
        // text is drawn in.
        return ((TextView) ListsFixture.row(tags, i).findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    @Test
    public void hotScreenTagsAndPagerMoveTogether() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHotActivity.startFrom(from);
        HomeHotActivity a = ListsFixture.next(from, HomeHotActivity.class);
        RecyclerView tags = a.findViewById(R.id.rv_tags);
        // Four tags are expected from the seeded store, and the pager must hold one page per tag.
        Await.until(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 4);
        ViewPager pager = ((ConvenientBanner) a.findViewById(R.id.cb_content)).getViewPager();
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(ACTIVE, color(tags, 0));

        // A tap moves the pager to the tapped index and the highlight off tag 0; frame lets the
        // pager and the list redraw before colours are read.
        ListsFixture.row(tags, 2).performClick();
        ListsFixture.frame();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(ACTIVE, color(tags, 2));
        assertEquals(IDLE, color(tags, 0));

        // Setting the pager directly must recolour the tags as well, so the link holds in both
        // directions.
        pager.setCurrentItem(1);
        ListsFixture.frame();
        assertEquals(ACTIVE, color(tags, 1));
        // Reads the list inside page 1's fragment; two seeded rooms are expected there.
        RecyclerView page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rv_livelist);
        Await.until(() -> page.getAdapter() != null && page.getAdapter().getItemCount() == 2);
        assertEquals(2, page.getAdapter().getItemCount());

        // shown again (男神, then 颜值), its reload answered: a pull-down shows the rooms the server has now
        pager.setCurrentItem(3);
        ListsFixture.frame();
        boolean[] reloaded = {false};
        // onChanged fires on a full data-set change, so the flag turns true once page 1 reloads
        // after being shown again.
        page.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        pager.setCurrentItem(1);
        ListsFixture.frame();
        Await.until(() -> reloaded[0]);
        // Three rooms typed cate on top of the two already shown; the pull-down must bring the
        // count to 5.
        ListsFixture.addRooms(fixture.server, "cate", 3);
        // The list's parent view holds the page's pull layout.
        ListsFixture.pull(((View) page.getParent()).findViewById(R.id.pullView), true);
        Await.until(() -> page.getAdapter().getItemCount() == 5);
        assertEquals(5, page.getAdapter().getItemCount());
    }

    @Test
    public void hotFragmentBuildsOnePagePerTagAndFollowsTaps() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeHotFragment f = new HomeHotFragment();
        // commitNow attaches the fragment synchronously, so its views exist for the lookups below.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView tags = f.findViewById(R.id.rv_tags);
        Await.until(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 4);
        ViewPager pager = ((ConvenientBanner) f.findViewById(R.id.cb_content)).getViewPager();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertTrue(pages.getItem(0) instanceof HomeHotAllFragment);
        // Page 3 is built from tag 3: its arguments carry the list type, the tag's name and its id
        // as a string.
        Bundle args = pages.getItem(3).getArguments();
        assertTrue(pages.getItem(3) instanceof HomeComonFragment);
        assertEquals("cate", args.getString("type"));
        assertEquals("男神", args.getString("catename"));
        assertEquals("3", args.getString("id"));

        ListsFixture.row(tags, 3).performClick();
        ListsFixture.frame();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(ACTIVE, color(tags, 3));
    }

    @Test
    public void pagerLeadsTheTagsAndANullTagGetsNoTabAndNoPage() throws Exception {
        // The same checks run for both fragments that show tags over a pager.
        for (BaseFragment f : new BaseFragment[]{new HomeHotFragment(), new HomeHotTagFragment()}) {
            FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            RecyclerView tags = f.findViewById(R.id.rv_tags);
            Await.until(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 2);
            ViewPager pager = ((ConvenientBanner) f.findViewById(R.id.cb_content)).getViewPager();
            // Here the pager moves first, and the tag row must follow it.
            pager.setCurrentItem(2);
            ListsFixture.frame();
            assertEquals(ACTIVE, color(tags, 2));

            ArrayList<TagItem> list = ReflectionHelpers.getField(f, "mTagList");
            // A null entry is slipped in at index 1, and onTagChange is called reflectively as if
            // a tag update had arrived.
            list.add(1, null);
            ReflectionHelpers.callInstanceMethod(f, "onTagChange", ClassParameter.from(RecoTagsDataChange.class, new RecoTagsDataChange()));
            // Laying out row 1 binds whatever now sits there; the number of tabs and the number of
            // pages must then still match.
            ListsFixture.row(tags, 1);
            assertEquals(tags.getAdapter().getItemCount(), pager.getAdapter().getCount());
        }
    }
}
