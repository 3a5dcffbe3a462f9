/*
 * A Fragment base that builds its view from subclass hooks and reports when the page becomes
 * visible to the user. onCreateView stores the inflater and container so that setContentView,
 * called by a subclass from onSetContentView, can inflate the layout into contentView. That cached
 * view is returned again on later onCreateView calls. onResume, onPause, onHiddenChanged and
 * setUserVisibleHint all call checkVisible, which combines the four conditions and fires a hook
 * only when the combined state changes. Progress and toast calls go to the hosting BaseActivity or
 * to the context, and do nothing when neither is available.
 */
package com.bratetix.commonapp.application.abs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bratetix.commonapp.application.base.BaseActivity;

/**
 * Base of the app's fragments. onCreate hands the arguments (maybe null) to onGetBundle; the view
 * is made once, by onSetContentView → onFindView → onInitViews → onSetListener → afterOnCreate,
 * and kept for the fragment's life. The first time the fragment shows,
 * afterOnCreateAndFirstVisible runs; onVisible and onInVisible follow each change of visibility
 * (resumed, shown and, in a pager, the user-visible page).
 */
public abstract class AbsFragment extends Fragment {

    /**
     * Kept only so setContentView can inflate; they are the ones from the first onCreateView,
     * because later calls return before reassigning them.
     */
    private LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;
    /**
     * Cleared the first time checkVisible finds the fragment visible, so
     * afterOnCreateAndFirstVisible runs once per fragment instance.
     */
    private boolean firstVisible = true;
    /**
     * The last state reported to the hooks; it starts false, so the first visible state always
     * counts as a change.
     */
    private boolean visible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onGetBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView != null) {
            // A pager that let the page's view go asks for it again: the same view comes back,
            // with the state the hooks left in it, and the hooks do not run again.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            return contentView;
        }
        this.inflater = inflater;
        this.container = container;
        // The subclass must call setContentView here; otherwise contentView stays null,
        // onCreateView returns null, findViewById gives null and checkVisible never reports the
        // fragment visible.
        onSetContentView(savedInstanceState);
        onFindView(savedInstanceState);
        onInitViews(savedInstanceState);
        onSetListener(savedInstanceState);
        afterOnCreate(savedInstanceState);
        return contentView;
    }

    protected void onGetBundle(Bundle bundle) {
    }

    protected abstract void onSetContentView(Bundle savedInstanceState);

    protected abstract void onFindView(Bundle savedInstanceState);

    protected void onInitViews(Bundle savedInstanceState) {
    }

    protected void onSetListener(Bundle savedInstanceState) {
    }

    protected abstract void afterOnCreate(Bundle savedInstanceState);

    public void afterOnCreateAndFirstVisible() {
    }

    public void onVisible() {
    }

    public void onInVisible() {
    }

    protected void setContentView(int layoutResId) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container; the container only supplies layout params.
        contentView = inflater.inflate(layoutResId, container, false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    private void checkVisible() {
        // Visible means all four at once. Example: a resumed, shown pager page whose hint is false
        // is not visible; when the pager sets the hint to true, now flips to true, and the first
        // such flip runs afterOnCreateAndFirstVisible and then onVisible.
        boolean now = contentView != null && isResumed() && !isHidden() && getUserVisibleHint();
        // Several callbacks may report the same state (onResume and then the hint, both true), so
        // only a change fires a hook.
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            if (firstVisible) {
                firstVisible = false;
                afterOnCreateAndFirstVisible();
            }
            onVisible();
        } else {
            onInVisible();
        }
    }

    // ---- loading dialog and toasts, through the hosting BaseActivity

    public void showProgress() {
        FragmentActivity activity = getActivity();
        // The loading dialog belongs to BaseActivity; under any other host this call does nothing.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress();
        }
    }

    public void dismissProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgress();
        }
    }

    public void showToastShort(String msg) {
        // getContext is null while the fragment is detached, so a toast asked for then is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastLong(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        }
    }
}
