/*
 * Tests ConvenientBanner's automatic page turning over a three-page adapter, with and without
 * looping. The tests advance the paused main looper one 5000 ms interval and then check the
 * ViewPager's raw position. They also check the data positions that the page-change listener
 * receives.
 */
package lib.viewpager.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bratetix.commonapp.application.base.BaseBannerAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import lib.viewpager.banner.adapter.ViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConvenientBannerTest {

    private ConvenientBanner banner;
    private BaseBannerAdapter<ViewHolder, String> adapter;
    private final ArrayList<Integer> selected = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new ConvenientBanner(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(-1, 300));
        // Three pages, each a TextView showing one of "a", "b", "c".
        adapter = new BaseBannerAdapter<ViewHolder, String>(activity, new ArrayList<>(Arrays.asList("a", "b", "c"))) {
            @Override
            public View createItemView(ViewGroup parent, int viewType) {
                return new TextView(getContext());
            }

            @Override
            public ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
                return new ViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(getItem(position));
            }
        };
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
    }

    /**
     * Advances the main looper clock by one turning interval, so exactly one turn runs.
     */
    private void turnOnce() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
    }

    @Test
    public void loopingTurnsOnFromTheLastPageToTheFirstGoingForward() {
        banner.setAdapter(adapter);
        banner.setCanLoop(true);
        // Moving to the last data page fires the listener with 2 first.
        banner.setCurrentItem(2);
        // In loop mode the ViewPager's raw position is not the data position; the adapter count
        // above 3 shows it holds extra pages for looping.
        int before = banner.getViewPager().getCurrentItem();
        assertTrue(banner.getViewPager().getAdapter().getCount() > 3);

        banner.startTurning(5000);
        turnOnce();

        // Looping goes forward one raw page, which shows data page 0. The listener gets the data
        // position 0, not the raw one.
        assertEquals(before + 1, banner.getViewPager().getCurrentItem());
        assertEquals(Arrays.asList(2, 0), selected);
    }

    @Test
    public void withoutLoopingTurningGoesBackToTheFirstPage() {
        banner.setAdapter(adapter);
        banner.setCurrentItem(2);
        banner.startTurning(5000);
        turnOnce();

        // Without looping the turn jumps from the last page back to position 0.
        assertEquals(0, banner.getViewPager().getCurrentItem());
        assertEquals(Arrays.asList(2, 0), selected);
    }
}
