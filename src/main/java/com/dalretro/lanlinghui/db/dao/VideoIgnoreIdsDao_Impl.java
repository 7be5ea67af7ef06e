/*
 * Writes and reads VideoIgnoreIds rows for the VideoIgnoreIdsDao contract, using the RoomDatabase
 * passed to the constructor. insert runs a prepared INSERT OR REPLACE inside a transaction and
 * returns the row id. The two reads bind their filters to a pooled query, walk the cursor, and
 * release both cursor and query in finally blocks. getAllByAccount rebuilds each object through
 * its three-argument constructor and then sets the id field, while getNum reads a single count
 * value.
 */
package com.dalretro.lanlinghui.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalretro.lanlinghui.db.bean.VideoIgnoreIds;

import java.util.ArrayList;
import java.util.List;

public final class VideoIgnoreIdsDao_Impl implements VideoIgnoreIdsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<VideoIgnoreIds> __insertionAdapterOfVideoIgnoreIds;

  public VideoIgnoreIdsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfVideoIgnoreIds = new EntityInsertionAdapter<VideoIgnoreIds>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a clash on a key or unique constraint deletes the old row and writes
        // this one, so insert does not fail on a duplicate. An id of 0 is sent as NULL through
        // nullif.
        return "INSERT OR REPLACE INTO `VideoIgnoreIds` (`id`,`video_id`,`type`,`account`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoIgnoreIds value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.videoId);
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        if (value.account == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.account);
        }
      }
    };
  }

  @Override
  public Long insert(final VideoIgnoreIds videoIgnoreIds) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // insertAndReturnId yields the row id SQLite reports for this insert. It is read before the
      // commit but reaches the caller only if setTransactionSuccessful runs without an exception.
      final Long _result = __insertionAdapterOfVideoIgnoreIds.insertAndReturnId(videoIgnoreIds);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<VideoIgnoreIds> getAllByAccount(final String account) {
    // A null account binds NULL and matches nothing, so the result is then an empty list.
    final String _sql = "SELECT * FROM VideoIgnoreIds WHERE account= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final List<VideoIgnoreIds> _result = new ArrayList<VideoIgnoreIds>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoIgnoreIds _item;
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        // The constructor takes only video id, type and account, so id is assigned to the public
        // field afterwards.
        _item = new VideoIgnoreIds(_tmpVideoId,_tmpType,_tmpAccount);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNum(final String account, final String type, final int id) {
    // Counts rows matching all three values; a non-zero result means at least one such row exists,
    // and a null account or type always yields 0.
    final String _sql = "SELECT COUNT(*) FROM VideoIgnoreIds WHERE account = ? AND type = ? AND video_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns exactly one row, so the else branch is only a fallback that reports 0.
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
