package com.dalretro.lanlinghui.db.dao;

import com.dalretro.lanlinghui.db.bean.MessageStorage;

import java.util.List;

/**
 * Access to message_storage. Inserts replace a message stored under the same id.
 */
public interface MessageStorageDao {

    long insert(MessageStorage storage);

    void insert(List<? extends MessageStorage> storage);

    int delete(MessageStorage storage);

    int deleteAll(List<? extends MessageStorage> storage);

    int update(MessageStorage storage);

    /**
     * Deletes the message with this id.
     */
    int delete(String msgId);

    /**
     * Deletes every stored message of one conversation for one account.
     */
    int delete(String conversationId, int accountId);

    List<MessageStorage> loadAll();

    List<MessageStorage> loadSelfAll(int accountId);

    /**
     * The account's messages whose text contains key.
     */
    List<MessageStorage> querySelfLikeByKey(int accountId, String key);

    MessageStorage queryMsgID(String msgID);
}
