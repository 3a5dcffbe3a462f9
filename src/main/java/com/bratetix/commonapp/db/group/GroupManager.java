/*
 * Wraps one ChatGroupTable, fixed at construction, so a group row can be kept and passed around as
 * a manager object.
 */
package com.bratetix.commonapp.db.group;

/**
 * A chat group the user belongs to, as App keeps it under the group's id.
 */
public class GroupManager {
    private final ChatGroupTable chatGroupTable;

    public GroupManager(ChatGroupTable chatGroupTable) {
        this.chatGroupTable = chatGroupTable;
    }

    public ChatGroupTable getChatGroupTable() {
        return chatGroupTable;
    }
}
