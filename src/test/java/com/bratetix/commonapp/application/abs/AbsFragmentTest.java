/*
 * Checks the order in which AbsFragment calls its hooks when a fragment is added and its visible
 * hint changes. Page records each hook as a string in calls. The test adds it with arguments to an
 * activity, turns the hint off and on, then compares the whole record, which also shows
 * afterOnCreateAndFirstVisible runs once.
 */
package com.bratetix.commonapp.application.abs;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bratetix.commonapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AbsFragmentTest {

    /**
     * Records each hook call in order; these strings are what the test compares.
     */
    public static class Page extends AbsFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onGetBundle(Bundle bundle) {
            // A null bundle records "bundle null"; here the arguments give "bundle v".
            calls.add("bundle " + (bundle == null ? null : bundle.getString("k")));
        }

        @Override
        protected void onSetContentView(Bundle savedInstanceState) {
            // dialog_progress is used because it holds tv_tip, which onFindView looks up to show
            // the content is set before views are found.
            setContentView(R.layout.dialog_progress);
            calls.add("content");
        }

        @Override
        protected void onFindView(Bundle savedInstanceState) {
            // "nothing found" would mean onFindView ran before the content view was set.
            calls.add(findViewById(R.id.tv_tip) != null ? "find" : "nothing found");
        }

        @Override
        protected void onInitViews(Bundle savedInstanceState) {
            calls.add("init");
        }

        @Override
        protected void onSetListener(Bundle savedInstanceState) {
            calls.add("listener");
        }

        @Override
        protected void afterOnCreate(Bundle savedInstanceState) {
            calls.add("after");
        }

        @Override
        public void afterOnCreateAndFirstVisible() {
            calls.add("first");
        }

        @Override
        public void onVisible() {
            calls.add("visible");
        }

        @Override
        public void onInVisible() {
            calls.add("invisible");
        }
    }

    @Test
    public void hooksRunInOrderAndFirstVisibleOnlyOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // The container needs an id so the transaction can place the fragment in it.
        root.setId(android.R.id.custom);
        activity.setContentView(root);
        Page page = new Page();
        Bundle args = new Bundle();
        args.putString("k", "v");
        page.setArguments(args);
        // commitNow runs the transaction before returning, so the creation hooks have run by the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, page).commitNow();
        assertNotNull(page.getView());

        // Adding already recorded "first" and "visible"; false then true add "invisible" and
        // "visible" but no second "first".
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(Arrays.asList("bundle v", "content", "find", "init", "listener", "after",
                "first", "visible", "invisible", "visible"), page.calls);
    }
}
