/*
 * Checks that the transition activity stays open when a TransitionFinishEvent carrying false is
 * posted on the default EventBus, and finishes only after one carrying true. Each post is followed
 * by idling the main looper, so a handler delivered on the main thread has run before isFinishing
 * is read.
 */
package com.bratetix.commonapp.module.room.viewer;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.room.extra.TransitionFinishEvent;
import com.bratetix.commonapp.widget.view.SurfaceLoadingView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TransitionRoomActivityTest {

    @Test
    public void loadingCoverStaysUntilTheRoomIsUp() {
        TransitionRoomActivity activity = Robolectric.buildActivity(TransitionRoomActivity.class).setup().get();
        // the view keeps its XML id, so the screen finds it
        assertTrue(activity.findViewById(R.id.SurfaceLoadingView) instanceof SurfaceLoadingView);

        // A false event must leave the screen running.
        EventBus.getDefault().post(new TransitionFinishEvent(false));
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        EventBus.getDefault().post(new TransitionFinishEvent(true));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
