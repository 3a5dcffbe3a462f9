package com.bratetix.commonapp.module.room;

/**
 * Posted when a vertical swipe leaves the room: the embedded room stops its stream.
 */
public class ExitRoomTag {
}
