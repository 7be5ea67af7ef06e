/*
 * Holds one chat's messages in an ArrayList and passes each change to a MessageListAdapter as a
 * change type plus a count. Lookups by id go through indexOf, except delete and replace, which
 * match with List equality. The adapter, when set, is told after every change; without one the
 * list changes silently.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one chat in time order, and the adapter that shows them. Every change is passed
 * on to the adapter.
 */
public class ChatProvider {

    /**
     * getDataSource returns this same list, so callers see live changes, but edits made through it
     * send no notification.
     */
    private final ArrayList<MessageInfo> mDataSource = new ArrayList<>();
    private MessageListAdapter mAdapter;

    public List<MessageInfo> getDataSource() {
        return mDataSource;
    }

    public void setAdapter(MessageListAdapter adapter) {
        this.mAdapter = adapter;
    }

    public MessageListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Adds messages not held yet: older history in front, newer ones at the end.
     */
    public boolean addMessageList(List<MessageInfo> messages, boolean front) {
        // Only ids not yet held pass, and a null or empty id never matches, so such messages are
        // always added. Example: held a,b and incoming b,c with front false gives fresh [c], which
        // is appended and reported as ADD_BACK with count 1.
        List<MessageInfo> fresh = new ArrayList<>();
        for (MessageInfo info : messages) {
            if (indexOf(info.getId()) < 0) {
                fresh.add(info);
            }
        }
        // Nothing new means no notification and a false result.
        if (fresh.isEmpty()) {
            return false;
        }
        if (front) {
            mDataSource.addAll(0, fresh);
        } else {
            mDataSource.addAll(fresh);
        }
        // Prepended history is reported as LOAD and appended messages as ADD_BACK, each with the
        // count actually added.
        notifyChanged(front ? MessageListAdapter.DATA_CHANGE_TYPE_LOAD : MessageListAdapter.DATA_CHANGE_TYPE_ADD_BACK, fresh.size());
        return true;
    }

    /**
     * Adds one message at the end; a message with the same id replaces the held one instead.
     */
    public boolean addMessageInfo(MessageInfo info) {
        if (info == null) {
            return false;
        }
        int index = indexOf(info.getId());
        if (index >= 0) {
            mDataSource.set(index, info);
            notifyChanged(MessageListAdapter.DATA_CHANGE_TYPE_UPDATE, 1);
            return true;
        }
        mDataSource.add(info);
        notifyChanged(MessageListAdapter.DATA_CHANGE_TYPE_ADD_BACK, 1);
        return true;
    }

    public boolean updateMessageInfo(MessageInfo info) {
        for (int i = 0; i < mDataSource.size(); i++) {
            // Matches the same object first, otherwise an equal non-empty id; only the first match
            // is replaced.
            if (mDataSource.get(i) == info || (!TextUtils.isEmpty(info.getId())
                    && TextUtils.equals(mDataSource.get(i).getId(), info.getId()))) {
                mDataSource.set(i, info);
                notifyChanged(MessageListAdapter.DATA_CHANGE_TYPE_UPDATE, 1);
                return true;
            }
        }
        return false;
    }

    public boolean deleteMessageInfo(MessageInfo info) {
        // remove relies on MessageInfo equality, and a removal is reported as an UPDATE with count
        // 1, as clear does.
        if (mDataSource.remove(info)) {
            notifyChanged(MessageListAdapter.DATA_CHANGE_TYPE_UPDATE, 1);
            return true;
        }
        return false;
    }

    public void replaceMessageInfo(MessageInfo oldInfo, MessageInfo newInfo) {
        int index = mDataSource.indexOf(oldInfo);
        if (index >= 0) {
            mDataSource.set(index, newInfo);
            notifyChanged(MessageListAdapter.DATA_CHANGE_TYPE_UPDATE, 1);
        }
    }

    /**
     * Linear scan that returns the first position holding this id, or -1 for a null or empty id.
     */
    public int indexOf(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return -1;
        }
        for (int i = 0; i < mDataSource.size(); i++) {
            if (TextUtils.equals(mDataSource.get(i).getId(), msgId)) {
                return i;
            }
        }
        return -1;
    }

    public void clear() {
        mDataSource.clear();
        notifyChanged(MessageListAdapter.DATA_CHANGE_TYPE_UPDATE, 1);
    }

    private void notifyChanged(int type, int count) {
        if (mAdapter != null) {
            mAdapter.onDataSourceChanged(type, count);
        }
    }
}
