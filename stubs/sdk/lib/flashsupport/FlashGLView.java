// Stand-in for the OpenGL flash sprite renderer, which can't be had here: a plain view. The app only
// declares one and never plays anything in it.
package lib.flashsupport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FlashGLView extends View {
    public FlashGLView(Context context) {
        super(context);
    }

    public FlashGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
