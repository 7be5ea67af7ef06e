/*
 * An immutable record of one message for local search: every field is final and set only by the
 * constructor, and there are no setters, so a changed message has to be written again as a new
 * object rather than edited.
 */
package com.dalretro.lanlinghui.db.bean;

/**
 * A chat message kept locally for searching (message_storage, keyed by the IM message id): the
 * text, who sent it, when, and the conversation it belongs to, for one signed-in account.
 */
public class MessageStorage {
    private final String msgID;
    private final long timestamp;
    private final String text;
    private final String senderId;
    private final boolean isGroup;
    /**
     * TimMessageMonitor fills this with "group_" plus the group id for group messages and "c2c_"
     * plus the user id otherwise, and sets isGroup from whether the group id is non-empty.
     */
    private final String conversationId;
    private final int accountId;
    private final String faceUrl;
    /**
     * For a group this is the group id; for a one-to-one chat it is the sender's nickname, or the
     * sender id when there is no nickname.
     */
    private final String showName;

    public MessageStorage(String msgID, long timestamp, String text, String senderId, boolean isGroup,
                          String conversationId, int accountId, String faceUrl, String showName) {
        this.msgID = msgID;
        this.timestamp = timestamp;
        this.text = text;
        this.senderId = senderId;
        this.isGroup = isGroup;
        this.conversationId = conversationId;
        this.accountId = accountId;
        this.faceUrl = faceUrl;
        this.showName = showName;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getText() {
        return text;
    }

    public String getSenderId() {
        return senderId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getShowName() {
        return showName;
    }
}
