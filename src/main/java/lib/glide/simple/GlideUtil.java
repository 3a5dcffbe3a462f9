package lib.glide.simple;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideUtil {

    public static RequestManager getGlide(Object o) {
        Context c = o instanceof Fragment ? ((Fragment) o).getActivity()
                : o instanceof View ? ((View) o).getContext() : (Context) o;
        Activity a = null;
        for (Context x = c; x instanceof ContextWrapper; x = ((ContextWrapper) x).getBaseContext()) {
            if (x instanceof Activity) { a = (Activity) x; break; }
        }
        if (a != null) return Glide.with(a);
        return Glide.with(c.getApplicationContext());
    }
}
