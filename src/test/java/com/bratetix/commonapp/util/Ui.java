/*
 * Static helpers for Robolectric UI tests. They read the latest toast, lay out a RecyclerView to
 * reach a row, check a tab screen's layout, and read a TextView's text by id.
 */
package com.bratetix.commonapp.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Ui {

    /**
     * The text of the latest toast, also when it was shown through a custom view (utilcode's
     * ToastUtils); null before any.
     */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // A toast shown through a custom view gives the shadow no text, so the text is read from
        // android.R.id.message inside that view instead.
        if (text == null && toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            text = message == null ? null : message.getText().toString();
        }
        return text;
    }

    /**
     * The row view at position, after laying the list out on a phone-sized screen.
     */
    public static View row(RecyclerView list, int position) {
        // Exact 1080 x 4000 specs give the list a fixed size. layout then creates holders only for
        // rows that fit in that area. For a position outside it, findViewHolderForAdapterPosition
        // returns null and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Lets the system lay a tab screen out and checks that its page has room above the bottom
     * bar, which sits at the foot of the screen.
     */
    public static void assertPageAboveBar(Activity screen) {
        // Runs pending main-looper work, including layout, before sizes are read.
        ShadowLooper.idleMainLooper();
        View bar = screen.findViewById(R.id.mainbottomview);
        ViewGroup parent = (ViewGroup) bar.getParent();
        // The sibling just before the bar is taken as the page, so the bar must not be its
        // parent's first child. A height above zero means the page has room.
        assertTrue(parent.getChildAt(parent.indexOfChild(bar) - 1).getHeight() > 0);
        // The bar's bottom edge lies on the parent's bottom edge.
        assertEquals(parent.getHeight(), bar.getBottom());
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
