/*
 * Backs the app's local storage with a Room database of eleven entity tables. createOpenHelper
 * wires a RoomOpenHelper delegate that builds the tables on a new file and drops them for a
 * destructive migration. The delegate passes each lifecycle event to the registered callbacks and
 * checks the on-disk schema against the expected columns. The invalidation tracker is given the
 * same eleven table names, so observers hear about writes. Each DAO getter builds its DAO lazily,
 * once per database instance, and passes this object so every DAO shares one open helper and one
 * transaction state. clearAllTables empties every table in one transaction and then compacts the
 * file.
 */
package com.dalretro.lanlinghui.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalretro.lanlinghui.db.dao.FriendGroupSearchHistoryDao;
import com.dalretro.lanlinghui.db.dao.FriendGroupSearchHistoryDao_Impl;
import com.dalretro.lanlinghui.db.dao.GroupNoticeRecordDao;
import com.dalretro.lanlinghui.db.dao.GroupNoticeRecordDao_Impl;
import com.dalretro.lanlinghui.db.dao.HomeSearchHistoryDao;
import com.dalretro.lanlinghui.db.dao.HomeSearchHistoryDao_Impl;
import com.dalretro.lanlinghui.db.dao.IgnoreGroupIdDao;
import com.dalretro.lanlinghui.db.dao.IgnoreGroupIdDao_Impl;
import com.dalretro.lanlinghui.db.dao.IgnoreIdDao;
import com.dalretro.lanlinghui.db.dao.IgnoreIdDao_Impl;
import com.dalretro.lanlinghui.db.dao.LearnHistoryStandardDao;
import com.dalretro.lanlinghui.db.dao.LearnHistoryStandardDao_Impl;
import com.dalretro.lanlinghui.db.dao.LearnHistoryTagDao;
import com.dalretro.lanlinghui.db.dao.LearnHistoryTagDao_Impl;
import com.dalretro.lanlinghui.db.dao.MessageSearchHistoryDao;
import com.dalretro.lanlinghui.db.dao.MessageSearchHistoryDao_Impl;
import com.dalretro.lanlinghui.db.dao.MessageStorageDao;
import com.dalretro.lanlinghui.db.dao.MessageStorageDao_Impl;
import com.dalretro.lanlinghui.db.dao.PublishVideoDao;
import com.dalretro.lanlinghui.db.dao.PublishVideoDao_Impl;
import com.dalretro.lanlinghui.db.dao.VideoIgnoreIdsDao;
import com.dalretro.lanlinghui.db.dao.VideoIgnoreIdsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements the abstract DAO accessors and table hooks of AppDatabase. The eleven table names are
 * listed separately in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables, so a table added to or removed from one list must be changed in all of them
 * or they fall out of step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, each null until its getter is first called. They are volatile so that
  // the unsynchronized null check in each getter sees an instance that another thread has fully
  // built and published inside the lock.
  private volatile LearnHistoryStandardDao _learnHistoryStandardDao;

  private volatile LearnHistoryTagDao _learnHistoryTagDao;

  private volatile HomeSearchHistoryDao _homeSearchHistoryDao;

  private volatile FriendGroupSearchHistoryDao _friendGroupSearchHistoryDao;

  private volatile MessageSearchHistoryDao _messageSearchHistoryDao;

  private volatile MessageStorageDao _messageStorageDao;

  private volatile IgnoreIdDao _ignoreIdDao;

  private volatile IgnoreGroupIdDao _ignoreGroupIdDao;

  private volatile GroupNoticeRecordDao _groupNoticeRecordDao;

  private volatile VideoIgnoreIdsDao _videoIgnoreIdsDao;

  private volatile PublishVideoDao _publishVideoDao;

  // Builds the open helper but does not open the file. The file opens when the helper's readable
  // or writable database is first requested, and at that point the delegate below decides whether
  // to create, migrate or validate.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 15 is the schema version. RoomOpenHelper compares it with the version stored in the file
    // to choose between creating the tables and running migrations. The two hash strings that
    // close this call are compared with the value kept in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      // Runs on a new file, and again after dropAllTables during a destructive migration. Because
      // every statement uses IF NOT EXISTS, a table that is already present is left as it is
      // rather than raising an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Both learn history tables use the history text as their primary key, so a given string
        // appears at most once per table and update_time is always set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learn_history_standard` (`history` TEXT NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`history`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learn_history_tag` (`history` TEXT NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`history`))");
        // The three search history tables add a non-null type column, but the key is still history
        // alone. The same text saved under two different types therefore cannot exist as two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_search_history` (`history` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`history`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friend_group_search_history` (`history` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`history`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_search_history` (`history` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`history`))");
        // Rows are keyed by msg_id. Only timestamp, is_group and account_id are NOT NULL; the
        // text, sender, conversation, face and name columns may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_storage` (`msg_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `text` TEXT, `sender_id` TEXT, `is_group` INTEGER NOT NULL, `conversation_id` TEXT, `account_id` INTEGER NOT NULL, `face_url` TEXT, `show_name` TEXT, PRIMARY KEY(`msg_id`))");
        // ignore_group_id and ignore_id each hold a single integer key column, so every id can be
        // stored at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ignore_group_id` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ignore_id` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is group_id alone and does not include account_id, so a group has at most one
        // notice row whichever account wrote it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_notice_record` (`group_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `read_state` INTEGER NOT NULL, `notice_title` TEXT, `notice_content` TEXT, PRIMARY KEY(`group_id`))");
        // VideoIgnoreIds uses an AUTOINCREMENT surrogate id, and video_id is not unique. The same
        // video_id can therefore appear in several rows, for example with a different type or
        // account.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoIgnoreIds` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` INTEGER NOT NULL, `type` TEXT, `account` TEXT)");
        // Declares 25 columns. The names, the types and the NOT NULL flags must match the 25
        // entries that onValidateSchema builds for publish_video_request, or validation rejects
        // the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `publish_video_request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `videoTitle` TEXT, `videoAbout` TEXT, `coverUrl` TEXT, `videoUrl` TEXT, `videoDuration` INTEGER NOT NULL, `videoSize` INTEGER NOT NULL, `videoSourceType` TEXT, `videoSource` TEXT, `reprintPermission` TEXT, `privacyState` TEXT, `downloadState` TEXT, `fileId` TEXT, `tag` TEXT, `progress` INTEGER NOT NULL, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `account` TEXT, `type` INTEGER NOT NULL, `videoTagIds` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `tagName` TEXT, `activityTag` INTEGER NOT NULL)");
        // Room's bookkeeping table. It holds the single row with id 42 that carries the schema
        // identity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored value must equal the first hash passed to RoomOpenHelper below. If the
        // entities change, the CREATE statements, the validation maps and both copies of this hash
        // have to change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad50f9d047dd05d4d99e7a4116616c60')");
      }

      // Used for destructive migration. It drops the eleven entity tables but leaves
      // room_master_table in place; createAllTables later replaces its row with INSERT OR REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF EXISTS, so a table that is already missing is skipped instead of
        // stopping the rest of the drops.
        _db.execSQL("DROP TABLE IF EXISTS `learn_history_standard`");
        _db.execSQL("DROP TABLE IF EXISTS `learn_history_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `home_search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `friend_group_search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `message_search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `message_storage`");
        _db.execSQL("DROP TABLE IF EXISTS `ignore_group_id`");
        _db.execSQL("DROP TABLE IF EXISTS `ignore_id`");
        _db.execSQL("DROP TABLE IF EXISTS `group_notice_record`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoIgnoreIds`");
        _db.execSQL("DROP TABLE IF EXISTS `publish_video_request`");
        // Callbacks are notified only after all the drops, so they see a schema without entity
        // tables. mCallbacks is null when no callback was registered, and in that case the loop is
        // skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called by RoomOpenHelper once a new file has its tables. This delegate only forwards the
      // event to each registered callback in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The database reference is stored and the invalidation tracker is set up before any user
      // callback runs. A callback that queries or observes tables from onOpen therefore finds both
      // ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is the connection the rest of RoomDatabase works through once the file is
        // open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS content-sync triggers before the migration steps run, so the migrations
      // work on tables that have no such triggers attached.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work follows the migrations here; onValidateSchema is what checks the result they leave
      // behind.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each expected table with the one read from the file and stops at the first
      // mismatch. Tables later in this order are then not checked, so the message names only the
      // first differing table.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count: 2 here, and 25 for publish_video_request. Each
        // Column takes the name, the declared type, the not-null flag, the 1-based position in the
        // primary key (0 when the column is not part of the key), a default value and its origin.
        final HashMap<String, TableInfo.Column> _columnsLearnHistoryStandard = new HashMap<String, TableInfo.Column>(2);
        // history is the only key column, so its primary key position is 1. update_time has
        // position 0 on the next line.
        _columnsLearnHistoryStandard.put("history", new TableInfo.Column("history", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnHistoryStandard.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign key and index sets are empty. A file whose table carries an extra index or
        // foreign key reads back unequal and fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearnHistoryStandard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearnHistoryStandard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearnHistoryStandard = new TableInfo("learn_history_standard", _columnsLearnHistoryStandard, _foreignKeysLearnHistoryStandard, _indicesLearnHistoryStandard);
        // TableInfo.read builds the table's description from the live file. A table that is
        // missing reads back with no columns, so it never equals the expected description.
        final TableInfo _existingLearnHistoryStandard = TableInfo.read(_db, "learn_history_standard");
        if (!_infoLearnHistoryStandard.equals(_existingLearnHistoryStandard)) {
          // The message is the table name followed by the entity class in parentheses, then the
          // expected and the found descriptions. It is meant to be read when an open fails.
          return new RoomOpenHelper.ValidationResult(false, "learn_history_standard(com.dalretro.lanlinghui.db.bean.LearnHistoryStandard).\n"
                  + " Expected:\n" + _infoLearnHistoryStandard + "\n"
                  + " Found:\n" + _existingLearnHistoryStandard);
        }
        // learn_history_tag has the same two-column shape and must match column for column.
        final HashMap<String, TableInfo.Column> _columnsLearnHistoryTag = new HashMap<String, TableInfo.Column>(2);
        _columnsLearnHistoryTag.put("history", new TableInfo.Column("history", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnHistoryTag.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearnHistoryTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearnHistoryTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearnHistoryTag = new TableInfo("learn_history_tag", _columnsLearnHistoryTag, _foreignKeysLearnHistoryTag, _indicesLearnHistoryTag);
        final TableInfo _existingLearnHistoryTag = TableInfo.read(_db, "learn_history_tag");
        if (!_infoLearnHistoryTag.equals(_existingLearnHistoryTag)) {
          return new RoomOpenHelper.ValidationResult(false, "learn_history_tag(com.dalretro.lanlinghui.db.bean.LearnHistoryTag).\n"
                  + " Expected:\n" + _infoLearnHistoryTag + "\n"
                  + " Found:\n" + _existingLearnHistoryTag);
        }
        // The search history shape has three columns. type is not null and sits outside the key at
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsHomeSearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsHomeSearchHistory.put("history", new TableInfo.Column("history", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeSearchHistory.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeSearchHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeSearchHistory = new TableInfo("home_search_history", _columnsHomeSearchHistory, _foreignKeysHomeSearchHistory, _indicesHomeSearchHistory);
        final TableInfo _existingHomeSearchHistory = TableInfo.read(_db, "home_search_history");
        if (!_infoHomeSearchHistory.equals(_existingHomeSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "home_search_history(com.dalretro.lanlinghui.db.bean.HomeSearchHistory).\n"
                  + " Expected:\n" + _infoHomeSearchHistory + "\n"
                  + " Found:\n" + _existingHomeSearchHistory);
        }
        // Checks friend_group_search_history against the same three-column shape used for home
        // search history.
        final HashMap<String, TableInfo.Column> _columnsFriendGroupSearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsFriendGroupSearchHistory.put("history", new TableInfo.Column("history", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendGroupSearchHistory.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendGroupSearchHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendGroupSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendGroupSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendGroupSearchHistory = new TableInfo("friend_group_search_history", _columnsFriendGroupSearchHistory, _foreignKeysFriendGroupSearchHistory, _indicesFriendGroupSearchHistory);
        final TableInfo _existingFriendGroupSearchHistory = TableInfo.read(_db, "friend_group_search_history");
        if (!_infoFriendGroupSearchHistory.equals(_existingFriendGroupSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "friend_group_search_history(com.dalretro.lanlinghui.db.bean.FriendGroupSearchHistory).\n"
                  + " Expected:\n" + _infoFriendGroupSearchHistory + "\n"
                  + " Found:\n" + _existingFriendGroupSearchHistory);
        }
        // Checks message_search_history against that same three-column shape; only the table name
        // and entity class differ.
        final HashMap<String, TableInfo.Column> _columnsMessageSearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsMessageSearchHistory.put("history", new TableInfo.Column("history", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageSearchHistory.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageSearchHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageSearchHistory = new TableInfo("message_search_history", _columnsMessageSearchHistory, _foreignKeysMessageSearchHistory, _indicesMessageSearchHistory);
        final TableInfo _existingMessageSearchHistory = TableInfo.read(_db, "message_search_history");
        if (!_infoMessageSearchHistory.equals(_existingMessageSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "message_search_history(com.dalretro.lanlinghui.db.bean.MessageSearchHistory).\n"
                  + " Expected:\n" + _infoMessageSearchHistory + "\n"
                  + " Found:\n" + _existingMessageSearchHistory);
        }
        // Holds nine entries, one for each column in the message_storage CREATE statement. msg_id
        // is the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsMessageStorage = new HashMap<String, TableInfo.Column>(9);
        _columnsMessageStorage.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageStorage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag false here must agree with the nullable text column created above.
        // Flipping either side alone makes the two descriptions unequal.
        _columnsMessageStorage.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageStorage.put("sender_id", new TableInfo.Column("sender_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageStorage.put("is_group", new TableInfo.Column("is_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageStorage.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageStorage.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageStorage.put("face_url", new TableInfo.Column("face_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageStorage.put("show_name", new TableInfo.Column("show_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageStorage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageStorage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageStorage = new TableInfo("message_storage", _columnsMessageStorage, _foreignKeysMessageStorage, _indicesMessageStorage);
        final TableInfo _existingMessageStorage = TableInfo.read(_db, "message_storage");
        if (!_infoMessageStorage.equals(_existingMessageStorage)) {
          return new RoomOpenHelper.ValidationResult(false, "message_storage(com.dalretro.lanlinghui.db.bean.MessageStorage).\n"
                  + " Expected:\n" + _infoMessageStorage + "\n"
                  + " Found:\n" + _existingMessageStorage);
        }
        // A single column that is both the whole table and its key.
        final HashMap<String, TableInfo.Column> _columnsIgnoreGroupId = new HashMap<String, TableInfo.Column>(1);
        _columnsIgnoreGroupId.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIgnoreGroupId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIgnoreGroupId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIgnoreGroupId = new TableInfo("ignore_group_id", _columnsIgnoreGroupId, _foreignKeysIgnoreGroupId, _indicesIgnoreGroupId);
        final TableInfo _existingIgnoreGroupId = TableInfo.read(_db, "ignore_group_id");
        if (!_infoIgnoreGroupId.equals(_existingIgnoreGroupId)) {
          return new RoomOpenHelper.ValidationResult(false, "ignore_group_id(com.dalretro.lanlinghui.db.bean.IgnoreGroupId).\n"
                  + " Expected:\n" + _infoIgnoreGroupId + "\n"
                  + " Found:\n" + _existingIgnoreGroupId);
        }
        // ignore_id uses the same one-column shape as ignore_group_id but is validated as its own
        // table.
        final HashMap<String, TableInfo.Column> _columnsIgnoreId = new HashMap<String, TableInfo.Column>(1);
        _columnsIgnoreId.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIgnoreId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIgnoreId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIgnoreId = new TableInfo("ignore_id", _columnsIgnoreId, _foreignKeysIgnoreId, _indicesIgnoreId);
        final TableInfo _existingIgnoreId = TableInfo.read(_db, "ignore_id");
        if (!_infoIgnoreId.equals(_existingIgnoreId)) {
          return new RoomOpenHelper.ValidationResult(false, "ignore_id(com.dalretro.lanlinghui.db.bean.IgnoreId).\n"
                  + " Expected:\n" + _infoIgnoreId + "\n"
                  + " Found:\n" + _existingIgnoreId);
        }
        // group_id is the only key column. account_id, read_state and the two notice text columns
        // have position 0.
        final HashMap<String, TableInfo.Column> _columnsGroupNoticeRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsGroupNoticeRecord.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNoticeRecord.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNoticeRecord.put("read_state", new TableInfo.Column("read_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNoticeRecord.put("notice_title", new TableInfo.Column("notice_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupNoticeRecord.put("notice_content", new TableInfo.Column("notice_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupNoticeRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupNoticeRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupNoticeRecord = new TableInfo("group_notice_record", _columnsGroupNoticeRecord, _foreignKeysGroupNoticeRecord, _indicesGroupNoticeRecord);
        final TableInfo _existingGroupNoticeRecord = TableInfo.read(_db, "group_notice_record");
        if (!_infoGroupNoticeRecord.equals(_existingGroupNoticeRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "group_notice_record(com.dalretro.lanlinghui.db.bean.GroupNoticeRecord).\n"
                  + " Expected:\n" + _infoGroupNoticeRecord + "\n"
                  + " Found:\n" + _existingGroupNoticeRecord);
        }
        // Four columns. id is the key at position 1, and video_id is required while type and
        // account are nullable text.
        final HashMap<String, TableInfo.Column> _columnsVideoIgnoreIds = new HashMap<String, TableInfo.Column>(4);
        _columnsVideoIgnoreIds.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoIgnoreIds.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoIgnoreIds.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoIgnoreIds.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoIgnoreIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoIgnoreIds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoIgnoreIds = new TableInfo("VideoIgnoreIds", _columnsVideoIgnoreIds, _foreignKeysVideoIgnoreIds, _indicesVideoIgnoreIds);
        final TableInfo _existingVideoIgnoreIds = TableInfo.read(_db, "VideoIgnoreIds");
        if (!_infoVideoIgnoreIds.equals(_existingVideoIgnoreIds)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoIgnoreIds(com.dalretro.lanlinghui.db.bean.VideoIgnoreIds).\n"
                  + " Expected:\n" + _infoVideoIgnoreIds + "\n"
                  + " Found:\n" + _existingVideoIgnoreIds);
        }
        // Holds 25 entries, matching the 25 columns created for publish_video_request. A column
        // added to the entity must appear both here and in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPublishVideoRequest = new HashMap<String, TableInfo.Column>(25);
        // The integer key id is the only primary key column.
        _columnsPublishVideoRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("videoAbout", new TableInfo.Column("videoAbout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("videoSize", new TableInfo.Column("videoSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("videoSourceType", new TableInfo.Column("videoSourceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("videoSource", new TableInfo.Column("videoSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("reprintPermission", new TableInfo.Column("reprintPermission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("privacyState", new TableInfo.Column("privacyState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("downloadState", new TableInfo.Column("downloadState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("videoTagIds", new TableInfo.Column("videoTagIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishVideoRequest.put("tagName", new TableInfo.Column("tagName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // activityTag is the last column. Like the other INTEGER columns in this table it is NOT
        // NULL, while every TEXT column except none is nullable.
        _columnsPublishVideoRequest.put("activityTag", new TableInfo.Column("activityTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublishVideoRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublishVideoRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublishVideoRequest = new TableInfo("publish_video_request", _columnsPublishVideoRequest, _foreignKeysPublishVideoRequest, _indicesPublishVideoRequest);
        final TableInfo _existingPublishVideoRequest = TableInfo.read(_db, "publish_video_request");
        if (!_infoPublishVideoRequest.equals(_existingPublishVideoRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "publish_video_request(com.dalretro.lanlinghui.db.bean.PublishVideoRequest).\n"
                  + " Expected:\n" + _infoPublishVideoRequest + "\n"
                  + " Found:\n" + _existingPublishVideoRequest);
        }
        // Reached only when all eleven tables matched, so the open can go on without a message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ad50f9d047dd05d4d99e7a4116616c60", "ba9e6b2b39b45d5b7cc13c1c5c6999d7");
    // Combines the app context and the file name from the configuration with the callback above. A
    // null name gives an in-memory database in the standard SQLite open helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the kind of helper used is chosen by whoever
    // built that configuration rather than here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches the eleven entity tables so that observers are told when writes change
  // them.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table is mapped to a shadow table, and no view depends on tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the created table names exactly, including the mixed-case
    // VideoIgnoreIds. A table left out of this list would never notify its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "learn_history_standard","learn_history_tag","home_search_history","friend_group_search_history","message_search_history","message_storage","ignore_group_id","ignore_id","group_notice_record","VideoIgnoreIds","publish_video_request");
  }

  // Deletes every row from every entity table but keeps the schema, room_master_table and the
  // schema version.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows queries there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than straight through _db, so
      // invalidation tracking takes part in it and observers hear about the cleared tables.
      super.beginTransaction();
      // Tables are cleared one statement at a time in the same order as they are created. All
      // deletes commit or roll back together.
      _db.execSQL("DELETE FROM `learn_history_standard`");
      _db.execSQL("DELETE FROM `learn_history_tag`");
      _db.execSQL("DELETE FROM `home_search_history`");
      _db.execSQL("DELETE FROM `friend_group_search_history`");
      _db.execSQL("DELETE FROM `message_search_history`");
      _db.execSQL("DELETE FROM `message_storage`");
      _db.execSQL("DELETE FROM `ignore_group_id`");
      _db.execSQL("DELETE FROM `ignore_id`");
      _db.execSQL("DELETE FROM `group_notice_record`");
      _db.execSQL("DELETE FROM `VideoIgnoreIds`");
      _db.execSQL("DELETE FROM `publish_video_request`");
      // Without this mark, endTransaction rolls back every delete above. An exception from any
      // DELETE skips it, which causes that rollback.
      super.setTransactionSuccessful();
    } finally {
      // This block runs whether the deletes succeeded or failed, so the transaction always ends
      // and the checkpoint always runs.
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log back into the main file. The returned cursor
      // is closed at once so it holds nothing open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still has an outer transaction open,
      // the file is not compacted this time.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked creation. For example, two threads both see null on the first check, and one of
  // them enters the lock and builds the DAO. The second then enters, sees the instance on the
  // inner check and returns it, so both threads get the same object.
  @Override
  public LearnHistoryStandardDao learnHistoryStandard() {
    if (_learnHistoryStandardDao != null) {
      return _learnHistoryStandardDao;
    } else {
      // The lock is this database object, which all eleven getters share. The first call to one
      // getter can briefly block the first call to another, but later calls return without
      // locking.
      synchronized(this) {
        if(_learnHistoryStandardDao == null) {
          // The DAO receives this database, so its queries run through the same open helper and
          // the same transaction state.
          _learnHistoryStandardDao = new LearnHistoryStandardDao_Impl(this);
        }
        return _learnHistoryStandardDao;
      }
    }
  }

  // Same lazy, once-only creation as the getter above. The instance is kept for as long as this
  // database object lives.
  @Override
  public LearnHistoryTagDao learnHistoryTag() {
    if (_learnHistoryTagDao != null) {
      return _learnHistoryTagDao;
    } else {
      synchronized(this) {
        if(_learnHistoryTagDao == null) {
          _learnHistoryTagDao = new LearnHistoryTagDao_Impl(this);
        }
        return _learnHistoryTagDao;
      }
    }
  }

  // Returns one cached instance per database object after the first call, built in the lock on
  // first use.
  @Override
  public HomeSearchHistoryDao homeSearchHistory() {
    if (_homeSearchHistoryDao != null) {
      return _homeSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_homeSearchHistoryDao == null) {
          _homeSearchHistoryDao = new HomeSearchHistoryDao_Impl(this);
        }
        return _homeSearchHistoryDao;
      }
    }
  }

  // Follows the same pattern as the other getters: a lock-free fast path, then a guarded build on
  // first use.
  @Override
  public FriendGroupSearchHistoryDao friendGroupSearchHistory() {
    if (_friendGroupSearchHistoryDao != null) {
      return _friendGroupSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_friendGroupSearchHistoryDao == null) {
          _friendGroupSearchHistoryDao = new FriendGroupSearchHistoryDao_Impl(this);
        }
        return _friendGroupSearchHistoryDao;
      }
    }
  }

  // Returns the single cached MessageSearchHistoryDao instance, building it under the shared lock
  // the first time.
  @Override
  public MessageSearchHistoryDao messageSearchHistory() {
    if (_messageSearchHistoryDao != null) {
      return _messageSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_messageSearchHistoryDao == null) {
          _messageSearchHistoryDao = new MessageSearchHistoryDao_Impl(this);
        }
        return _messageSearchHistoryDao;
      }
    }
  }

  // Lazily builds the DAO once and returns that cached instance on every later call.
  @Override
  public MessageStorageDao messageStorageDao() {
    if (_messageStorageDao != null) {
      return _messageStorageDao;
    } else {
      synchronized(this) {
        if(_messageStorageDao == null) {
          _messageStorageDao = new MessageStorageDao_Impl(this);
        }
        return _messageStorageDao;
      }
    }
  }

  // The inner null check keeps a second thread that waited on the lock from replacing an instance
  // another thread already built.
  @Override
  public IgnoreIdDao ignoreIdDao() {
    if (_ignoreIdDao != null) {
      return _ignoreIdDao;
    } else {
      synchronized(this) {
        if(_ignoreIdDao == null) {
          _ignoreIdDao = new IgnoreIdDao_Impl(this);
        }
        return _ignoreIdDao;
      }
    }
  }

  // Lazily creates this DAO once per database object and returns it on later calls.
  @Override
  public IgnoreGroupIdDao ignoreGroupIdDao() {
    if (_ignoreGroupIdDao != null) {
      return _ignoreGroupIdDao;
    } else {
      synchronized(this) {
        if(_ignoreGroupIdDao == null) {
          _ignoreGroupIdDao = new IgnoreGroupIdDao_Impl(this);
        }
        return _ignoreGroupIdDao;
      }
    }
  }

  // Returns the cached instance and creates it under the shared lock only when it is still null.
  @Override
  public GroupNoticeRecordDao groupNoticeRecordDao() {
    if (_groupNoticeRecordDao != null) {
      return _groupNoticeRecordDao;
    } else {
      synchronized(this) {
        if(_groupNoticeRecordDao == null) {
          _groupNoticeRecordDao = new GroupNoticeRecordDao_Impl(this);
        }
        return _groupNoticeRecordDao;
      }
    }
  }

  // Built on first use with the same double-checked pattern as the other getters.
  @Override
  public VideoIgnoreIdsDao videoIgnoreIdsDao() {
    if (_videoIgnoreIdsDao != null) {
      return _videoIgnoreIdsDao;
    } else {
      synchronized(this) {
        if(_videoIgnoreIdsDao == null) {
          _videoIgnoreIdsDao = new VideoIgnoreIdsDao_Impl(this);
        }
        return _videoIgnoreIdsDao;
      }
    }
  }

  // The last of the eleven getters. Like the others, it never creates more than one
  // PublishVideoDao_Impl for this database object.
  @Override
  public PublishVideoDao publishVideoDao() {
    if (_publishVideoDao != null) {
      return _publishVideoDao;
    } else {
      synchronized(this) {
        if(_publishVideoDao == null) {
          _publishVideoDao = new PublishVideoDao_Impl(this);
        }
        return _publishVideoDao;
      }
    }
  }
}
