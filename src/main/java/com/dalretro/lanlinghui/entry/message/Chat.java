/*
 * Groups the messages found for one conversation, identified by conversation id. The display name,
 * face URL and message list are filled in afterwards through setters. Identity rests on
 * conversationId alone, so a Chat can serve as a HashMap key or Set member when results are
 * bucketed per conversation.
 */
package com.dalretro.lanlinghui.entry.message;

import java.util.Objects;
import com.dalretro.lanlinghui.db.bean.MessageStorage;
import java.io.Serializable;
import java.util.List;

public class Chat implements Serializable {

    private static final long serialVersionUID = 1L;

    private String conversationId;
    /**
     * No constructor or setter assigns key, so it stays null unless filled from outside the class.
     */
    private String key;
    /**
     * Null until setStorageList runs; the setter keeps the caller's list reference, so later edits
     * to that list show here.
     */
    private List<MessageStorage> storageList;
    private String faceUrl;
    private String showName;

    public Chat(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getKey() {
        return key;
    }

    public List<MessageStorage> getStorageList() {
        return storageList;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setStorageList(List<MessageStorage> storageList) {
        this.storageList = storageList;
    }

    /**
     * Search results are grouped per conversation: equal when the conversation ids match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Only conversationId counts: two Chats with id "c1" are equal even when their names or
        // lists differ, and two with null ids are equal too.
        return Objects.equals(conversationId, ((Chat) o).conversationId);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing conversationId alone, and a null id hashes to 0. The id is set
        // once in the constructor and has no setter, so the hash stays fixed while the object sits
        // in a set.
        return Objects.hashCode(conversationId);
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getShowName() {
        return showName;
    }
}
