/*
 * Plain row object for the message table; ChatMessageDao fills every field when reading and writes
 * id back after an insert.
 */
package com.bratetix.commonapp.db.message;

import java.io.Serializable;

/**
 * One message of a conversation (remoteid), sent by senderid; in a group, by one of its members.
 */
public class ChatMessage implements Serializable {
    public long id;
    public String remoteid;
    public String senderid;
    public String sendername;
    public String text;
    public long time;
}
