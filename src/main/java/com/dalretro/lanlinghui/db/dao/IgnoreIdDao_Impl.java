/*
 * Implements IgnoreIdDao on the given Room database over the ignore_id table, which holds a single
 * id column. The constructor prepares an insert adapter and a delete adapter that both bind
 * getIgnoreId. insert and deleteAll each wrap their adapter call in their own transaction. getAll
 * reads all rows through a pooled query and a cursor. The database handle is the only state the
 * methods share.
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

import com.dalretro.lanlinghui.db.bean.IgnoreId;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class IgnoreIdDao_Impl implements IgnoreIdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IgnoreId> __insertionAdapterOfIgnoreId;

  private final EntityDeletionOrUpdateAdapter<IgnoreId> __deletionAdapterOfIgnoreId;

  public IgnoreIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIgnoreId = new EntityInsertionAdapter<IgnoreId>(__db) {
      @Override
      public String createQuery() {
        // A conflicting row on a unique constraint is replaced rather than rejected, so inserting
        // the same id twice does not throw.
        return "INSERT OR REPLACE INTO `ignore_id` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IgnoreId value) {
        stmt.bindLong(1, value.getIgnoreId());
      }
    };
    this.__deletionAdapterOfIgnoreId = new EntityDeletionOrUpdateAdapter<IgnoreId>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ignore_id` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IgnoreId value) {
        stmt.bindLong(1, value.getIgnoreId());
      }
    };
  }

  @Override
  public Long insert(final IgnoreId ignoreId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the rowid of the written row; an exception skips
      // setTransactionSuccessful, so endTransaction undoes the write.
      Long _result = __insertionAdapterOfIgnoreId.insertAndReturnId(ignoreId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<IgnoreId> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The delete runs once per list entry; the total is the sum of removed rows, so unknown ids
      // count 0 and an empty list gives 0.
      _total += __deletionAdapterOfIgnoreId.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IgnoreId> getAll() {
    final String _sql = "SELECT * FROM ignore_id";
    // The statement is borrowed from a pool and returned by release in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIgnoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<IgnoreId> _result = new ArrayList<IgnoreId>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _item;
        // Rows are rebuilt from the id column read as an int.
        _item = _cursor.getInt(_cursorIndexOfIgnoreId);
        final IgnoreId _item_1 = new IgnoreId(_item);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
