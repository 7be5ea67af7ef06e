package com.tencent.qcloud.tim.uikit.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Called to send a message; reSend is true when repeating an earlier send.
 */
public interface SendMessageListener {
    /**
     * @param msg message info
     * @param reSend whether to resend a message
     */
    void sendMessage(MessageInfo msg,  boolean reSend);
}
