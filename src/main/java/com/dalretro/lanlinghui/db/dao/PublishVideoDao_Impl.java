/*
 * Stores, removes and reads PublishVideoRequest rows in the publish_video_request table through
 * the RoomDatabase passed to the constructor. The constructor prepares three statements once: a
 * 25-column insert, a delete keyed on id, and a delete of every row. The three write methods run
 * these inside a transaction, which commits only when the statement finishes without throwing. The
 * two readers bind their filter values to pooled queries and map each result row, column by
 * column, onto a new PublishVideoRequest. They close the cursor and return the pooled query in a
 * finally block. Every method runs synchronously on the calling thread.
 */
package com.dalretro.lanlinghui.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalretro.lanlinghui.db.bean.PublishVideoRequest;

import java.util.ArrayList;
import java.util.List;

public final class PublishVideoDao_Impl implements PublishVideoDao {
  /**
   * Shared by every method for transactions and queries, and the adapters and shared statement
   * below are built against this same instance.
   */
  private final RoomDatabase db;

  /**
   * Compiles the insert once and rebinds it for each entity, so the column order in createQuery
   * must match bind indexes 1 to 25 exactly.
   */
  private final EntityInsertionAdapter<PublishVideoRequest> __insertionAdapterOfPublishVideoRequest;

  /**
   * Used here only for deletion; it binds just the id, so a request is removed by key alone,
   * whatever its other fields hold.
   */
  private final EntityDeletionOrUpdateAdapter<PublishVideoRequest> __deletionAdapterOfPublishVideoRequest;

  /**
   * One reusable statement for deleteAll; every acquire must be paired with a release, which
   * deleteAll does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the statement holders; no SQL runs until one of the DAO methods is called.
   */
  public PublishVideoDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfPublishVideoRequest = new EntityInsertionAdapter<PublishVideoRequest>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a clash on a key or unique constraint throw and undo this statement.
        // nullif turns an id of 0 into NULL, so a request whose id is 0 is inserted with a NULL id
        // rather than the literal 0.
        return "INSERT OR ABORT INTO `publish_video_request` (`id`,`categoryId`,`videoTitle`,`videoAbout`,`coverUrl`,`videoUrl`,`videoDuration`,`videoSize`,`videoSourceType`,`videoSource`,`reprintPermission`,`privacyState`,`downloadState`,`fileId`,`tag`,`progress`,`status`,`createTime`,`account`,`type`,`videoTagIds`,`width`,`height`,`tagName`,`activityTag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublishVideoRequest value) {
        // Index 1 pairs with nullif(?, 0): binding 0 here gives a NULL id in the row.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        // Each string field is checked so that a null becomes SQL NULL, whereas positions 2, 7, 8,
        // 16 to 18, 20, 22, 23 and 25 go through bindLong with no null check.
        if (value.getVideoTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoTitle());
        }
        if (value.getVideoAbout() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoAbout());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCoverUrl());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoUrl());
        }
        stmt.bindLong(7, value.getVideoDuration());
        stmt.bindLong(8, value.getVideoSize());
        if (value.getVideoSourceType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoSourceType());
        }
        if (value.getVideoSource() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoSource());
        }
        if (value.getReprintPermission() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReprintPermission());
        }
        if (value.getPrivacyState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrivacyState());
        }
        if (value.getDownloadState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDownloadState());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFileId());
        }
        if (value.getTag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTag());
        }
        stmt.bindLong(16, value.getProgress());
        stmt.bindLong(17, value.getStatus());
        stmt.bindLong(18, value.getCreateTime());
        if (value.getAccount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAccount());
        }
        stmt.bindLong(20, value.getType());
        if (value.getVideoTagIds() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getVideoTagIds());
        }
        stmt.bindLong(22, value.getWidth());
        stmt.bindLong(23, value.getHeight());
        if (value.getTagName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTagName());
        }
        // Last placeholder; adding a column means extending both the column list in createQuery
        // and this sequence of indexes, in the same order.
        stmt.bindLong(25, value.getActivityTag());
      }
    };
    this.__deletionAdapterOfPublishVideoRequest = new EntityDeletionOrUpdateAdapter<PublishVideoRequest>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so an entity whose id matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `publish_video_request` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublishVideoRequest value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so rows for every account are removed, unlike the account-filtered
        // reads below. The upper-case name still refers to publish_video_request because SQLite
        // table names are not case-sensitive.
        final String _query = "DELETE FROM PUBLISH_VIDEO_REQUEST";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PublishVideoRequest publishVideoRequest) {
    // Room check that rejects this blocking write when the caller is inside a suspending
    // transaction.
    db.assertNotSuspendingTransaction();
    // The transaction makes the insert all-or-nothing: if the adapter throws, for example on an
    // ABORT conflict, setTransactionSuccessful is skipped and endTransaction rolls back.
    db.beginTransaction();
    try {
      __insertionAdapterOfPublishVideoRequest.insert(publishVideoRequest);
      db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path, so the transaction is always closed; it
      // commits only if setTransactionSuccessful was reached.
      db.endTransaction();
    }
  }

  @Override
  public void delete(final PublishVideoRequest publishVideoRequest) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; the number of rows removed is not passed back to
      // the caller.
      __deletionAdapterOfPublishVideoRequest.handle(publishVideoRequest);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The shared statement is borrowed before the transaction opens and handed back after
    // endTransaction, so a failed delete still releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      // Removes every row in the table; the affected-row count is discarded.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PublishVideoRequest> getAll(final String account) {
    // Filters on account only. Since account = NULL is never true in SQL, a null account returns
    // an empty list rather than the rows whose account is NULL.
    final String _sql = "SELECT * FROM publish_video_request WHERE account = ?";
    // Borrowed from Room's query pool with room for one argument; it goes back to the pool in the
    // finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor uncopied and null means no cancellation signal, so the read
    // cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of silently reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
      final int _cursorIndexOfVideoAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "videoAbout");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
      final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
      final int _cursorIndexOfVideoSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceType");
      final int _cursorIndexOfVideoSource = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSource");
      final int _cursorIndexOfReprintPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintPermission");
      final int _cursorIndexOfPrivacyState = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyState");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVideoTagIds = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTagIds");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
      final int _cursorIndexOfActivityTag = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTag");
      // Sized from the row count so the list does not grow while filling; with no matching rows it
      // is returned empty, not null.
      final List<PublishVideoRequest> _result = new ArrayList<PublishVideoRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PublishVideoRequest _item;
        // A new object per row, filled through setters with the same columns the insert binds.
        _item = new PublishVideoRequest();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        _item.setVideoTitle(_cursor.getString(_cursorIndexOfVideoTitle));
        _item.setVideoAbout(_cursor.getString(_cursorIndexOfVideoAbout));
        _item.setCoverUrl(_cursor.getString(_cursorIndexOfCoverUrl));
        _item.setVideoUrl(_cursor.getString(_cursorIndexOfVideoUrl));
        _item.setVideoDuration(_cursor.getLong(_cursorIndexOfVideoDuration));
        _item.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
        _item.setVideoSourceType(_cursor.getString(_cursorIndexOfVideoSourceType));
        _item.setVideoSource(_cursor.getString(_cursorIndexOfVideoSource));
        _item.setReprintPermission(_cursor.getString(_cursorIndexOfReprintPermission));
        _item.setPrivacyState(_cursor.getString(_cursorIndexOfPrivacyState));
        _item.setDownloadState(_cursor.getString(_cursorIndexOfDownloadState));
        _item.setFileId(_cursor.getString(_cursorIndexOfFileId));
        _item.setTag(_cursor.getString(_cursorIndexOfTag));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setVideoTagIds(_cursor.getString(_cursorIndexOfVideoTagIds));
        _item.setWidth(_cursor.getInt(_cursorIndexOfWidth));
        _item.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        _item.setTagName(_cursor.getString(_cursorIndexOfTagName));
        _item.setActivityTag(_cursor.getInt(_cursorIndexOfActivityTag));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed here whether mapping succeeded or threw, cursor first
      // and then the statement it was built from.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PublishVideoRequest get(final String account, final String tag) {
    // Both values must match. A null account or tag binds NULL, which never compares equal, so the
    // method then returns null.
    final String _sql = "SELECT * FROM publish_video_request WHERE account = ? and tag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
      final int _cursorIndexOfVideoAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "videoAbout");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
      final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
      final int _cursorIndexOfVideoSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceType");
      final int _cursorIndexOfVideoSource = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSource");
      final int _cursorIndexOfReprintPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintPermission");
      final int _cursorIndexOfPrivacyState = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyState");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVideoTagIds = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTagIds");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
      final int _cursorIndexOfActivityTag = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTag");
      final PublishVideoRequest _result;
      // Only the first row is read. If several rows share the account and tag, the rest are
      // ignored, and which row comes first is not fixed because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new PublishVideoRequest();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        _result.setVideoTitle(_cursor.getString(_cursorIndexOfVideoTitle));
        _result.setVideoAbout(_cursor.getString(_cursorIndexOfVideoAbout));
        _result.setCoverUrl(_cursor.getString(_cursorIndexOfCoverUrl));
        _result.setVideoUrl(_cursor.getString(_cursorIndexOfVideoUrl));
        _result.setVideoDuration(_cursor.getLong(_cursorIndexOfVideoDuration));
        _result.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
        _result.setVideoSourceType(_cursor.getString(_cursorIndexOfVideoSourceType));
        _result.setVideoSource(_cursor.getString(_cursorIndexOfVideoSource));
        _result.setReprintPermission(_cursor.getString(_cursorIndexOfReprintPermission));
        _result.setPrivacyState(_cursor.getString(_cursorIndexOfPrivacyState));
        _result.setDownloadState(_cursor.getString(_cursorIndexOfDownloadState));
        _result.setFileId(_cursor.getString(_cursorIndexOfFileId));
        _result.setTag(_cursor.getString(_cursorIndexOfTag));
        _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setVideoTagIds(_cursor.getString(_cursorIndexOfVideoTagIds));
        _result.setWidth(_cursor.getInt(_cursorIndexOfWidth));
        _result.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        _result.setTagName(_cursor.getString(_cursorIndexOfTagName));
        _result.setActivityTag(_cursor.getInt(_cursorIndexOfActivityTag));
      } else {
        // No matching row gives null rather than an empty object, so callers must check the result
        // before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
