/*
 * Shows a loading screen with a transparent status bar and dark status-bar icons, then closes
 * itself when a TransitionFinishEvent with isFinish set arrives on the default EventBus. It
 * listens only between onCreate and onDestroy.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.gyf.immersionbar.ImmersionBar;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.room.extra.TransitionFinishEvent;
import com.bratetix.commonapp.widget.view.SurfaceLoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransitionRoomActivity extends Activity {

    private SurfaceLoadingView surfaceLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transition_room_activity);
        // This pairs with the unregister in onDestroy, because the default bus holds a reference
        // to each registered subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        surfaceLoadingView = findViewById(R.id.SurfaceLoadingView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDialog(TransitionFinishEvent event) {
        // Events are delivered on the main thread, so finish() runs on the UI thread; an event
        // with isFinish false is ignored.
        if (event.isFinish) {

            finish();
            Log.d("debug", "触发关闭");

        }
    }


}
