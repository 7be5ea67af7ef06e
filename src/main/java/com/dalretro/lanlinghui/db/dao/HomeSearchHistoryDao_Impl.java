/*
 * Implements home search history storage on Room with the same structure as the other history
 * tables: reusable insert and delete adapters built once in the constructor, transactional writes
 * that commit only after the adapter succeeds, and reads that map every cursor row into a fresh
 * HomeSearchHistory. Both reads sort by update_time descending, so the most recently updated entry
 * is first; getLast caps the count with a bound LIMIT.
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

import com.dalretro.lanlinghui.db.bean.HomeSearchHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeSearchHistoryDao_Impl implements HomeSearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeSearchHistory> __insertionAdapterOfHomeSearchHistory;

  private final EntityDeletionOrUpdateAdapter<HomeSearchHistory> __deletionAdapterOfHomeSearchHistory;

  public HomeSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeSearchHistory = new EntityInsertionAdapter<HomeSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on any unique or primary key is replaced, so an insert that clashes
        // on a key overwrites the old row's time and type instead of raising an error.
        return "INSERT OR REPLACE INTO `home_search_history` (`history`,`update_time`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeSearchHistory value) {
        if (value.getHistory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistory());
        }
        // update_time and type are primitives and always bound; only the history text can be NULL.
        stmt.bindLong(2, value.getUpdateTime());
        stmt.bindLong(3, value.getType());
      }
    };
    this.__deletionAdapterOfHomeSearchHistory = new EntityDeletionOrUpdateAdapter<HomeSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // The key is the history text, so one call removes all rows with that text across every
        // type; a null text deletes nothing because `= NULL` is never true.
        return "DELETE FROM `home_search_history` WHERE `history` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeSearchHistory value) {
        if (value.getHistory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistory());
        }
      }
    };
  }

  @Override
  public Long insert(final HomeSearchHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId reports the rowid of the row written; if the adapter throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      final Long _result = __insertionAdapterOfHomeSearchHistory.insertAndReturnId(history);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final HomeSearchHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The result is the number of rows removed, 0 when no row had this text.
      _total += __deletionAdapterOfHomeSearchHistory.handle(history);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<HomeSearchHistory> histories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Each element is deleted in list order within the one transaction; a failure on any element
      // rolls back all of them.
      _total += __deletionAdapterOfHomeSearchHistory.handleMultiple(histories);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HomeSearchHistory> getAll() {
    // Newest first: entries updated at 500 and 900 come back as 900 then 500; rows with equal
    // update_time have no defined order.
    final String _sql = "SELECT * FROM home_search_history ORDER BY update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list starts at the cursor's row count; an empty table yields an empty list.
      final List<HomeSearchHistory> _result = new ArrayList<HomeSearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeSearchHistory _item;
        _item = new HomeSearchHistory();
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
      // Closing the cursor and releasing the pooled statement in finally keeps both from leaking
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HomeSearchHistory> getLast(final int limit) {
    // The limit is applied after sorting, so getLast(3) returns the three most recent entries, or
    // fewer if the table holds fewer; a limit of 0 returns none.
    final String _sql = "SELECT * FROM home_search_history ORDER BY update_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<HomeSearchHistory> _result = new ArrayList<HomeSearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeSearchHistory _item;
        _item = new HomeSearchHistory();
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
