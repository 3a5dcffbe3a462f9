/*
 * postPayModeInTip sets tag to 2 and posts this object itself on the default EventBus, so
 * subscribers receive the same instance.
 */
package com.bratetix.commonapp.module.room.extra;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the room screens to show a dialog; tag 2 is the pay room tip.
 */
public class DialogData {
    public int tag;

    public void postPayModeInTip() {
        tag = 2;
        EventBus.getDefault().post(this);
    }
}
