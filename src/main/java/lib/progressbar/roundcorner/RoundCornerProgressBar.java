/*
 * Custom view that draws a full-width rounded background and, over it, a rounded fill whose width
 * follows progress / max. Each setter stores its value and invalidates the view to redraw.
 */
package lib.progressbar.roundcorner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar with round ends, filled by progress / max (clamped to 0..1). */
public class RoundCornerProgressBar extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float max = 100;
    private float progress;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(0xFFE0E0E0);
        progressPaint.setColor(0xFFFF4081);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the height, so both ends are semicircles.
        float w = getWidth(), h = getHeight(), r = h / 2f;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, backPaint);
        // A max of zero or less draws no fill instead of dividing by it.
        float ratio = max > 0 ? Math.max(0f, Math.min(1f, progress / max)) : 0f;
        if (ratio > 0) {
            // The fill is at least h wide, so it is at least a full circle. For example, w 300, h
            // 20 and ratio 0.02 give 6, which is drawn as 20.
            rect.set(0, 0, Math.max(h, w * ratio), h);
            canvas.drawRoundRect(rect, r, r, progressPaint);
        }
    }
}
