/*
 * Declares the friend/group search history operations: full and limited reads, an insert that
 * yields a row id, and deletes that yield counts of removed rows.
 */
package com.dalretro.lanlinghui.db.dao;

import com.dalretro.lanlinghui.db.bean.FriendGroupSearchHistory;

import java.util.List;

public interface FriendGroupSearchHistoryDao {
    List<FriendGroupSearchHistory> getAll();

    List<FriendGroupSearchHistory> getLast(int limit);

    Long insert(FriendGroupSearchHistory history);

    int delete(FriendGroupSearchHistory history);

    int deleteAll(List<FriendGroupSearchHistory> histories);
}
