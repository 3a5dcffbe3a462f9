/*
 * Wraps a ViewPager and a LinearLayout of dot ImageViews in a FrameLayout. In loop mode the pager
 * gets a LoopAdapter that repeats the caller's adapter, starting in the middle block. real() maps
 * every pager position back to the caller's page for the dots, the listener and setCurrentItem.
 * applyAdapter reruns whenever the adapter or the loop mode changes. turnTask, posted on this
 * view, advances pages while turning is set; touches, attach and detach pause or repost it.
 */
package lib.viewpager.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager with a dot indicator. With setCanLoop(true) the pages repeat endlessly in both
 * directions; startTurning moves to the next page at a fixed interval (paused while touched).
 * Positions given to and reported by the banner are always the adapter's own (0..count-1).
 */
public class ConvenientBanner extends FrameLayout {

    public enum PageIndicatorOrientation {
        HORIZONTAL, VERTICAL
    }

    public enum PageIndicatorAlign {
        BOTTOM(Gravity.BOTTOM), CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        /**
         * Gravity bits for this alignment, OR-ed together by setPageIndicatorAlign.
         */
        final int gravity;

        PageIndicatorAlign(int gravity) {
            this.gravity = gravity;
        }
    }

    /** Loop mode repeats the real pages this many times; it starts in the middle. */
    static final int LOOPS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * The adapter as the caller gave it; the pager may hold a LoopAdapter around it.
     */
    private PagerAdapter adapter;
    private boolean canLoop;
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Two drawable ids for the dots, null until setPageIndicator is called.
     */
    private int[] indicatorRes;
    /**
     * Milliseconds between automatic turns; also the wait after a touch and after re-attach.
     */
    private long turningTime;
    private boolean turning;
    /** Set while the adapter is swapped, which moves to the same real page: no listener call. */
    private boolean swapping;
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Count of the pager's own adapter, so in loop mode it is the repeated count.
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            // Returns without reposting once turning is off or there is no other page to move to.
            if (!turning || count < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= count) {
                // Past the last page, loop mode jumps back into the middle block at the same real
                // page: 3 pages give a count of 3000, and next 3000 becomes 1500. Without loop it
                // wraps to 0.
                next = canLoop ? middle(next % realCount()) : 0;
            }
            viewPager.setCurrentItem(next, true);
            // Reposts itself, so turns continue until stopTurning, a touch or a detach.
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A generated id lets the ViewPager save and restore its state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(6);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageListener != null) {
                    // Positions are mapped to real pages before they reach the caller's listener.
                    pageListener.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectDot(real(position));
                // swapping hides the selects caused inside applyAdapter, but the dots still
                // update.
                if (pageListener != null && !swapping) {
                    pageListener.onPageSelected(real(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(int v) {
        // Converts dp to px, truncated rather than rounded.
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        applyAdapter();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    public void setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            this.canLoop = canLoop;
            // Wraps or unwraps the adapter again, keeping the current real page.
            applyAdapter();
        }
    }

    /** Shows the adapter's page item. */
    public void setCurrentItem(int item) {
        if (viewPager.getAdapter() instanceof LoopAdapter) {
            int cur = viewPager.getCurrentItem();
            // Stays in the current block: with 3 pages, position 1501 (real 1) and item 2 give
            // 1501 - 1 + 2 = 1502.
            viewPager.setCurrentItem(cur - real(cur) + item);
        } else {
            viewPager.setCurrentItem(item);
        }
    }

    public void startTurning(long turningTime) {
        this.turningTime = turningTime;
        turning = true;
        // Removes any earlier post, so repeated calls don't stack several timers.
        removeCallbacks(turnTask);
        postDelayed(turnTask, turningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public void setPageIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPageIndicatorOrientation(PageIndicatorOrientation orientation) {
        indicator.setOrientation(orientation == PageIndicatorOrientation.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    public void setPageIndicatorAlign(PageIndicatorAlign... aligns) {
        // Starts from 0, so a call with no aligns drops the bottom-centre default.
        int gravity = 0;
        for (PageIndicatorAlign a : aligns) {
            gravity |= a.gravity;
        }
        ((LayoutParams) indicator.getLayoutParams()).gravity = gravity;
        indicator.requestLayout();
    }

    /** One dot per page: res[0] for the others, res[1] for the page shown. */
    public void setPageIndicator(int[] res, int count) {
        // count is independent of the adapter, and the dots are rebuilt only here.
        indicatorRes = res;
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(3), dp(3), dp(3), dp(3));
            indicator.addView(dot, lp);
        }
        // Marks the current real page at once instead of waiting for the next page change.
        selectDot(real(viewPager.getCurrentItem()));
    }

    private void selectDot(int position) {
        if (indicatorRes == null) {
            return;
        }
        // Each dot gets res[1] if it is the given page, else res[0]; a position beyond the dots
        // marks none.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorRes[i == position ? 1 : 0]);
        }
    }

    private void applyAdapter() {
        if (adapter == null) {
            return;
        }
        // Read before the adapter is swapped, while real still sees the old pager adapter, so the
        // same real page is shown afterwards.
        int item = real(viewPager.getCurrentItem());
        // Set around both setAdapter and setCurrentItem, so neither select reaches the caller.
        swapping = true;
        if (canLoop) {
            viewPager.setAdapter(new LoopAdapter(adapter));
            // Starts in the middle block, leaving about LOOPS/2 blocks to scroll either way; 3
            // pages and item 1 give 1501.
            viewPager.setCurrentItem(middle(item), false);
        } else {
            viewPager.setAdapter(adapter);
            // Clamps to the last page, or to 0 for an empty adapter: item 5 with 3 pages gives 2.
            viewPager.setCurrentItem(Math.min(item, Math.max(0, adapter.getCount() - 1)), false);
        }
        swapping = false;
    }

    private int realCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int real(int position) {
        int n = realCount();
        // Applies the modulo only while the pager holds a LoopAdapter: 1502 with 3 pages gives 2.
        return viewPager.getAdapter() instanceof LoopAdapter && n > 0 ? position % n : position;
    }

    private int middle(int item) {
        // Start of the middle block plus item: 4 pages give 4 × 500 + item.
        return realCount() * (LOOPS / 2) + item;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (turning && action == MotionEvent.ACTION_DOWN) {
            // Pauses turning while a finger is down.
            removeCallbacks(turnTask);
        } else if (turning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            removeCallbacks(turnTask);
            // Restarts the full interval once the touch ends.
            postDelayed(turnTask, turningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            // Reposts the turn that onDetachedFromWindow removed.
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn while detached; onAttachedToWindow reposts it if turning is still
        // set.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    /** Repeats the pages of a view adapter LOOPS times; page p shows the adapter's page p % count. */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter inner;

        LoopAdapter(PagerAdapter inner) {
            this.inner = inner;
            // Forwards the inner adapter's change notice, so the pager sees the new repeated
            // count.
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            int n = inner.getCount();
            // A single page, or none, is not repeated: 3 pages give 3000, while 1 page gives 1.
            return n > 1 ? n * LOOPS : n;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // ViewPager asks only for positions below getCount, which is 0 when the inner adapter
            // is empty, so the modulo has a nonzero divisor.
            return inner.instantiateItem(container, position % inner.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int n = inner.getCount();
            // Guards the modulo when the inner adapter emptied before its pages were destroyed.
            inner.destroyItem(container, n > 0 ? position % n : position, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Passes the inner answer through, so POSITION_NONE from the inner adapter makes the
            // pager rebuild that page.
            return inner.getItemPosition(object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            inner.finishUpdate(container);
        }
    }
}
