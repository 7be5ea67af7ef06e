/*
 * Implements LearnHistoryTagDao on the given Room database over the learn_history_tag table, whose
 * columns are history and update_time. The insert adapter binds both columns, while the delete
 * adapter matches rows on history alone. insert, delete and deleteAll each run in a transaction
 * they open and end themselves. getAll and getLast map cursor rows the same way and sort by
 * update_time descending. getLast additionally binds a row limit.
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

import com.dalretro.lanlinghui.db.bean.LearnHistoryTag;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LearnHistoryTagDao_Impl implements LearnHistoryTagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LearnHistoryTag> __insertionAdapterOfLearnHistoryTag;

  private final EntityDeletionOrUpdateAdapter<LearnHistoryTag> __deletionAdapterOfLearnHistoryTag;

  public LearnHistoryTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLearnHistoryTag = new EntityInsertionAdapter<LearnHistoryTag>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a unique constraint is replaced, so re-recording a key refreshes
        // its update_time rather than throwing.
        return "INSERT OR REPLACE INTO `learn_history_tag` (`history`,`update_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnHistoryTag value) {
        // A null history is bound as SQL NULL instead of calling bindString.
        if (value.getHistory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistory());
        }
        stmt.bindLong(2, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfLearnHistoryTag = new EntityDeletionOrUpdateAdapter<LearnHistoryTag>(__db) {
      @Override
      public String createQuery() {
        // The delete matches only on history, so the entity's update_time plays no part.
        return "DELETE FROM `learn_history_tag` WHERE `history` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnHistoryTag value) {
        // With a null history, the comparison history = NULL is never true in SQL, so nothing is
        // removed and 0 is returned.
        if (value.getHistory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistory());
        }
      }
    };
  }

  @Override
  public Long insert(final LearnHistoryTag entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long _result = __insertionAdapterOfLearnHistoryTag.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final LearnHistoryTag entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle reports how many rows the delete removed, 0 when no row has that history.
      _total += __deletionAdapterOfLearnHistoryTag.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<LearnHistoryTag> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Entities are deleted one at a time within one transaction and their counts are added
      // together; an empty list yields 0.
      _total += __deletionAdapterOfLearnHistoryTag.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LearnHistoryTag> getAll() {
    // Entries sharing an update_time have no defined order among themselves.
    final String _sql = "SELECT * FROM learn_history_tag ORDER BY update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<LearnHistoryTag> _result = new ArrayList<LearnHistoryTag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearnHistoryTag _item;
        _item = new LearnHistoryTag();
        final String _tmpHistory;
        // A NULL history reads back as null and a NULL update_time as 0.
        _tmpHistory = _cursor.getString(_cursorIndexOfHistory);
        _item.setHistory(_tmpHistory);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LearnHistoryTag> getLast(final int size) {
    final String _sql = "SELECT * FROM learn_history_tag ORDER BY update_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The size fills the LIMIT placeholder. For example, size 3 over 10 rows returns the 3 most
    // recent. Size 0 returns no rows, and a negative size means no cap in SQLite.
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<LearnHistoryTag> _result = new ArrayList<LearnHistoryTag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearnHistoryTag _item;
        _item = new LearnHistoryTag();
        final String _tmpHistory;
        _tmpHistory = _cursor.getString(_cursorIndexOfHistory);
        _item.setHistory(_tmpHistory);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
