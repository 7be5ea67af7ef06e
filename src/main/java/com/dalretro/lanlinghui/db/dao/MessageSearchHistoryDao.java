/*
 * Declares storage for MessageSearchHistory entries: insert, single and batch delete, a full
 * listing, and a listing capped at a given size.
 */
package com.dalretro.lanlinghui.db.dao;

import com.dalretro.lanlinghui.db.bean.MessageSearchHistory;

import java.util.List;

public interface MessageSearchHistoryDao {

    Long insert(MessageSearchHistory entity);

    int delete(MessageSearchHistory entity);

    int deleteAll(List<MessageSearchHistory> entity);

    List<MessageSearchHistory> getAll();


    List<MessageSearchHistory> getLast(int size);
}
