/*
 * Keeps one banner page's root view in a final field, set once by the constructor.
 */
package lib.viewpager.banner.adapter;

import android.view.View;

/** Holds one banner page's view and the views a banner adapter binds in it. */
public class ViewHolder {
    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
