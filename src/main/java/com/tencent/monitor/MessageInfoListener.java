/*
 * Abstract callback set for message events: adding one message, removing by message or by ID, and
 * updating a batch.
 */
package com.tencent.monitor;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public abstract class MessageInfoListener {
    public abstract void addMessageInfo(V2TIMMessage msg);
    public abstract void removeMessageInfo(V2TIMMessage msg);
    public abstract void removeMessageInfo(String msgId);
    public abstract void updateMessageInfo(List<V2TIMMessage> msgList);
}
