/*
 * Gives dialogs a fixed creation sequence and a helper that sizes the window against the screen.
 * onCreate runs the platform setup first and then the subclass hooks in a set order, so content
 * must be set before views are looked up, and listeners are attached after views are initialised.
 * onInitViews and onSetListener may be left as they are, while the other three hooks must be
 * written. initWindow changes only the width, height and gravity of the window's current
 * attributes, and does nothing when the dialog has no window.
 */
package com.bratetix.commonapp.application.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: onCreate runs the hooks in the order
 * onSetContentView → onFindView → onInitViews → onSetListener → afterOnCreate.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSetContentView(savedInstanceState);
        onFindView(savedInstanceState);
        onInitViews(savedInstanceState);
        onSetListener(savedInstanceState);
        afterOnCreate(savedInstanceState);
    }

    protected abstract void onSetContentView(Bundle savedInstanceState);

    protected abstract void onFindView(Bundle savedInstanceState);

    protected void onInitViews(Bundle savedInstanceState) {
    }

    protected void onSetListener(Bundle savedInstanceState) {
    }

    protected abstract void afterOnCreate(Bundle savedInstanceState);

    /**
     * Empty by default, so a subclass that registers the dialog as a click listener overrides only
     * the clicks it handles.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Sizes the window to the given shares of the screen; a share of 0 wraps the content.
     */
    protected void initWindow(float widthRatio, float heightRatio, int gravity) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: widthRatio 0.8 on a 1080-pixel-wide screen gives 864, with the cast truncating
        // any fraction; a ratio of 0 or below falls back to WRAP_CONTENT, and ratios above 1 are
        // not clamped.
        lp.width = widthRatio > 0 ? (int) (dm.widthPixels * widthRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = heightRatio > 0 ? (int) (dm.heightPixels * heightRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        // The attributes object from getAttributes is changed in place and then set back, which
        // makes the window apply the new size and gravity.
        window.setAttributes(lp);
    }
}
