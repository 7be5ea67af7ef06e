package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

/**
 * The chat a screen shows. type is V2TIMConversation.V2TIM_C2C (id = the other user's IM id) or
 * V2TIM_GROUP (id = the IM group id). customId is the server's id for it (account id of the peer,
 * or group id), accountId the server account behind it (the peer, or the group's owner), and self
 * whether the current user owns the group. Travels in intents, hence Serializable.
 */
public class ChatInfo implements Serializable {

    private String id;
    private String chatName;
    private int type = V2TIMConversation.V2TIM_C2C;
    private int customId;
    private int accountId;
    private boolean self;
    private boolean topChat;

    public ChatInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCustomId() {
        return customId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    public boolean isGroup() {
        return type == V2TIMConversation.V2TIM_GROUP;
    }
}
