/*
 * Plain row object for the conversation table, filled by ConversationDao; id is the database row
 * id assigned on insert.
 */
package com.bratetix.commonapp.db.message;

import java.io.Serializable;

/**
 * A chat of the logged-in user with one remote user, or with a group when remoteid holds "@":
 * its last message text and time (ms) and how many messages are unread.
 */
public class Conversation implements Serializable {
    public long id;
    public String remoteid;
    public String remotename;
    public String remoteavatar;
    public String text;
    public long time;
    public int unreadcount;
}
