/*
 * Writes and reads chat messages in UserDB's message table, scoping each row to an owner account.
 * insert copies the fields into a row and stores the new row id back on the message, and
 * findByRemote rebuilds the messages of one owner and remote id. The DAO keeps the UserDB that
 * created it and asks it for a database on every call.
 */
package com.bratetix.commonapp.db.message;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * The message table of UserDB.
 */
public class ChatMessageDao {

    private final UserDB db;

    /**
     * Package-private, so only code in this package, such as UserDB, can create it.
     */
    ChatMessageDao(UserDB db) {
        this.db = db;
    }

    public long insert(String owner, ChatMessage m) {
        ContentValues v = new ContentValues();
        v.put("owner", owner);
        v.put("remoteid", m.remoteid);
        v.put("senderid", m.senderid);
        v.put("sendername", m.sendername);
        v.put("text", m.text);
        v.put("time", m.time);
        // SQLiteDatabase.insert returns -1 when the row is not written, and that -1 is then stored
        // in m.id and returned.
        m.id = db.getWritableDatabase().insert("message", null, v);
        return m.id;
    }

    /**
     * The messages of owner's conversation with remoteid, oldest first.
     */
    public ArrayList<ChatMessage> findByRemote(String owner, String remoteid) {
        ArrayList<ChatMessage> list = new ArrayList<>();
        // Ordering by time and then by id keeps messages with the same timestamp in insertion
        // order; try-with-resources closes the cursor even when reading a column throws.
        try (Cursor cur = db.getReadableDatabase().query("message", null, "owner = ? AND remoteid = ?",
                new String[]{owner == null ? "" : owner, remoteid == null ? "" : remoteid}, null, null, "time, id")) {
            while (cur.moveToNext()) {
                ChatMessage m = new ChatMessage();
                m.id = cur.getLong(cur.getColumnIndexOrThrow("id"));
                m.remoteid = cur.getString(cur.getColumnIndexOrThrow("remoteid"));
                m.senderid = cur.getString(cur.getColumnIndexOrThrow("senderid"));
                m.sendername = cur.getString(cur.getColumnIndexOrThrow("sendername"));
                m.text = cur.getString(cur.getColumnIndexOrThrow("text"));
                m.time = cur.getLong(cur.getColumnIndexOrThrow("time"));
                list.add(m);
            }
        }
        return list;
    }
}
