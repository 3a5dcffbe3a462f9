/*
 * Stores and reads the conversation list in UserDB's conversation table. insert writes a row for
 * an owner and puts the new id on the object, and delete later removes the row by that id. Both
 * find methods share one query helper that maps each row back to a Conversation, newest first.
 */
package com.bratetix.commonapp.db.message;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation table of UserDB. Called off the main thread.
 */
public class ConversationDao {

    private final UserDB db;

    ConversationDao(UserDB db) {
        this.db = db;
    }

    /**
     * Adds a conversation of owner; its new id is set on c.
     */
    public long insert(String owner, Conversation c) {
        ContentValues v = new ContentValues();
        v.put("owner", owner);
        v.put("remoteid", c.remoteid);
        v.put("remotename", c.remotename);
        v.put("remoteavatar", c.remoteavatar);
        v.put("text", c.text);
        v.put("time", c.time);
        v.put("unreadcount", c.unreadcount);
        // When the insert fails, -1 comes back and is stored on c.
        c.id = db.getWritableDatabase().insert("conversation", null, v);
        return c.id;
    }

    /**
     * The conversations of one chat account, newest first.
     */
    public List<Conversation> findSelfAll(String owner) {
        // A null owner is matched as an empty string, so rows stored with a null owner are never
        // returned here.
        return query("owner = ?", new String[]{owner == null ? "" : owner});
    }

    /**
     * Returns the rows of every owner, not only those of the logged-in account.
     */
    public List<Conversation> findAll() {
        return query(null, null);
    }

    /**
     * Deletes by row id alone, so c must carry an id from insert or a query; returns the number of
     * rows removed, which is 0 when none matched.
     */
    public int delete(Conversation c) {
        return db.getWritableDatabase().delete("conversation", "id = ?", new String[]{String.valueOf(c.id)});
    }

    private ArrayList<Conversation> query(String where, String[] args) {
        ArrayList<Conversation> list = new ArrayList<>();
        // time DESC puts the latest conversation first; rows with equal times have no fixed order.
        try (Cursor cur = db.getReadableDatabase().query("conversation", null, where, args, null, null, "time DESC")) {
            while (cur.moveToNext()) {
                Conversation c = new Conversation();
                c.id = cur.getLong(cur.getColumnIndexOrThrow("id"));
                c.remoteid = cur.getString(cur.getColumnIndexOrThrow("remoteid"));
                c.remotename = cur.getString(cur.getColumnIndexOrThrow("remotename"));
                c.remoteavatar = cur.getString(cur.getColumnIndexOrThrow("remoteavatar"));
                c.text = cur.getString(cur.getColumnIndexOrThrow("text"));
                c.time = cur.getLong(cur.getColumnIndexOrThrow("time"));
                c.unreadcount = cur.getInt(cur.getColumnIndexOrThrow("unreadcount"));
                list.add(c);
            }
        }
        return list;
    }
}
