/*
 * Opens the live room and listens on EventBus for ExitRoomTag, stopping its stream when one
 * arrives. It registers in afterOnCreate and unregisters in onDestroy, so it receives tags only
 * while it exists.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratetix.commonapp.module.room.ExitRoomTag;
import com.bratetix.commonapp.module.room.base.ViewerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The live room, embedded in ZhiBoJianViewPager2Activity; a swipe to another room stops its stream.
 */
public class ScreenPullActivity extends ViewerActivity {
    public static void startFrom(Context context, Intent intent) {
        open(context, intent, ScreenPullActivity.class);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Registration comes before the inherited setup, so the subscription is live from the
        // start of the room.
        EventBus.getDefault().register(this);
        super.afterOnCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitRoom(ExitRoomTag tag) {
        // ThreadMode.MAIN delivers here on the main thread, whatever thread posted the tag.
        stopPlaying();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
