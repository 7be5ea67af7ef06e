/*
 * Persists and queries message records in the message_storage table through a shared RoomDatabase.
 * Writes go through three entity adapters (insert or replace, delete by msg_id, update or replace
 * matched on msg_id) and two reusable raw delete statements. Each write runs in its own
 * transaction that is marked successful only after the statement returns, so a thrown error rolls
 * it back. Reads bind their arguments to a pooled query, resolve column positions by name once,
 * and build one MessageStorage per cursor row through its nine-argument constructor, turning the
 * stored 0/1 is_group value back into a boolean. Each cursor and pooled query is closed or
 * released in a finally block.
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

import com.dalretro.lanlinghui.db.bean.MessageStorage;

import java.util.ArrayList;
import java.util.List;

public final class MessageStorageDao_Impl implements MessageStorageDao {
  private final RoomDatabase __db;

  /**
   * Used by both insert overloads, so single and batch inserts share the same replace-on-conflict
   * behaviour.
   */
  private final EntityInsertionAdapter<MessageStorage> __insertionAdapterOfMessageStorage;

  /**
   * Used by delete(MessageStorage) and deleteAll; it keys on msg_id only.
   */
  private final EntityDeletionOrUpdateAdapter<MessageStorage> __deletionAdapterOfMessageStorage;

  /**
   * Used only by update(); it rewrites all nine columns of the row whose msg_id matches.
   */
  private final EntityDeletionOrUpdateAdapter<MessageStorage> __updateAdapterOfMessageStorage;

  /**
   * A compiled DELETE by msg_id that is acquired and released on each call to delete(String).
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * A compiled DELETE by conversation and account that is acquired and released on each call to
   * delete(String, int).
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public MessageStorageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageStorage = new EntityInsertionAdapter<MessageStorage>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders are bound by position in bind() below, so adding or reordering a
        // column means changing both places.
        return "INSERT OR REPLACE INTO `message_storage` (`msg_id`,`timestamp`,`text`,`sender_id`,`is_group`,`conversation_id`,`account_id`,`face_url`,`show_name`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageStorage value) {
        // Each nullable string field is bound as SQL NULL when null; primitives are bound
        // directly.
        if (value.getMsgID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgID());
        }
        stmt.bindLong(2, value.getTimestamp());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSenderId());
        }
        final int _tmp;
        // The boolean is stored as an integer: a group message is written as 1 and any other as 0.
        _tmp = value.isGroup() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getConversationId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConversationId());
        }
        // The int account id is widened to long for binding.
        stmt.bindLong(7, value.getAccountId());
        if (value.getFaceUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFaceUrl());
        }
        if (value.getShowName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShowName());
        }
      }
    };
    this.__deletionAdapterOfMessageStorage = new EntityDeletionOrUpdateAdapter<MessageStorage>(__db) {
      @Override
      public String createQuery() {
        // Only msg_id identifies the row, so a MessageStorage whose other fields are stale still
        // deletes the matching row.
        return "DELETE FROM `message_storage` WHERE `msg_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageStorage value) {
        if (value.getMsgID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgID());
        }
      }
    };
    this.__updateAdapterOfMessageStorage = new EntityDeletionOrUpdateAdapter<MessageStorage>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: nine SET values followed by the msg_id in the WHERE clause. OR REPLACE
        // resolves a constraint conflict during the update by replacing the conflicting row.
        return "UPDATE OR REPLACE `message_storage` SET `msg_id` = ?,`timestamp` = ?,`text` = ?,`sender_id` = ?,`is_group` = ?,`conversation_id` = ?,`account_id` = ?,`face_url` = ?,`show_name` = ? WHERE `msg_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageStorage value) {
        if (value.getMsgID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgID());
        }
        stmt.bindLong(2, value.getTimestamp());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSenderId());
        }
        final int _tmp;
        _tmp = value.isGroup() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getConversationId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConversationId());
        }
        stmt.bindLong(7, value.getAccountId());
        if (value.getFaceUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFaceUrl());
        }
        if (value.getShowName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShowName());
        }
        // The WHERE value is the same msg_id as SET parameter 1, so this update never changes a
        // row's msg_id. An object whose msg_id has no row updates nothing.
        if (value.getMsgID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMsgID());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compiled once and reused through acquire/release, unlike the per-call pooled read
        // queries.
        final String _query = "DELETE FROM 'message_storage' WHERE msg_id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message of one conversation for one account, which may be many rows.
        final String _query = "DELETE FROM 'message_storage' WHERE conversation_id= ? AND account_id= ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(MessageStorage storage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row; an exception rolls the transaction
      // back and nothing is returned.
      final long _result = __insertionAdapterOfMessageStorage.insertAndReturnId(storage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends MessageStorage> storage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is inserted in one transaction, so a failure on any element leaves none of
      // the batch in the table.
      __insertionAdapterOfMessageStorage.insert(storage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(MessageStorage storage) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows deleted: 1 for a present msg_id, 0 otherwise.
      _total +=__deletionAdapterOfMessageStorage.handle(storage);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(List<? extends MessageStorage> storage) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums one delete per element; an empty list gives 0.
      _total +=__deletionAdapterOfMessageStorage.handleMultiple(storage);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(MessageStorage storage) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the rows updated, 0 when the msg_id is absent, so a caller cannot use this to add
      // a new message.
      _total +=__updateAdapterOfMessageStorage.handle(storage);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(String msgId) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be released in finally, after endTransaction, so the next caller
    // can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null msgId is bound as NULL, and because msg_id = NULL is never true in SQL, nothing is
    // deleted and 0 is returned.
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int delete(String conversationId, int accountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    _argIndex = 2;
    // Binds the second placeholder; a null conversationId still matches no row, whatever the
    // account.
    _stmt.bindLong(_argIndex, accountId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public List<MessageStorage> loadAll() {
    // There is no ORDER BY, so the caller must not rely on any row order.
    final String _sql = "SELECT * FROM 'message_storage'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; a missing column throws before
      // any row is read.
      final int _cursorIndexOfMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
      // The row count presizes the list.
      final List<MessageStorage> _result = new ArrayList<MessageStorage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageStorage _item;
        final String _tmpMsgID;
        _tmpMsgID = _cursor.getString(_cursorIndexOfMsgID);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpSenderId;
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        final boolean _tmpIsGroup;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
        // Any non-zero stored value reads back as true, matching the 1/0 written by the adapters.
        _tmpIsGroup = _tmp != 0;
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        final int _tmpAccountId;
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        final String _tmpFaceUrl;
        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        final String _tmpShowName;
        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        // Argument order must match the MessageStorage constructor: id, timestamp, text, sender,
        // group flag, conversation, account, face URL, show name.
        _item = new MessageStorage(_tmpMsgID,_tmpTimestamp,_tmpText,_tmpSenderId,_tmpIsGroup,_tmpConversationId,_tmpAccountId,_tmpFaceUrl,_tmpShowName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageStorage> loadSelfAll(final int accountId) {
    // Same mapping as loadAll, limited to rows whose account_id equals the bound value.
    final String _sql = "SELECT * FROM 'message_storage' WHERE account_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
      final List<MessageStorage> _result = new ArrayList<MessageStorage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageStorage _item;
        final String _tmpMsgID;
        _tmpMsgID = _cursor.getString(_cursorIndexOfMsgID);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpSenderId;
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        final boolean _tmpIsGroup;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
        _tmpIsGroup = _tmp != 0;
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        final int _tmpAccountId;
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        final String _tmpFaceUrl;
        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        final String _tmpShowName;
        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        _item = new MessageStorage(_tmpMsgID,_tmpTimestamp,_tmpText,_tmpSenderId,_tmpIsGroup,_tmpConversationId,_tmpAccountId,_tmpFaceUrl,_tmpShowName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageStorage> querySelfLikeByKey(final int accountId, final String key) {
    // The key is wrapped in % on both sides inside SQL. For example, key "lo" matches text "hello"
    // and "lonely". A % or _ inside key also acts as a LIKE wildcard, and rows with NULL text
    // never match.
    final String _sql = "SELECT * FROM 'message_storage' WHERE account_id= ? AND text Like '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 2;
    // With a null key the concatenated pattern is NULL, so LIKE matches no row and the list is
    // empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
      final List<MessageStorage> _result = new ArrayList<MessageStorage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageStorage _item;
        final String _tmpMsgID;
        _tmpMsgID = _cursor.getString(_cursorIndexOfMsgID);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpSenderId;
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        final boolean _tmpIsGroup;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
        _tmpIsGroup = _tmp != 0;
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        final int _tmpAccountId;
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        final String _tmpFaceUrl;
        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        final String _tmpShowName;
        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        _item = new MessageStorage(_tmpMsgID,_tmpTimestamp,_tmpText,_tmpSenderId,_tmpIsGroup,_tmpConversationId,_tmpAccountId,_tmpFaceUrl,_tmpShowName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageStorage queryMsgID(final String msgID) {
    // Looks up a single message by msg_id; a null msgID matches nothing.
    final String _sql = "SELECT * FROM 'message_storage' WHERE msg_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
      final MessageStorage _result;
      // Only the first row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpMsgID;
        _tmpMsgID = _cursor.getString(_cursorIndexOfMsgID);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpSenderId;
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        final boolean _tmpIsGroup;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
        _tmpIsGroup = _tmp != 0;
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        final int _tmpAccountId;
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        final String _tmpFaceUrl;
        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        final String _tmpShowName;
        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        _result = new MessageStorage(_tmpMsgID,_tmpTimestamp,_tmpText,_tmpSenderId,_tmpIsGroup,_tmpConversationId,_tmpAccountId,_tmpFaceUrl,_tmpShowName);
      } else {
        // Returns null when no message has this msg_id, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
