/*
 * Opens and checks the SQLite file behind AppDatabase. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates, validates and opens schema version 1, and createInvalidationTracker
 * watches the single table. roomRedpackDao hands out one DAO per database instance, which then
 * runs its queries through the open helper built here.
 */
package com.ui.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ui.db.dao.RoomRedpackDao;
import com.ui.db.dao.RoomRedpackDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The Room implementation of AppDatabase, in the form Room 2.2.5 generates (no annotation
 * processor runs in this build). Schema version 1, one table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so the unlocked read in roomRedpackDao sees a fully built DAO once another thread
  // has stored it.
  private volatile RoomRedpackDao _roomRedpackDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The hash passed twice after the delegate is the one written to
    // room_master_table, and Room treats the schema as changed when the stored hash differs on
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key spans the three ids, so there is one row per group, account and red
        // pack, and state is an ordinary column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room_redpack_history` (`group_id` TEXT NOT NULL, `account` INTEGER NOT NULL, `gift_id` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`group_id`, `account`, `gift_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '035729013845ad636c8c19b9ae880e3b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `room_redpack_history`");
        // The registered RoomDatabase callbacks are told about a destructive migration after the
        // table is dropped; the list may be null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database for RoomDatabase and sets up the triggers the invalidation
        // tracker uses to notice changes to room_redpack_history.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives its name, type, not-null flag and position in the primary key: 1 to 3
        // for the ids, and 0 for state, which is outside the key.
        final HashMap<String, TableInfo.Column> _columnsRoomRedpackHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsRoomRedpackHistory.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomRedpackHistory.put("account", new TableInfo.Column("account", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomRedpackHistory.put("gift_id", new TableInfo.Column("gift_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomRedpackHistory.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomRedpackHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomRedpackHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomRedpackHistory = new TableInfo("room_redpack_history", _columnsRoomRedpackHistory, _foreignKeysRoomRedpackHistory, _indicesRoomRedpackHistory);
        // Reads the table as it exists in the file, so the equality check compares real columns,
        // foreign keys and indices against the expected ones.
        final TableInfo _existingRoomRedpackHistory = TableInfo.read(_db, "room_redpack_history");
        if (!_infoRoomRedpackHistory.equals(_existingRoomRedpackHistory)) {
          // An invalid result makes Room fail the open with this expected-versus-found text.
          return new RoomOpenHelper.ValidationResult(false, "room_redpack_history(com.ui.db.bean.RoomRedpackHistory).\n"
                  + " Expected:\n" + _infoRoomRedpackHistory + "\n"
                  + " Found:\n" + _existingRoomRedpackHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "035729013845ad636c8c19b9ae880e3b", "035729013845ad636c8c19b9ae880e3b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "room_redpack_history");
  }

  @Override
  public void clearAllTables() {
    // The delete, checkpoint and VACUUM below do disk work, so they are refused on the main
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `room_redpack_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Pushes the write-ahead log into the main file before VACUUM; the cursor is closed at once
      // because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RoomRedpackDao roomRedpackDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_roomRedpackDao != null) {
      return _roomRedpackDao;
    } else {
      synchronized(this) {
        if(_roomRedpackDao == null) {
          _roomRedpackDao = new RoomRedpackDao_Impl(this);
        }
        return _roomRedpackDao;
      }
    }
  }
}
