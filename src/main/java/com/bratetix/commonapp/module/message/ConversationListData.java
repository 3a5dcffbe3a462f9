package com.bratetix.commonapp.module.message;

/**
 * The message list was rebuilt from the local store.
 */
public class ConversationListData {
}
