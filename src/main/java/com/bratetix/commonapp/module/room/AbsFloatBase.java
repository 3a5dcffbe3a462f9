/*
 * Wraps one WindowManager overlay window, so subclasses only inflate a layout and report add
 * failures. The window manager, layout params, inflated view and added flag are shared by show()
 * and remove(), which are synchronized so an add and a removal cannot interleave. create() must
 * run before show(), because show() uses the params and window manager that create() sets.
 */
package com.bratetix.commonapp.module.room;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * A view floating over other apps in its own window. create() prepares the window, inflate() the
 * content, show() adds it, remove() takes it away. mViewMode: 1 full screen, 2 full width, other
 * values a small window at the right edge.
 */
public abstract class AbsFloatBase {
    protected Context mContext;
    protected int mViewMode;
    protected View mInflateView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private boolean mAdded;

    public AbsFloatBase(Context context) {
        mContext = context;
    }

    public void create() {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        // From API 26 the platform rejects TYPE_PHONE for app overlays, so
        // TYPE_APPLICATION_OVERLAY is chosen there.
        mLayoutParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input stays with the app underneath and touches outside the window
        // pass to whatever is behind it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    protected void inflate(int layoutId) {
        // With a null parent the root's own layout params are dropped; the window size comes only
        // from show().
        mInflateView = LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    protected View findView(int id) {
        return mInflateView.findViewById(id);
    }

    public synchronized void show() {
        // The flag stops a second show() from adding the same view twice, which WindowManager
        // would reject; show() before inflate() does nothing.
        if (mAdded || mInflateView == null) {
            return;
        }
        int match = WindowManager.LayoutParams.MATCH_PARENT;
        int wrap = WindowManager.LayoutParams.WRAP_CONTENT;
        // Example: mode 1 gives MATCH_PARENT by MATCH_PARENT, centred; mode 2 gives full width and
        // wrapped height at the right edge, centred vertically; mode 0 wraps both dimensions at
        // that same edge.
        mLayoutParams.width = mViewMode == 1 || mViewMode == 2 ? match : wrap;
        mLayoutParams.height = mViewMode == 1 ? match : wrap;
        mLayoutParams.gravity = mViewMode == 1 ? Gravity.CENTER : Gravity.END | Gravity.CENTER_VERTICAL;
        try {
            mWindowManager.addView(mInflateView, mLayoutParams);
            mAdded = true;
        } catch (Exception e) {
            onAddWindowFailed(e);
        }
    }

    public synchronized void remove() {
        // Removing a view that was never added would throw, hence the flag check.
        if (mAdded) {
            mWindowManager.removeView(mInflateView);
            mAdded = false;
        }
    }

    protected abstract void onAddWindowFailed(Exception e);
}
