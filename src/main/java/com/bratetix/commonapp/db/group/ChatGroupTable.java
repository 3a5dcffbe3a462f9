/*
 * Serializable holder for one group's room user id, set once at construction and only read
 * afterwards.
 */
package com.bratetix.commonapp.db.group;

import java.io.Serializable;

/**
 * A chat group's row: room_userid is the group's user id that its member actions name.
 */
public class ChatGroupTable implements Serializable {
    private String room_userid;

    public ChatGroupTable(String room_userid) {
        this.room_userid = room_userid;
    }

    public String getRoom_userid() {
        return room_userid;
    }
}
