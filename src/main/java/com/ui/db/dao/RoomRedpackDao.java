package com.ui.db.dao;

import com.ui.db.bean.RoomRedpackHistory;

/**
 * Access to room_redpack_history.
 */
public interface RoomRedpackDao {

    /**
     * How many rows exist for this group, account and red pack (0 or 1).
     */
    int getHistoryNum(String groupId, int account, int giftId);

    /**
     * The stored state for this group, account and red pack; 0 when there is none.
     */
    int getCode(String groupId, int account, int giftId);

    /**
     * Stores the row, replacing the one with the same group, account and red pack.
     */
    long insert(RoomRedpackHistory history);
}
