/*
 * Each subclass is a singleton, so one kit serves whichever screen last opened or reattached a
 * chat, and every caller shares its provider, loading flag and more-history flag. The expected
 * order is: initCurrentProvider (done by setCurrentChatInfo), then startListening, then
 * loadChatMessages with null for the newest page, then with the oldest shown message for each
 * older page, and finally destroyChat to stop listening. Send results and incoming or revoked
 * messages reach the provider only through the main-thread handler. History pages are added
 * directly inside the SDK callback.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.monitor.MessageInfoManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Sends and loads the messages of one chat through the IM SDK's message manager and keeps them in
 * the current provider. Subclasses say whether the chat is a group and which chat it is. While a
 * chat is open (setCurrentChatInfo), new and revoked messages of that chat reach its provider and
 * are marked read. Messages sent, deleted and revoked here are told to MessageInfoManager.
 */
public abstract class ChatManagerKit {

    private static final String TAG = "ChatManagerKit";
    /**
     * The page size asked of the SDK. A page shorter than this is taken to mean that no older
     * history remains.
     */
    protected static final int MSG_PAGE_COUNT = 20;
    private static final Gson GSON = new Gson();

    /**
     * Replaced by initCurrentProvider and by the subclasses' attachChat. Callbacks that read this
     * field later see whichever provider is current at that moment.
     */
    protected ChatProvider mCurrentProvider;
    /**
     * Allows only one history request at a time. Extra calls return without calling back.
     */
    protected boolean mIsLoading;
    protected boolean mIsMore = true;
    /**
     * Makes sure mMsgListener is added to the SDK only once. Only destroyChat clears it.
     */
    private boolean mListening;
    /**
     * SDK send, receive and revoke callbacks are moved onto the main thread before they touch the
     * provider.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The listener gets messages and revocations for every conversation; onReceiveMessage and
     * onMessageRevoked filter them against the current chat.
     */
    private final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            onReceiveMessage(msg);
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            onMessageRevoked(msgID);
        }
    };

    protected abstract boolean isGroup();

    public abstract ChatInfo getCurrentChatInfo();

    /**
     * Starts an empty provider for the chat.
     */
    public void initCurrentProvider() {
        // A new chat starts with paging reset, so the next anchored load is allowed and no request
        // is treated as still running.
        mCurrentProvider = new ChatProvider();
        mIsMore = true;
        mIsLoading = false;
    }

    public ChatProvider getCurrentProvider() {
        return mCurrentProvider;
    }

    /**
     * Listens for the current chat's new messages; called when a chat is opened.
     */
    protected void startListening() {
        // A second call while listening does nothing, so switching chats does not register the
        // listener twice.
        if (!mListening) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
            mListening = true;
        }
    }

    /**
     * Loads a page of older messages: before lastMessage, or the newest page when it is null. The
     * callback gets the number of messages added.
     */
    public void loadChatMessages(MessageInfo lastMessage, final IUIKitCallBack callBack) {
        final ChatInfo chatInfo = getCurrentChatInfo();
        // With no chat, no provider, or a request still running, this returns silently. The
        // callback is never called in that case.
        if (chatInfo == null || mCurrentProvider == null || mIsLoading) {
            return;
        }
        // Only anchored loads are cut short when no more history remains, and they report 0 added.
        // A null anchor always queries the SDK again.
        if (lastMessage != null && !mIsMore) {
            if (callBack != null) {
                callBack.onSuccess(0);
            }
            return;
        }
        mIsLoading = true;
        // The provider is captured now, so a page that arrives after the chat was switched still
        // goes into the provider it was requested for.
        final ChatProvider provider = mCurrentProvider;
        // A null anchor makes the SDK start from the newest message.
        V2TIMMessage last = lastMessage == null ? null : lastMessage.getTimMessage();
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                mIsLoading = false;
                TUIKitLog.e(TAG, "history failed " + code + " " + desc);
                if (callBack != null) {
                    callBack.onError(TAG, code, desc);
                }
            }

            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                mIsLoading = false;
                // For example, 20 messages mean more may exist; 7 messages, or a null list, mean
                // the start of history was reached.
                mIsMore = messages != null && messages.size() >= MSG_PAGE_COUNT;
                List<MessageInfo> infos = MessageInfoUtil.convertTIMMessages2MessageInfos(context(), messages);
                // The SDK gives the newest first.
                Collections.reverse(infos);
                // After the reverse the list runs oldest first, and it goes to the captured
                // provider, not to whatever is current now.
                provider.addMessageList(infos, true);
                // Only the first page marks the chat read; paging back does not.
                if (lastMessage == null) {
                    markRead();
                }
                if (callBack != null) {
                    callBack.onSuccess(infos.size());
                }
            }
        };
        // The same chat id is used as the group id or as the peer's user id, depending on the
        // subclass.
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), MSG_PAGE_COUNT, last, cb);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), MSG_PAGE_COUNT, last, cb);
        }
    }

    public boolean isMore() {
        return mIsMore;
    }

    /**
     * Sends message to the current chat.
     */
    public void sendMessage(MessageInfo message, boolean retry, IUIKitCallBack callBack) {
        ChatInfo chatInfo = getCurrentChatInfo();
        // With no current chat, the callback gets code -1 and "no chat", and nothing is sent.
        if (chatInfo == null) {
            if (callBack != null) {
                callBack.onError(TAG, -1, "no chat");
            }
            return;
        }
        // The chat name is passed on so that a group push can use it as its title.
        send(message, chatInfo.getId(), chatInfo.getChatName(), retry, callBack);
    }

    /**
     * Sends message to receiver: a user, or for a group kit a group. A message that is being sent
     * is not sent twice; reset its status to send it again (for instance to another receiver).
     */
    public void sendMessage(MessageInfo message, String receiver, boolean retry, IUIKitCallBack callBack) {
        // With no chat name, a group push gets an empty nickname and title.
        send(message, receiver, null, retry, callBack);
    }

    private void send(final MessageInfo message, final String receiver, String chatName, boolean retry,
                      final IUIKitCallBack callBack) {
        // A null message, or one still being sent, is dropped without calling the callback.
        if (message == null || message.getStatus() == MessageInfo.MSG_STATUS_SENDING) {
            return;
        }
        final boolean group = isGroup();
        V2TIMMessage timMessage = message.getTimMessage();
        // A retry, or a message that already has an SDK id, is rebuilt by copyOf. For types that
        // copyOf cannot rebuild, the same SDK object is sent again.
        if (retry || !TextUtils.isEmpty(timMessage.getMsgID())) {
            // A message object the SDK has handled before is sent as a new copy of its content.
            timMessage = copyOf(timMessage);
            message.setTimMessage(timMessage);
        }
        message.setSelf(true);
        message.setGroup(group);
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        // The local send time in seconds stands until a successful send replaces it with the
        // server timestamp.
        message.setMsgTime(System.currentTimeMillis() / 1000);

        final ChatInfo chatInfo = getCurrentChatInfo();
        // The message appears in the list only when the receiver is the open chat. For example,
        // sending a message to another user leaves the current list untouched.
        final boolean toCurrent = chatInfo != null && TextUtils.equals(chatInfo.getId(), receiver);
        if (toCurrent && mCurrentProvider != null) {
            // On a retry the old entry is removed before the message is added again, so it is not
            // listed twice.
            if (retry) {
                mCurrentProvider.deleteMessageInfo(message);
            }
            mCurrentProvider.addMessageInfo(message);
        }

        V2TIMOfflinePushInfo pushInfo = offlinePushInfo(message, receiver, chatName, group);
        // For a group kit the receiver goes in as the group id with no user id, and the other way
        // round for a one-to-one kit. The message is not limited to online users and carries the
        // offline push.
        String msgId = V2TIMManager.getMessageManager().sendMessage(timMessage,
                group ? null : receiver, group ? receiver : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, pushInfo,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(final int code, final String desc) {
                        mMainHandler.post(() -> {
                            TUIKitLog.e(TAG, "send failed " + code + " " + desc);
                            // A failed message is marked failed in place, so the list can offer to
                            // send it again.
                            message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                            if (toCurrent && mCurrentProvider != null) {
                                mCurrentProvider.updateMessageInfo(message);
                            }
                            if (callBack != null) {
                                callBack.onError(TAG, code, desc);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final V2TIMMessage sent) {
                        mMainHandler.post(() -> {
                            message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                            if (sent != null) {
                                // The SDK's id and server timestamp replace the local ones. Only a
                                // successful send is told to MessageInfoManager.
                                message.setId(sent.getMsgID());
                                message.setMsgTime(sent.getTimestamp());
                                MessageInfoManager.getInstance().addMessageInfo(sent);
                            }
                            if (toCurrent && mCurrentProvider != null) {
                                mCurrentProvider.updateMessageInfo(message);
                            }
                            if (callBack != null) {
                                callBack.onSuccess(message);
                            }
                        });
                    }
                });
        // The id returned by sendMessage is set at once, so the message has an id while it is
        // still being sent.
        if (!TextUtils.isEmpty(msgId)) {
            message.setId(msgId);
        }
    }

    /**
     * Deletes a message from this device and the list.
     */
    public void deleteMessage(final MessageInfo message) {
        // A message without an SDK object cannot be deleted and is ignored silently.
        if (message.getTimMessage() == null) {
            return;
        }
        // Only the copy on this device is deleted. The list and MessageInfoManager change only
        // after the SDK reports success.
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message.getTimMessage(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "delete failed " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                MessageInfoManager.getInstance().removeMessageInfo(message.getTimMessage());
                if (mCurrentProvider != null) {
                    mCurrentProvider.deleteMessageInfo(message);
                }
            }
        });
    }

    /**
     * Revokes a sent message for everyone in the chat.
     */
    public void revokeMessage(final MessageInfo message, final IUIKitCallBack callBack) {
        // On success this runs the same path as a revocation from another device, so the sender
        // also sees the revoke tip.
        V2TIMManager.getMessageManager().revokeMessage(message.getTimMessage(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(TAG, code, desc);
                }
            }

            @Override
            public void onSuccess() {
                MessageInfoManager.getInstance().removeMessageInfo(message.getId());
                onMessageRevoked(message.getId());
                if (callBack != null) {
                    callBack.onSuccess(message);
                }
            }
        });
    }

    /**
     * Marks every message of the current chat read.
     */
    public void markRead() {
        ChatInfo chatInfo = getCurrentChatInfo();
        // With no chat or an empty chat id, nothing is sent to the SDK.
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
            return;
        }
        V2TIMCallback cb = new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.w(TAG, "mark read failed " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
            }
        };
        // Group and one-to-one chats use different SDK calls, each taking the same chat id.
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), cb);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), cb);
        }
    }

    /**
     * Closes the chat: stops listening and drops its messages.
     */
    public void destroyChat() {
        // The listener is removed only if it was added. The paging flags return to their starting
        // values for the next chat.
        if (mListening) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
            mListening = false;
        }
        mIsLoading = false;
        mIsMore = true;
    }

    protected void onReceiveMessage(final V2TIMMessage msg) {
        final ChatInfo chatInfo = getCurrentChatInfo();
        if (chatInfo == null || msg == null || mCurrentProvider == null) {
            return;
        }
        // A group kit accepts only messages whose group id matches. A one-to-one kit needs no
        // group id and a matching sender. For example, a group message from the open chat's peer
        // is ignored because its group id is not empty.
        boolean ours = isGroup()
                ? TextUtils.equals(msg.getGroupID(), chatInfo.getId())
                : TextUtils.isEmpty(msg.getGroupID()) && TextUtils.equals(msg.getUserID(), chatInfo.getId());
        if (!ours) {
            return;
        }
        // The message is converted before the post; one that does not convert is dropped.
        final MessageInfo info = MessageInfoUtil.convertTIMMessage2MessageInfo(context(), msg);
        if (info == null) {
            return;
        }
        mMainHandler.post(() -> {
            // The provider is checked again because the chat may have changed before the post
            // runs.
            if (mCurrentProvider == null) {
                return;
            }
            mCurrentProvider.addMessageInfo(info);
            // Each message that arrives in the open chat marks the chat read right away.
            markRead();
            // Group tips that carry non-empty extra text are also posted on the EventBus as a
            // GroupTipBean.
            if (info.getMsgType() == MessageInfo.MSG_TYPE_GROUP_TIPS && info.getExtra() != null
                    && !TextUtils.isEmpty(info.getExtra().toString())) {
                EventBus.getDefault().post(new GroupTipBean(info.getId(), info.getCurrentName(), info.getExtra().toString()));
            }
        });
    }

    protected void onMessageRevoked(final String msgID) {
        mMainHandler.post(() -> {
            if (mCurrentProvider == null) {
                return;
            }
            // Revocations of messages that are not in the current list are ignored.
            int index = mCurrentProvider.indexOf(msgID);
            if (index < 0) {
                return;
            }
            MessageInfo info = mCurrentProvider.getDataSource().get(index);
            // The original entry is marked revoked. A new tip built from the same SDK message then
            // takes its place in the list.
            info.setStatus(MessageInfo.MSG_STATUS_REVOKE);
            MessageInfo revoked = MessageInfoUtil.convertTIMMessage2MessageInfo(context(), info.getTimMessage());
            if (revoked != null) {
                revoked.setStatus(MessageInfo.MSG_STATUS_REVOKE);
                revoked.setMsgType(MessageInfo.MSG_TYPE_TIPS);
                Context context = context();
                // The tip reads as the "you" string or the sender's name, followed by the
                // revoked-message string.
                String who = info.isSelf() ? context.getString(com.tencent.qcloud.tim.uikit.R.string.chat_you) : info.getCurrentName();
                revoked.setExtra(who + context.getString(com.tencent.qcloud.tim.uikit.R.string.chat_revoked_a_message));
                mCurrentProvider.replaceMessageInfo(info, revoked);
            }
        });
    }

    protected Context context() {
        return TUIKit.getAppContext();
    }

    private static V2TIMMessage copyOf(V2TIMMessage source) {
        // Text keeps its @ list when it has one. Custom data is reused as it is. An image is
        // rebuilt only from a local path. Any other type, or an image without a path, comes back
        // as the same object.
        switch (source.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                List<String> at = source.getGroupAtUserList();
                String text = source.getTextElem().getText();
                return at != null && !at.isEmpty()
                        ? V2TIMManager.getMessageManager().createTextAtMessage(text, at)
                        : V2TIMManager.getMessageManager().createTextMessage(text);
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return V2TIMManager.getMessageManager().createCustomMessage(source.getCustomElem().getData());
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                if (source.getImageElem() != null && !TextUtils.isEmpty(source.getImageElem().getPath())) {
                    return V2TIMManager.getMessageManager().createImageMessage(source.getImageElem().getPath());
                }
                return source;
            default:
                return source;
        }
    }

    /**
     * The push shown while the receiver is offline: the sender's name over the message's label,
     * with the "ext" payload that opens this chat when tapped.
     */
    private V2TIMOfflinePushInfo offlinePushInfo(MessageInfo message, String receiver, String chatName, boolean group) {
        // This bean describes the chat as the receiver will see it.
        OfflineMessageBean bean = new OfflineMessageBean();
        bean.chatType = group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
        bean.action = OfflineMessageBean.REDIRECT_ACTION_CHAT;
        // For a group, the group id names the chat to open; for a one-to-one chat, it is the
        // sender's own login id.
        bean.sender = group ? receiver : V2TIMManager.getInstance().getLoginUser();
        bean.nickname = group ? (chatName == null ? "" : chatName) : message.getCurrentName();
        bean.content = message.getExtra() == null ? "" : message.getExtra().toString();
        // The send time is in seconds, like the message time set in send.
        bean.sendTime = System.currentTimeMillis() / 1000;
        OfflineMessageContainerBean container = new OfflineMessageContainerBean();
        container.entity = bean;
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        // Group push: the title is the chat name and the text is "sender: content". One-to-one
        // push: the title is the sender's name and the text is the content.
        info.setTitle(group ? bean.nickname : message.getCurrentName());
        info.setDesc(group ? message.getCurrentName() + ": " + bean.content : bean.content);
        // The container is turned into JSON and sent as UTF-8 bytes in the push's ext field.
        info.setExt(GSON.toJson(container).getBytes(StandardCharsets.UTF_8));
        return info;
    }
}
