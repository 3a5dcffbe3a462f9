/*
 * Plain value holder for one sampled point; RightOrLeftTag carries a list of these for a drag.
 */
package com.bratetix.commonapp.module.room.extra;

/**
 * One touch point of a drag: position and time in ms.
 */
public class Touch {
    public float x;
    public float y;
    public long time;

    public Touch(float x, float y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }
}
