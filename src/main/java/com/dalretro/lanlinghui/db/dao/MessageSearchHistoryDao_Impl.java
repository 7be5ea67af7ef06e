/*
 * Stores and reads saved search-history entries in the message_search_history table through a
 * shared RoomDatabase. Writes use two adapters: one inserts or replaces a row, and one deletes
 * rows by their history text. Each write runs in its own transaction, which is marked successful
 * only after the adapter returns. Reads run a pooled query, look up each column's position by name
 * once, and then copy every cursor row into a new MessageSearchHistory, newest update_time first.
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

import com.dalretro.lanlinghui.db.bean.MessageSearchHistory;

import java.util.ArrayList;
import java.util.List;

public final class MessageSearchHistoryDao_Impl implements MessageSearchHistoryDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement for insert(); its parameter order 1 to 3 must stay in
   * step with the column list in createQuery.
   */
  private final EntityInsertionAdapter<MessageSearchHistory> __insertionAdapterOfMessageSearchHistory;

  private final EntityDeletionOrUpdateAdapter<MessageSearchHistory> __deletionAdapterOfMessageSearchHistory;

  public MessageSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageSearchHistory = new EntityInsertionAdapter<MessageSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict, OR REPLACE removes the existing row and writes this one
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `message_search_history` (`history`,`update_time`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageSearchHistory value) {
        // A null history is bound as SQL NULL rather than passed to bindString.
        if (value.getHistory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistory());
        }
        stmt.bindLong(2, value.getUpdateTime());
        stmt.bindLong(3, value.getType());
      }
    };
    // Matches rows only on history, so the update_time and type of the passed object play no part
    // in which rows are deleted.
    this.__deletionAdapterOfMessageSearchHistory = new EntityDeletionOrUpdateAdapter<MessageSearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message_search_history` WHERE `history` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageSearchHistory value) {
        if (value.getHistory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistory());
        }
      }
    };
  }

  @Override
  public Long insert(MessageSearchHistory history) {
    // Fails fast if called from inside a suspending transaction; only then is the blocking
    // transaction opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned id is the row id of the written row. If the adapter throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the write back.
      final Long _result = __insertionAdapterOfMessageSearchHistory.insertAndReturnId(history);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(MessageSearchHistory history) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted: 0 when no row has this history text.
      _total +=__deletionAdapterOfMessageSearchHistory.handle(history);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(List<MessageSearchHistory> history) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and sums the counts, so an empty list
      // returns 0, and all the deletes commit or roll back together.
      _total +=__deletionAdapterOfMessageSearchHistory.handleMultiple(history);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MessageSearchHistory> getAll() {
    // Sorts newest first by update_time, with no limit.
    final String _sql = "SELECT * FROM message_search_history ORDER BY update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The row count presizes the list so it never grows while rows are added.
      final List<MessageSearchHistory> _result = new ArrayList<MessageSearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageSearchHistory _item;
        _item = new MessageSearchHistory();
        final String _tmpHistory;
        // A NULL history column comes back as null and is stored as is.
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
      // Closing the cursor and releasing the pooled statement in finally also happens when a
      // column lookup throws; the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageSearchHistory> getLast(final int limit) {
    // The bound limit caps the row count. For example, 10 returns at most the ten newest entries
    // and 0 returns an empty list, while SQLite treats a negative LIMIT as no upper bound.
    final String _sql = "SELECT * FROM message_search_history ORDER BY update_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is widened to long for binding.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<MessageSearchHistory> _result = new ArrayList<MessageSearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageSearchHistory _item;
        _item = new MessageSearchHistory();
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
