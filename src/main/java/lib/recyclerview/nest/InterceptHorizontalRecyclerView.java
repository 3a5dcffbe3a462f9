/*
 * Negotiates touch ownership with its parent on every event before normal RecyclerView handling: a
 * down claims the gesture, and each move decides again from the drag direction.
 */
package lib.recyclerview.nest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside a pager or a vertical list: it keeps a sideways drag for itself while it
 * can still scroll that way, and leaves vertical drags to its parent.
 */
public class InterceptHorizontalRecyclerView extends RecyclerView {

    private float downX, downY;

    public InterceptHorizontalRecyclerView(Context context) {
        super(context);
    }

    public InterceptHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture at once, so the parent cannot intercept before the direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                boolean sideways = Math.abs(dx) > Math.abs(dy);
                // dx > 0 is a rightward drag, which scrolls toward the start (-1). For example, dx
                // 40 and dy 10 at the first item hand the gesture back to the parent.
                getParent().requestDisallowInterceptTouchEvent(sideways && canScrollHorizontally(dx > 0 ? -1 : 1));
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
