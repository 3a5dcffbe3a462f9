/*
 * A plain carrier: the sender's request rides in one public int, tag.
 */
package com.bratetix.commonapp.module.personal.task;

/**
 * Sent from the task list: tag 0 asks for the home screen, to go live.
 */
public class TaskToLiveEvent {
    public int tag;

    public TaskToLiveEvent(int tag) {
        this.tag = tag;
    }
}
