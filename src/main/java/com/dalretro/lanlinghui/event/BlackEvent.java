/*
 * Immutable carrier of a single chat id string, set once and exposed by getChatId.
 */
package com.dalretro.lanlinghui.event;

public class BlackEvent {

    private final String chatId;

    public BlackEvent(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }
}
