/*
 * Holds a single public int tag, assigned in the constructor and freely writable.
 */
package com.bratetix.commonapp.module.personal.zuojia;

/**
 * Sent from my mounts: tag 1 asks for the mount tab of the shop.
 */
public class MyZuoJiaToZuoJiaEvent {
    public int tag;

    public MyZuoJiaToZuoJiaEvent(int tag) {
        this.tag = tag;
    }
}
