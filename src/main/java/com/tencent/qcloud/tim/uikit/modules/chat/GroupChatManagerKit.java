package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;

/**
 * The group chat open on screen (one at a time) and its messages.
 */
public class GroupChatManagerKit extends ChatManagerKit {

    private static final GroupChatManagerKit sInstance = new GroupChatManagerKit();

    private ChatInfo mCurrentChatInfo;

    private GroupChatManagerKit() {
        initCurrentProvider();
    }

    public static GroupChatManagerKit getInstance() {
        return sInstance;
    }

    /**
     * Opens chatInfo's chat with an empty provider and starts listening for its messages.
     */
    public void setCurrentChatInfo(ChatInfo chatInfo) {
        mCurrentChatInfo = chatInfo;
        initCurrentProvider();
        startListening();
    }

    /**
     * Makes an already loaded chat current again (its screen is back on top), keeping its messages.
     */
    public void attachChat(ChatInfo chatInfo, ChatProvider provider) {
        mCurrentChatInfo = chatInfo;
        mCurrentProvider = provider;
        startListening();
    }

    @Override
    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    @Override
    protected boolean isGroup() {
        return true;
    }

    @Override
    public void destroyChat() {
        super.destroyChat();
        mCurrentChatInfo = null;
    }
}
