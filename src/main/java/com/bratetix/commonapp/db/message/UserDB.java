/*
 * Opens the per-user SQLite file named by the caller and creates both tables on the first open. It
 * owns one ConversationDao and one ChatMessageDao, each built with this helper, so all table
 * access goes through this one helper's databases.
 */
package com.bratetix.commonapp.db.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The logged-in user's local store: the chat conversations and their messages, each row under
 * the chat account (openfire_user) that owns it.
 */
public class UserDB extends SQLiteOpenHelper {

    /**
     * The DAOs are created during field initialisation and only store this reference, so no
     * database is opened until a DAO method runs.
     */
    private final ConversationDao conversationDao = new ConversationDao(this);
    private final ChatMessageDao chatMessageDao = new ChatMessageDao(this);

    public UserDB(Context context, String name) {
        // Schema version 1 with no cursor factory; onCreate runs only when the database file is
        // first created.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match the keys the DAOs put and read with getColumnIndexOrThrow,
        // since a missing column throws while reading.
        db.execSQL("CREATE TABLE conversation (id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT, remoteid TEXT,"
                + " remotename TEXT, remoteavatar TEXT, text TEXT, time INTEGER, unreadcount INTEGER)");
        db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT, remoteid TEXT,"
                + " senderid TEXT, sendername TEXT, text TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }
}
