package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user's conversation list, read from the IM SDK's conversation manager and kept up
 * to date by its conversation listener. Pinned conversations and remarks (names the user gave
 * people) are kept per IM app and user in preferences. Pinned rows come first, then the others
 * newest first. Listeners hear about list changes and the unread total (muted chats not counted).
 */
public class ConversationManagerKit {

    private static final String TAG = "ConversationManagerKit";
    private static final int PAGE = 100;
    private static final String SP_LAST_USER = "Last_User";
    private static final String KEY_LAST_USER = "last_user";
    private static final String KEY_TOP_LIST = "conversation_list";
    private static final String KEY_REMARKS = "remark_list";

    /**
     * Hears the new unread total of all conversations.
     */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    /**
     * Hears the new conversation list, in display order.
     */
    public interface ConversationDataListener {
        void onDataChanged(List<ConversationInfo> list);
    }

    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    private final List<ConversationInfo> mConversations = new ArrayList<>();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new CopyOnWriteArrayList<>();
    private final List<ConversationDataListener> mDataListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private int mUnreadTotal;
    private boolean mLoading;

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    private ConversationManagerKit() {
    }

    /**
     * Starts following the IM SDK's conversation changes. Called by TUIKit.init.
     */
    public void init() {
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onSyncServerFinish() {
                loadConversation(null);
            }

            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                onConversationsChanged(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                onConversationsChanged(conversationList);
            }
        });
    }

    /**
     * Reads the whole list from the IM SDK (nothing while signed out of IM). The callback gets the
     * list.
     */
    public void loadConversation(final IUIKitCallBack callBack) {
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            if (callBack != null) {
                callBack.onError(TAG, -1, "not logged in");
            }
            return;
        }
        if (mLoading) {
            return;
        }
        mLoading = true;
        loadPage(0, new ArrayList<>(), callBack);
    }

    private void loadPage(long seq, final List<ConversationInfo> collected, final IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversationList(seq, PAGE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                mLoading = false;
                TUIKitLog.e(TAG, "getConversationList failed " + code + " " + desc);
                if (callBack != null) {
                    callBack.onError(TAG, code, desc);
                }
            }

            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation conversation : result.getConversationList()) {
                    ConversationInfo info = toInfo(conversation);
                    if (info != null) {
                        collected.add(info);
                    }
                }
                if (!result.isFinished()) {
                    loadPage(result.getNextSeq(), collected, callBack);
                    return;
                }
                mMainHandler.post(() -> {
                    mLoading = false;
                    synchronized (mConversations) {
                        mConversations.clear();
                        mConversations.addAll(collected);
                    }
                    publish();
                    if (callBack != null) {
                        callBack.onSuccess(getConversationInfoList());
                    }
                });
            }
        });
    }

    private void onConversationsChanged(final List<V2TIMConversation> changed) {
        final List<ConversationInfo> infos = new ArrayList<>();
        for (V2TIMConversation conversation : changed) {
            ConversationInfo info = toInfo(conversation);
            if (info != null) {
                infos.add(info);
            }
        }
        mMainHandler.post(() -> {
            synchronized (mConversations) {
                for (ConversationInfo info : infos) {
                    int index = indexOfConversationId(info.getConversationId());
                    if (index >= 0) {
                        mConversations.set(index, info);
                    } else {
                        mConversations.add(info);
                    }
                }
            }
            publish();
        });
    }

    /**
     * Finds one conversation by its IM conversation id ("c2c_..." / "group_..."); the callback
     * gets its ConversationInfo.
     */
    public void loadSingleConversation(String conversationId, final IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(TAG, code, desc);
                }
            }

            @Override
            public void onSuccess(V2TIMConversation conversation) {
                ConversationInfo info = toInfo(conversation);
                if (callBack != null) {
                    if (info != null) {
                        callBack.onSuccess(info);
                    } else {
                        callBack.onError(TAG, -1, "no conversation");
                    }
                }
            }
        });
    }

    /**
     * The list in display order: pinned rows (also pinned chats without messages) first.
     */
    public List<ConversationInfo> getConversationInfoList() {
        List<ConversationInfo> top = new ArrayList<>();
        List<ConversationInfo> rest = new ArrayList<>();
        LinkedList<ConversationInfo> pinned = getTopConversationInfoList();
        synchronized (mConversations) {
            for (ConversationInfo pin : pinned) {
                int index = indexOfId(pin.getId());
                if (index >= 0) {
                    ConversationInfo info = mConversations.get(index);
                    info.setTop(true);
                    top.add(info);
                } else {
                    pin.setTop(true);
                    top.add(pin);
                }
            }
            for (ConversationInfo info : mConversations) {
                if (!containsId(pinned, info.getId())) {
                    info.setTop(false);
                    rest.add(info);
                }
            }
        }
        Collections.sort(rest);
        top.addAll(rest);
        return top;
    }

    /**
     * The pinned conversations, as stored.
     */
    public LinkedList<ConversationInfo> getTopConversationInfoList() {
        SharedPreferences sp = userPreferences("_top_conversion_list");
        if (sp == null) {
            return new LinkedList<>();
        }
        return new LinkedList<>(SharedPreferenceUtils.getArrayListData(sp, KEY_TOP_LIST, ConversationInfo.class));
    }

    /**
     * Pins info when it is not pinned (info.isTop() false), else unpins it. index is its position
     * in the caller's list and is not needed here.
     */
    public void setConversationTop(int index, ConversationInfo info) {
        if (info == null || TextUtils.isEmpty(info.getId())) {
            return;
        }
        SharedPreferences sp = userPreferences("_top_conversion_list");
        if (sp == null) {
            return;
        }
        List<ConversationInfo> pinned = SharedPreferenceUtils.getArrayListData(sp, KEY_TOP_LIST, ConversationInfo.class);
        boolean pin = !info.isTop();
        List<ConversationInfo> kept = new ArrayList<>();
        for (ConversationInfo p : pinned) {
            if (!TextUtils.equals(p.getId(), info.getId())) {
                kept.add(p);
            }
        }
        info.setTop(pin);
        if (pin) {
            kept.add(0, info);
        }
        SharedPreferenceUtils.putListData(sp, KEY_TOP_LIST, kept);
        publish();
    }

    public boolean isTopConversation(String id) {
        return containsId(getTopConversationInfoList(), id);
    }

    /**
     * Deletes info's conversation (its messages stay on the server) and unpins it.
     */
    public void deleteConversation(int index, ConversationInfo info) {
        if (info == null) {
            return;
        }
        if (info.isTop()) {
            setConversationTop(index, info);
        }
        String conversationId = !TextUtils.isEmpty(info.getConversationId()) ? info.getConversationId()
                : (info.isGroup() ? "group_" : "c2c_") + info.getId();
        deleteById(conversationId, info.getId());
    }

    /**
     * Deletes the conversation with the user (or group) id.
     */
    public void deleteConversation(String id, boolean isGroup) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (isTopConversation(id)) {
            ConversationInfo info = new ConversationInfo();
            info.setId(id);
            info.setTop(true);
            setConversationTop(0, info);
        }
        deleteById((isGroup ? "group_" : "c2c_") + id, id);
    }

    private void deleteById(String conversationId, final String id) {
        synchronized (mConversations) {
            int index = indexOfId(id);
            if (index >= 0) {
                mConversations.remove(index);
            }
        }
        publish();
        V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "deleteConversation failed " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Remembers remark as the name shown for IM user imId, and renames their conversation.
     */
    public void setFriendRemark(String imId, String remark) {
        if (TextUtils.isEmpty(imId)) {
            return;
        }
        Map<String, String> remarks = readRemarks();
        if (TextUtils.isEmpty(remark)) {
            remarks.remove(imId);
        } else {
            remarks.put(imId, remark);
        }
        SharedPreferences sp = userPreferences("_remark_list");
        if (sp != null) {
            sp.edit().putString(KEY_REMARKS, mGson.toJson(remarks)).apply();
        }
        synchronized (mConversations) {
            int index = indexOfId(imId);
            if (index >= 0 && !TextUtils.isEmpty(remark)) {
                mConversations.get(index).setTitle(remark);
            }
        }
        publish();
    }

    /**
     * The remark given to IM user imId, or "" when none.
     */
    public String getRemark(String imId) {
        String remark = readRemarks().get(imId);
        return remark == null ? "" : remark;
    }

    public int getUnreadTotal() {
        return mUnreadTotal;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
            watcher.updateUnread(mUnreadTotal);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.remove(watcher);
    }

    public void addDataListener(ConversationDataListener listener) {
        if (!mDataListeners.contains(listener)) {
            mDataListeners.add(listener);
        }
    }

    public void removeDataListener(ConversationDataListener listener) {
        mDataListeners.remove(listener);
    }

    /**
     * Forgets the list (on logout); listeners get an empty list and a zero total.
     */
    public void release() {
        synchronized (mConversations) {
            mConversations.clear();
        }
        mLoading = false;
        publish();
    }

    private void publish() {
        List<ConversationInfo> list = getConversationInfoList();
        Set<String> muted = CurrentInfoSetting.INSTANCE.getMuteList();
        int total = 0;
        for (ConversationInfo info : list) {
            info.setMute(muted.contains(info.getId()));
            if (!info.isMute()) {
                total += info.getUnRead();
            }
        }
        mUnreadTotal = total;
        for (ConversationDataListener listener : mDataListeners) {
            listener.onDataChanged(list);
        }
        for (MessageUnreadWatcher watcher : mUnreadWatchers) {
            watcher.updateUnread(total);
        }
    }

    private ConversationInfo toInfo(V2TIMConversation conversation) {
        if (conversation == null) {
            return null;
        }
        Context context = TUIKit.getAppContext();
        boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        String id = group ? conversation.getGroupID() : conversation.getUserID();
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        ConversationInfo info = new ConversationInfo();
        info.setType(group ? ConversationInfo.TYPE_GROUP : ConversationInfo.TYPE_COMMON);
        info.setGroup(group);
        info.setId(id);
        info.setConversationId(conversation.getConversationID());
        String remark = group ? "" : getRemark(id);
        info.setTitle(!TextUtils.isEmpty(remark) ? remark
                : (!TextUtils.isEmpty(conversation.getShowName()) ? conversation.getShowName() : id));
        List<Object> icons = new ArrayList<>();
        if (!TextUtils.isEmpty(conversation.getFaceUrl())) {
            icons.add(conversation.getFaceUrl());
        }
        info.setIconUrlList(icons);
        info.setUnRead(conversation.getUnreadCount());
        if (group && TextUtils.isDigitsOnly(id) && id.length() < 10) {
            // The app's IM groups are named by the server's group id.
            info.setCustomId(Integer.parseInt(id));
        }
        MessageInfo last = MessageInfoUtil.convertTIMMessage2MessageInfo(context, conversation.getLastMessage());
        if (last != null) {
            info.setLastMessage(last);
            info.setLastMessageTime(last.getMsgTime());
        } else {
            info.setLastMessageTime(conversation.getDraftTimestamp());
        }
        List<V2TIMGroupAtInfo> atInfos = conversation.getGroupAtInfoList();
        if (group && atInfos != null && !atInfos.isEmpty() && context != null) {
            info.setAtInfoText(context.getString(R.string.chat_at_me));
        } else {
            info.setAtInfoText("");
        }
        return info;
    }

    private int indexOfConversationId(String conversationId) {
        for (int i = 0; i < mConversations.size(); i++) {
            if (TextUtils.equals(mConversations.get(i).getConversationId(), conversationId)) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfId(String id) {
        for (int i = 0; i < mConversations.size(); i++) {
            if (TextUtils.equals(mConversations.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean containsId(List<ConversationInfo> list, String id) {
        for (ConversationInfo info : list) {
            if (TextUtils.equals(info.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, String> readRemarks() {
        SharedPreferences sp = userPreferences("_remark_list");
        if (sp == null) {
            return new HashMap<>();
        }
        String json = sp.getString(KEY_REMARKS, "");
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        Map<String, String> map = mGson.fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }

    /**
     * The preferences file of the IM user last signed in, e.g. "123-u1_top_conversion_list".
     */
    private SharedPreferences userPreferences(String suffix) {
        Context context = TUIKit.getAppContext();
        if (context == null) {
            return null;
        }
        String user = context.getSharedPreferences(SP_LAST_USER, Context.MODE_PRIVATE).getString(KEY_LAST_USER, "");
        int appId = TUIKitConfigs.getConfigs().getGeneralConfig().getSDKAppId();
        return context.getSharedPreferences(appId + "-" + user + suffix, Context.MODE_PRIVATE);
    }
}
