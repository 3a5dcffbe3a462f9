/*
 * RoomScreenActivity posts this on EventBus with isFinish true after joining the room.
 */
package com.bratetix.commonapp.module.room.extra;

/**
 * Posted by a room screen once it is up; TransitionRoomActivity closes on isFinish.
 */
public class TransitionFinishEvent {
    public boolean isFinish;

    public TransitionFinishEvent(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
