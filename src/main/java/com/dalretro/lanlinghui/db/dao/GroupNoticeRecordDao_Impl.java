/*
 * Implements the group notice queries over Room: the constructor prepares an insertion adapter
 * that writes all five columns and a deletion adapter keyed by group id, writes run in an explicit
 * transaction committed only after the adapter returns, and reads map each cursor row into a new
 * GroupNoticeRecord, turning the stored read flag back into a boolean. getAll returns every row in
 * no defined order; queryNotice returns only rows matching all four values exactly.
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

import com.dalretro.lanlinghui.db.bean.GroupNoticeRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupNoticeRecordDao_Impl implements GroupNoticeRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupNoticeRecord> __insertionAdapterOfGroupNoticeRecord;

  private final EntityDeletionOrUpdateAdapter<GroupNoticeRecord> __deletionAdapterOfGroupNoticeRecord;

  public GroupNoticeRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupNoticeRecord = new EntityInsertionAdapter<GroupNoticeRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps in this row when it clashes with a unique or primary key, so a clash
        // replaces the existing row, read flag included, instead of failing.
        return "INSERT OR REPLACE INTO `group_notice_record` (`group_id`,`account_id`,`read_state`,`notice_title`,`notice_content`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupNoticeRecord value) {
        stmt.bindLong(1, value.getGroupId());
        stmt.bindLong(2, value.getAccountId());
        final int _tmp;
        // SQLite has no boolean type, so the read flag is stored as 1 for read and 0 for unread;
        // the readers map any nonzero value back to true.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Title and content bind SQL NULL when absent; such rows can never be found by
        // queryNotice, whose equality test does not match NULL.
        if (value.getNoticeTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNoticeTitle());
        }
        if (value.getNoticeContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNoticeContent());
        }
      }
    };
    this.__deletionAdapterOfGroupNoticeRecord = new EntityDeletionOrUpdateAdapter<GroupNoticeRecord>(__db) {
      @Override
      public String createQuery() {
        // Deletes by group_id only: deleting one notice for group 7 removes every row with
        // group_id 7, whatever its account, title or content.
        return "DELETE FROM `group_notice_record` WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupNoticeRecord value) {
        stmt.bindLong(1, value.getGroupId());
      }
    };
  }

  @Override
  public Long insert(final GroupNoticeRecord notice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's SQLite rowid; the transaction ends in finally and rolls back if this
      // call throws.
      final Long _result = __insertionAdapterOfGroupNoticeRecord.insertAndReturnId(notice);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final GroupNoticeRecord notice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The count is the number of rows the single delete removed, so it reports all notices of
      // that group, not just one.
      _total += __deletionAdapterOfGroupNoticeRecord.handle(notice);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<GroupNoticeRecord> notices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Runs the group_id delete for each element in order and sums the rows removed; two notices
      // with the same group id count that group once, since the second delete finds nothing left.
      _total += __deletionAdapterOfGroupNoticeRecord.handleMultiple(notices);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GroupNoticeRecord> getAll() {
    // There is no ORDER BY, so the order of the returned notices is whatever SQLite produces and
    // callers should not rely on it.
    final String _sql = "SELECT * FROM group_notice_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read_state");
      final int _cursorIndexOfNoticeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_title");
      final int _cursorIndexOfNoticeContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_content");
      final List<GroupNoticeRecord> _result = new ArrayList<GroupNoticeRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupNoticeRecord _item;
        _item = new GroupNoticeRecord();
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final int _tmpAccountId;
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Any nonzero stored value counts as read, matching the 1/0 encoding used on insert.
        _tmpIsRead = _tmp != 0;
        _item.setRead(_tmpIsRead);
        final String _tmpNoticeTitle;
        _tmpNoticeTitle = _cursor.getString(_cursorIndexOfNoticeTitle);
        _item.setNoticeTitle(_tmpNoticeTitle);
        final String _tmpNoticeContent;
        _tmpNoticeContent = _cursor.getString(_cursorIndexOfNoticeContent);
        _item.setNoticeContent(_tmpNoticeContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GroupNoticeRecord> queryNotice(final int group_id, final int account_id,
      final String title, final String content) {
    // Every condition is an exact equality, so a title or content that differs by case or
    // whitespace finds nothing; a null argument binds NULL, which never compares equal, so the
    // result is then empty.
    final String _sql = "SELECT * FROM 'group_notice_record' WHERE group_id= ? AND account_id= ? AND notice_title= ? AND notice_content= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Arguments are bound in placeholder order (group, account, title, content), and the index
    // must stay in step with the SQL.
    _statement.bindLong(_argIndex, group_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, account_id);
    _argIndex = 3;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    _argIndex = 4;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read_state");
      final int _cursorIndexOfNoticeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_title");
      final int _cursorIndexOfNoticeContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_content");
      // The list is presized to the row count; with no match the loop does not run, and an empty
      // list, not null, is returned.
      final List<GroupNoticeRecord> _result = new ArrayList<GroupNoticeRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupNoticeRecord _item;
        _item = new GroupNoticeRecord();
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final int _tmpAccountId;
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        _item.setRead(_tmpIsRead);
        final String _tmpNoticeTitle;
        _tmpNoticeTitle = _cursor.getString(_cursorIndexOfNoticeTitle);
        _item.setNoticeTitle(_tmpNoticeTitle);
        final String _tmpNoticeContent;
        _tmpNoticeContent = _cursor.getString(_cursorIndexOfNoticeContent);
        _item.setNoticeContent(_tmpNoticeContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
