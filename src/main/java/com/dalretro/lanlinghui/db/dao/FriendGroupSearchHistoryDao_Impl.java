/*
 * Implements the friend/group search history queries on Room: the constructor builds one reusable
 * insertion adapter and one deletion adapter over the shared RoomDatabase, writes run inside an
 * explicit transaction that commits only when the adapter call returns, and reads acquire a pooled
 * query, copy each cursor row into a new bean and release both in finally. Rows come back newest
 * first by update_time, and getLast only adds a bound LIMIT.
 */
package com.dalretro.lanlinghui.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalretro.lanlinghui.db.bean.FriendGroupSearchHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FriendGroupSearchHistoryDao_Impl implements FriendGroupSearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FriendGroupSearchHistory> __insertionAdapterOfFriendGroupSearchHistory;

  private final EntityDeletionOrUpdateAdapter<FriendGroupSearchHistory> __deletionAdapterOfFriendGroupSearchHistory;

  public FriendGroupSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendGroupSearchHistory = new EntityInsertionAdapter<FriendGroupSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is removed and this one
        // inserted instead, so an insert that collides refreshes the stored time and type rather
        // than failing.
        return "INSERT OR REPLACE INTO `friend_group_search_history` (`history`,`update_time`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendGroupSearchHistory value) {
        // Parameter 1 gets SQL NULL when the bean has no history text; the two numeric columns are
        // always bound.
        if (value.getHistory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistory());
        }
        stmt.bindLong(2, value.getUpdateTime());
        stmt.bindLong(3, value.getType());
      }
    };
    this.__deletionAdapterOfFriendGroupSearchHistory = new EntityDeletionOrUpdateAdapter<FriendGroupSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Matches on history alone, so every row with the same text is removed; a null history
        // binds NULL, and `= NULL` is never true in SQL, so nothing is deleted.
        return "DELETE FROM `friend_group_search_history` WHERE `history` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendGroupSearchHistory value) {
        if (value.getHistory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistory());
        }
      }
    };
  }

  @Override
  public Long insert(final FriendGroupSearchHistory history) {
    // Room's guard against running this blocking call while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row; with REPLACE a clash still yields the new
      // row's id, not -1.
      final Long _result = __insertionAdapterOfFriendGroupSearchHistory.insertAndReturnId(history);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from the adapter
      // skips that call, so the insert is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final FriendGroupSearchHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle runs the delete once and adds the number of rows it affected, which can exceed one
      // when several rows share the history text.
      _total += __deletionAdapterOfFriendGroupSearchHistory.handle(history);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<FriendGroupSearchHistory> histories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple binds and runs the delete for each list element in turn inside this one
      // transaction and sums the counts; an empty list returns 0.
      _total += __deletionAdapterOfFriendGroupSearchHistory.handleMultiple(histories);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FriendGroupSearchHistory> getAll() {
    final String _sql = "SELECT * FROM friend_group_search_history ORDER BY update_time DESC";
    // Acquires a pooled statement with zero arguments; it is released in finally so the pool can
    // reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor is
    // closed in finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<FriendGroupSearchHistory> _result = new ArrayList<FriendGroupSearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FriendGroupSearchHistory _item;
        _item = new FriendGroupSearchHistory();
        final String _tmpHistory;
        _tmpHistory = _cursor.getString(_cursorIndexOfHistory);
        _item.setHistory(_tmpHistory);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FriendGroupSearchHistory> getLast(final int limit) {
    // Example: rows with update_time 100, 300 and 200 and a limit of 2 give 300 then 200; a limit
    // of 0 gives an empty list, and in SQLite a negative limit means no limit.
    final String _sql = "SELECT * FROM friend_group_search_history ORDER BY update_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<FriendGroupSearchHistory> _result = new ArrayList<FriendGroupSearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FriendGroupSearchHistory _item;
        _item = new FriendGroupSearchHistory();
        final String _tmpHistory;
        _tmpHistory = _cursor.getString(_cursorIndexOfHistory);
        _item.setHistory(_tmpHistory);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
