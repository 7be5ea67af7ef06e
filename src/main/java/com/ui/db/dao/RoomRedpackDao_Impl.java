/*
 * Runs the operations of RoomRedpackDao against the database it is given. insert goes through an
 * insertion adapter inside a transaction. Both lookups share queryInt, which binds the group,
 * account and red pack ids and reads one integer from the first row.
 */
package com.ui.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ui.db.bean.RoomRedpackHistory;

/**
 * Room implementation of RoomRedpackDao, in the form Room 2.2.5 generates. All values are bound
 * as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomRedpackDao_Impl implements RoomRedpackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomRedpackHistory> __insertionAdapterOfRoomRedpackHistory;

  public RoomRedpackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter rebinds this statement for each insert. OR REPLACE overwrites a row with the
    // same three ids, so the newest state wins.
    this.__insertionAdapterOfRoomRedpackHistory = new EntityInsertionAdapter<RoomRedpackHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `room_redpack_history` (`group_id`,`account`,`gift_id`,`state`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomRedpackHistory value) {
        // A null group id is bound as SQL NULL rather than handed to bindString.
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        stmt.bindLong(2, value.getAccount());
        stmt.bindLong(3, value.getGiftId());
        stmt.bindLong(4, value.getState());
      }
    };
  }

  @Override
  public long insert(final RoomRedpackHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row. The surrounding transaction makes the insert
      // all-or-nothing.
      long _result = __insertionAdapterOfRoomRedpackHistory.insertAndReturnId(history);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getHistoryNum(final String groupId, final int account, final int giftId) {
    final String _sql = "SELECT COUNT(*) FROM room_redpack_history WHERE group_id = ? AND account = ? AND gift_id = ?";
    return queryInt(_sql, groupId, account, giftId);
  }

  @Override
  public int getCode(final String groupId, final int account, final int giftId) {
    final String _sql = "SELECT state FROM room_redpack_history WHERE group_id = ? AND account = ? AND gift_id = ? LIMIT 1";
    return queryInt(_sql, groupId, account, giftId);
  }

  private int queryInt(String _sql, String groupId, int account, int giftId) {
    // Takes a pooled statement sized for three arguments; release in the finally block returns it
    // to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, account);
    _argIndex = 3;
    _statement.bindLong(_argIndex, giftId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so a 0 from getHistoryNum means no match. For getCode, a
      // missing row also gives 0, the same value as a stored state of 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
