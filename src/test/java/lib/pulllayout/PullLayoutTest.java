/*
 * Tests PullLayout wrapping an empty RecyclerView, driven by synthetic touch drags. The pull
 * distance is set to 150 px. A down pull past that distance calls onHeading once until headFinish,
 * and an up pull calls onFooting only after setCanPullFoot(true).
 */
package lib.pulllayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullLayoutTest {

    private PullLayout pull;
    /**
     * Counts how often the listener's head and foot callbacks run.
     */
    private int heads, foots;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pull = new PullLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        pull.addView(list, new ViewGroup.LayoutParams(-1, -1));
        activity.setContentView(pull, new ViewGroup.LayoutParams(-1, -1));
        pull.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout p) {
                // Calls the default onHeading before counting.
                super.onHeading(p);
                heads++;
            }

            @Override
            public void onFooting(PullLayout p) {
                foots++;
            }
        });
        pull.setPullableView(list);
        pull.setDelayDist(150);
        // Lets the attach and first layout run so the list has a size before any drag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag from y=200 by dy in steps; the pull moves the content by half the finger's travel. */
    private void drag(float dy) {
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of dy/10 each, 10 ms apart, so the layout sees a gradual drag rather than
            // a jump.
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 10, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
        // Runs whatever the release posted, such as the content settling back.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullDownPastTheDistanceRefreshesOnceUntilHeadFinish() {
        drag(200);   // pulled about 90 px: short of 150
        assertEquals(0, heads);

        // A 400 px drag pulls the content about twice as far as the 200 px one, past 150.
        drag(400);
        assertEquals(1, heads);
        drag(400);   // still refreshing
        assertEquals(1, heads);

        // headFinish ends the refresh, so the next pull counts again.
        pull.headFinish();
        drag(400);
        assertEquals(2, heads);
    }

    @Test
    public void pullUpLoadsMoreOnlyWhenFootIsAllowed() {
        // Pulling up does nothing while the foot is not allowed, which is the default here.
        drag(-400);
        assertEquals(0, foots);

        pull.setCanPullFoot(true);
        drag(-400);
        assertEquals(1, foots);
        // A pull up never triggers the head callback.
        assertEquals(0, heads);
    }
}
