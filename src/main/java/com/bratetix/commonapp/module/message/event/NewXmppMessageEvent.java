/*
 * A plain carrier on the EventBus; ChatActivity reloads on it without reading remoteid.
 */
package com.bratetix.commonapp.module.message.event;

/**
 * A chat message arrived or a conversation changed; remoteid names the chat (or member) concerned.
 */
public class NewXmppMessageEvent {
    public String remoteid;

    public NewXmppMessageEvent(String remoteid) {
        this.remoteid = remoteid;
    }
}
