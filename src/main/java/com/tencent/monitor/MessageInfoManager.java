/*
 * Fans out message events to registered handlers. One shared instance implements the listener's
 * four callbacks and forwards each call to every handler in its list, in registration order.
 * Handlers join through addHandler and leave through removeHandler, and both act on the same list
 * the callbacks iterate over. A callback fired with no handlers registered does nothing.
 */
package com.tencent.monitor;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoManager extends MessageInfoListener{
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private final static MessageInfoManager instance = new MessageInfoManager();
    /**
     * List order is the order in which handlers receive each event; addHandler keeps entries
     * distinct as judged by equals.
     */
    private final List<MessageMonitorHandler> mHandlers = new ArrayList<>();

    /**
     * 单例
     */
    public static MessageInfoManager getInstance(){
        return instance;
    }

    public interface MessageMonitorHandler{
        /**
         * send a message
         * @param msg
         */
        void addMessageInfo(V2TIMMessage msg);
        /**
         * Message read removed
         * @param msg
         */
        void removeMessageInfo(V2TIMMessage msg);
        /**
         * Message read removed
         * @param msgId
         */
        void removeMessageInfo(String msgId);
        /**
         * Message status change
         * @param msgList
         */
        void updateMessageInfo(List<V2TIMMessage> msgList);
    }

    @Override
    public void addMessageInfo(V2TIMMessage msg) {
        for (MessageMonitorHandler handler : mHandlers) {
            handler.addMessageInfo(msg);
        }
    }

    @Override
    public void removeMessageInfo(V2TIMMessage msg) {
        for (MessageMonitorHandler handler : mHandlers) {
            handler.removeMessageInfo(msg);
        }
    }

    @Override
    public void removeMessageInfo(String msgId) {
        for (MessageMonitorHandler handler : mHandlers) {
            handler.removeMessageInfo(msgId);
        }
    }

    @Override
    public void updateMessageInfo(List<V2TIMMessage> msgList) {
        for (MessageMonitorHandler handler : mHandlers) {
            handler.updateMessageInfo(msgList);
        }
    }

    /**
     * The contains check stops a handler that is added twice from receiving every event twice.
     */
    public void addHandler(MessageMonitorHandler handler){
        if (!mHandlers.contains(handler)){
            mHandlers.add(handler);
        }
    }

    /**
     * Removing a handler that was never added leaves the list unchanged.
     */
    public void removeHandler(MessageMonitorHandler handler){
        mHandlers.remove(handler);
    }
}
