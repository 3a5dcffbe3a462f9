/*
 * Fixes the room role as ROLE_ANCHOR, which RoomScreenActivity passes to loginRoom and uses to
 * skip playing a stream.
 */
package com.bratetix.commonapp.module.room.base;

/**
 * A room screen of the user's own room; while one is open, no other room can be entered.
 */
public abstract class AnchorActivity extends RoomScreenActivity {
    @Override
    protected int getRoomRole() {
        return ROLE_ANCHOR;
    }
}
