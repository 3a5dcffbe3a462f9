/*
 * Carries the badge total as one public int, set in the constructor.
 */
package com.bratetix.commonapp.module.message.event;

/**
 * The unread total for the message badge: the server's notices plus the local chats.
 */
public class ShowUnreadEvent {
    public int count;

    public ShowUnreadEvent(int count) {
        this.count = count;
    }
}
