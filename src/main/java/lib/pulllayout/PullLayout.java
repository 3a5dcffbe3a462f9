/*
 * Lets the content child be dragged down or up to reveal a header or footer TextView and to fire
 * refresh or load-more callbacks. Touches pass through onInterceptTouchEvent and onTouchEvent to
 * startPull, which picks PULL_HEAD or PULL_FOOT. Each move then shifts every child through
 * applyOffset. On lift, release either settles at plus or minus delayDist in HEADING or FOOTING,
 * or animates back to 0. state, offset and the running animator are shared by all these steps. No
 * new pull starts until the app calls headFinish or footFinish.
 */
package lib.pulllayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;

/**
 * Pull down past delayDist to refresh (onHeading), pull up past it to load more (onFooting, only
 * while setCanPullFoot(true)). The pull starts only when the pullable view is at its top / bottom.
 * The header or footer stays shown until headFinish() / footFinish().
 */
public class PullLayout extends FrameLayout {

    /** Callbacks do nothing until overridden. */
    public static class PullListener {
        public void onHeading(PullLayout pullLayout) {
        }

        public void onFooting(PullLayout pullLayout) {
        }

        /** Distance pulled in pixels: positive down, negative up. */
        public void onPulling(float distance) {
        }
    }

    /**
     * IDLE waits for a pull; PULL_HEAD and PULL_FOOT follow the finger; HEADING and FOOTING hold
     * an edge view open until the matching finish call.
     */
    private static final int IDLE = 0, PULL_HEAD = 1, PULL_FOOT = 2, HEADING = 3, FOOTING = 4;
    /**
     * The content moves half as far as the finger: a 300 px drag gives an offset of 150, just
     * reaching the default delayDist.
     */
    private static final float RESISTANCE = 0.5f;

    private final TextView head, foot;
    private final int touchSlop;
    private PullListener listener;
    private View pullableView;
    private float delayDist = 150;
    private boolean canPullFoot;
    private int state = IDLE;
    /**
     * offset is the content's current translation (positive shows the header); lastY is the last
     * finger position applied during a pull.
     */
    private float offset, downY, lastY;
    private ValueAnimator animator;

    public PullLayout(Context context) {
        this(context, null);
    }

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        head = edgeView(context, Gravity.TOP);
        foot = edgeView(context, Gravity.BOTTOM);
        head.setText(R.string.pull_head_pull);
        foot.setText(R.string.pull_foot_pull);
        // Runs after both edge views exist, because it sizes them and places them through
        // applyOffset.
        setDelayDist(delayDist);
    }

    private TextView edgeView(Context context, int gravity) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.GRAY);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, 0, gravity));
        return v;
    }

    public void setPullListener(PullListener listener) {
        this.listener = listener;
    }

    public void setPullableView(View view) {
        this.pullableView = view;
    }

    /** How far the header/footer must be pulled out to trigger, and how much of it shows meanwhile. */
    public void setDelayDist(float dist) {
        delayDist = dist;
        head.getLayoutParams().height = (int) dist;
        foot.getLayoutParams().height = (int) dist;
        head.requestLayout();
        foot.requestLayout();
        // Re-applies the current offset so the edge views move to the new hidden position, dist
        // beyond the edges.
        applyOffset(offset);
    }

    public void setCanPullFoot(boolean canPullFoot) {
        this.canPullFoot = canPullFoot;
    }

    public void headFinish() {
        if (state == HEADING) {
            state = IDLE;
            head.setText(R.string.pull_head_pull);
            animateTo(0);
        }
    }

    public void footFinish() {
        if (state == FOOTING) {
            state = IDLE;
            foot.setText(R.string.pull_foot_pull);
            animateTo(0);
        }
    }

    /**
     * Returns null when the only children are the edge views, and then a pull can always start.
     */
    private View target() {
        if (pullableView != null) {
            return pullableView;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != head && c != foot) {
                return c;
            }
        }
        return null;
    }

    /** Starts a pull when the finger has moved past the slop from where the target can't scroll. */
    private boolean startPull(float y) {
        if (state != IDLE) {
            return false;
        }
        float dy = y - downY;
        View t = target();
        // canScrollVertically(-1) false means the target is at its top, so a downward drag becomes
        // a header pull.
        if (dy > touchSlop && (t == null || !t.canScrollVertically(-1))) {
            state = PULL_HEAD;
        } else if (dy < -touchSlop && canPullFoot && (t == null || !t.canScrollVertically(1))) {
            state = PULL_FOOT;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        // lastY is set here rather than at touch-down, so the slop distance is not added to the
        // offset.
        lastY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture from the child, which gets
                // ACTION_CANCEL; later moves come to onTouchEvent.
                return startPull(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE) {
                    // A pull can also start here when no child took the down, so interception
                    // never happened.
                    startPull(y);
                } else if (state == PULL_HEAD || state == PULL_FOOT) {
                    float next = offset + (y - lastY) * RESISTANCE;
                    // Keeps a head pull from crossing to the footer side and the reverse: offset
                    // 20 and a 60 px move up give -10, held at 0.
                    next = state == PULL_HEAD ? Math.max(0, next) : Math.min(0, next);
                    lastY = y;
                    applyOffset(next);
                    // past only changes the hint text; whether the pull triggers is decided in
                    // release.
                    boolean past = Math.abs(next) >= delayDist;
                    if (state == PULL_HEAD) {
                        head.setText(past ? R.string.pull_head_release : R.string.pull_head_pull);
                    } else {
                        foot.setText(past ? R.string.pull_foot_release : R.string.pull_foot_pull);
                    }
                    if (listener != null) {
                        listener.onPulling(next);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        // Triggers only if the offset reached delayDist at lift: with delayDist 150, offset 160
        // settles at 150 and calls onHeading.
        if (state == PULL_HEAD && offset >= delayDist) {
            state = HEADING;
            head.setText(R.string.pull_head_loading);
            animateTo(delayDist);
            if (listener != null) {
                listener.onHeading(this);
            }
        } else if (state == PULL_FOOT && -offset >= delayDist) {
            state = FOOTING;
            foot.setText(R.string.pull_foot_loading);
            animateTo(-delayDist);
            if (listener != null) {
                listener.onFooting(this);
            }
        } else if (state == PULL_HEAD || state == PULL_FOOT) {
            state = IDLE;
            animateTo(0);
        }
    }

    /**
     * Cancels any running animation first, so two animators never drive offset at once.
     */
    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void applyOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != head && c != foot) {
                c.setTranslationY(value);
            }
        }
        // At offset 0 the edge views sit delayDist beyond the edges, and they slide in with the
        // content; offset 150 with delayDist 150 puts the header flush with the top.
        head.setTranslationY(value - delayDist);
        foot.setTranslationY(value + delayDist);
    }
}
