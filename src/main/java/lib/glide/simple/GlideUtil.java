/*
 * Picks the Glide 3 RequestManager for a Fragment, View or Context by looking for the Activity
 * behind it.
 */
package lib.glide.simple;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideUtil {

    /**
     * Glide 3 for a Context, View or (androidx) Fragment: tied to its activity's lifecycle when it
     * has one, else to the application's. Throws for a fragment that is not attached.
     */
    public static RequestManager getGlide(Object o) {
        // Any other type fails the Context cast; a null o reaches c.getApplicationContext() and
        // throws.
        Context c = o instanceof Fragment ? ((Fragment) o).requireActivity()
                : o instanceof View ? ((View) o).getContext() : (Context) o;
        // Unwraps ContextWrapper layers, since a view's context may wrap its activity, until an
        // Activity is found.
        for (Context x = c; x instanceof ContextWrapper; x = ((ContextWrapper) x).getBaseContext()) {
            if (x instanceof Activity) {
                return Glide.with((Activity) x);
            }
        }
        return Glide.with(c.getApplicationContext());
    }
}
