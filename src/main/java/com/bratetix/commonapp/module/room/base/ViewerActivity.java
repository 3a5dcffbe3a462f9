/*
 * Fixes the role as ROLE_AUDIENCE, so after login RoomScreenActivity plays the anchor's stream
 * into fl_video.
 */
package com.bratetix.commonapp.module.room.base;

/**
 * A room screen watching someone's room; entering another room closes it.
 */
public abstract class ViewerActivity extends RoomScreenActivity {
    @Override
    protected int getRoomRole() {
        return ROLE_AUDIENCE;
    }
}
