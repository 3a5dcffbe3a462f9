/*
 * Clips the ImageView's normal drawing to a centred circle by drawing it into an offscreen layer
 * and masking that layer.
 */
package lib.shapeview.xfer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose picture is cut to the largest circle that fits (DST_IN mask). */
public class XfermodeImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode dstIn = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public XfermodeImageView(Context context) {
        super(context);
    }

    public XfermodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Nothing is drawn at zero size, so no empty layer is made.
        if (w == 0 || h == 0) {
            return;
        }
        // The separate layer makes DST_IN act only on the image, not on what the canvas already
        // holds.
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        maskPaint.setXfermode(dstIn);
        // DST_IN keeps image pixels only under the circle; a 200 by 100 view gives radius 50
        // centred at (100, 50).
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, maskPaint);
        maskPaint.setXfermode(null);
        canvas.restoreToCount(layer);
    }
}
