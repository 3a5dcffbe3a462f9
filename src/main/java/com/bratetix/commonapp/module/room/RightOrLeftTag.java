/*
 * Event carrying one step of a horizontal drag. The constructor stores the touches list by
 * reference, so later changes by the sender show through.
 */
package com.bratetix.commonapp.module.room;

import com.bratetix.commonapp.module.room.extra.Touch;

import java.util.ArrayList;

/**
 * A horizontal drag over the room host. tag: 100 down; 1/2 moving right/left; 3/4 released
 * right/left; 5 released with no direction. dx is the drag's x distance, dt its time in ms.
 */
public class RightOrLeftTag {
    public int tag;
    public float dx;
    public long dt;
    public ArrayList<Touch> touches;

    public RightOrLeftTag(int tag, float dx, long dt, ArrayList<Touch> touches) {
        this.tag = tag;
        this.dx = dx;
        this.dt = dt;
        this.touches = touches;
    }
}
