/*
 * Implements IgnoreGroupIdDao over the ignore_group_id table, whose only column is id, using the
 * Room database passed to the constructor. The constructor builds one insert adapter and one
 * delete adapter that both bind the record's id. insert and deleteAll run their adapter inside a
 * transaction that they open and close themselves. getAll reads directly through a pooled
 * statement and a cursor. The three methods share only the database handle.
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

import com.dalretro.lanlinghui.db.bean.IgnoreGroupId;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class IgnoreGroupIdDao_Impl implements IgnoreGroupIdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IgnoreGroupId> __insertionAdapterOfIgnoreGroupId;

  private final EntityDeletionOrUpdateAdapter<IgnoreGroupId> __deletionAdapterOfIgnoreGroupId;

  public IgnoreGroupIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIgnoreGroupId = new EntityInsertionAdapter<IgnoreGroupId>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique constraint is overwritten instead of
        // making the insert throw.
        return "INSERT OR REPLACE INTO `ignore_group_id` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IgnoreGroupId value) {
        stmt.bindLong(1, value.getIgnoreGroupId());
      }
    };
    this.__deletionAdapterOfIgnoreGroupId = new EntityDeletionOrUpdateAdapter<IgnoreGroupId>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ignore_group_id` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IgnoreGroupId value) {
        stmt.bindLong(1, value.getIgnoreGroupId());
      }
    };
  }

  @Override
  public Long insert(final IgnoreGroupId ignoreId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite rowid of the written row; if it throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the write back.
      Long _result = __insertionAdapterOfIgnoreGroupId.insertAndReturnId(ignoreId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<IgnoreGroupId> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per element and sums the rows each one removed, so ids
      // absent from the table add 0 and an empty list returns 0.
      _total += __deletionAdapterOfIgnoreGroupId.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IgnoreGroupId> getAll() {
    final String _sql = "SELECT * FROM ignore_group_id";
    // The statement comes from a shared pool, so the finally block must release it after the
    // cursor is closed, even when reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIgnoreGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<IgnoreGroupId> _result = new ArrayList<IgnoreGroupId>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _item;
        // The id is read back as an int, while both adapters bind it with bindLong.
        _item = _cursor.getInt(_cursorIndexOfIgnoreGroupId);
        final IgnoreGroupId _item_1 = new IgnoreGroupId(_item);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
