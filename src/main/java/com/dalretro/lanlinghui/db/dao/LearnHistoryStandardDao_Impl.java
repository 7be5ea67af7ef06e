/*
 * Implements LearnHistoryStandardDao on the given Room database over the learn_history_standard
 * table, whose columns are history and update_time. The constructor prepares an insert adapter
 * that binds both columns and a delete adapter that matches rows only by history. Each write
 * method runs inside its own transaction. The two read methods share the same column mapping and
 * order rows newest first by update_time. getLast differs only in binding a LIMIT.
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

import com.dalretro.lanlinghui.db.bean.LearnHistoryStandard;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LearnHistoryStandardDao_Impl implements LearnHistoryStandardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LearnHistoryStandard> __insertionAdapterOfLearnHistoryStandard;

  private final EntityDeletionOrUpdateAdapter<LearnHistoryStandard> __deletionAdapterOfLearnHistoryStandard;

  public LearnHistoryStandardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLearnHistoryStandard = new EntityInsertionAdapter<LearnHistoryStandard>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that conflicts on a unique constraint, so writing an
        // existing key updates its update_time instead of failing.
        return "INSERT OR REPLACE INTO `learn_history_standard` (`history`,`update_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnHistoryStandard value) {
        // A null history is bound as SQL NULL rather than passed to bindString.
        if (value.getHistory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistory());
        }
        stmt.bindLong(2, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfLearnHistoryStandard = new EntityDeletionOrUpdateAdapter<LearnHistoryStandard>(__db) {
      @Override
      public String createQuery() {
        // Only history identifies the row to delete, so update_time on the entity is ignored.
        return "DELETE FROM `learn_history_standard` WHERE `history` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnHistoryStandard value) {
        // When history is null, the condition becomes history = NULL, which matches no row in SQL,
        // so the delete returns 0.
        if (value.getHistory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistory());
        }
      }
    };
  }

  @Override
  public Long insert(final LearnHistoryStandard entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long _result = __insertionAdapterOfLearnHistoryStandard.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final LearnHistoryStandard entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows the single delete removed, either 0 or the count of rows
      // that have that history.
      _total += __deletionAdapterOfLearnHistoryStandard.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<LearnHistoryStandard> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Each entity is deleted in turn inside one transaction, and the per-row counts are summed;
      // an empty list returns 0.
      _total += __deletionAdapterOfLearnHistoryStandard.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LearnHistoryStandard> getAll() {
    // Rows with equal update_time come back in no guaranteed order relative to each other.
    final String _sql = "SELECT * FROM learn_history_standard ORDER BY update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<LearnHistoryStandard> _result = new ArrayList<LearnHistoryStandard>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearnHistoryStandard _item;
        _item = new LearnHistoryStandard();
        final String _tmpHistory;
        // getString gives null for a NULL history, and getLong gives 0 for a NULL update_time.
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
  public List<LearnHistoryStandard> getLast(final int size) {
    // The size binds to LIMIT. For example, size 5 with 8 rows returns the 5 newest. Size 0
    // returns an empty list, and in SQLite a negative size removes the cap.
    final String _sql = "SELECT * FROM learn_history_standard ORDER BY update_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<LearnHistoryStandard> _result = new ArrayList<LearnHistoryStandard>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearnHistoryStandard _item;
        _item = new LearnHistoryStandard();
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
