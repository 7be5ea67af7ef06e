/*
 * Serves as the Room database entry point: RoomDatabase supplies the connection and transaction
 * calls, and each abstract accessor returns a data access object whose implementation takes this
 * database in its constructor and runs its statements through it.
 */
package com.dalretro.lanlinghui.db;

import androidx.room.RoomDatabase;

import com.dalretro.lanlinghui.db.dao.FriendGroupSearchHistoryDao;
import com.dalretro.lanlinghui.db.dao.GroupNoticeRecordDao;
import com.dalretro.lanlinghui.db.dao.HomeSearchHistoryDao;
import com.dalretro.lanlinghui.db.dao.IgnoreGroupIdDao;
import com.dalretro.lanlinghui.db.dao.IgnoreIdDao;
import com.dalretro.lanlinghui.db.dao.LearnHistoryStandardDao;
import com.dalretro.lanlinghui.db.dao.LearnHistoryTagDao;
import com.dalretro.lanlinghui.db.dao.MessageSearchHistoryDao;
import com.dalretro.lanlinghui.db.dao.MessageStorageDao;
import com.dalretro.lanlinghui.db.dao.PublishVideoDao;
import com.dalretro.lanlinghui.db.dao.VideoIgnoreIdsDao;

/**
 * Each accessor is abstract, so a concrete subclass must supply the object it returns; the
 * accessor names follow no single pattern, with some ending in Dao and some not.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract HomeSearchHistoryDao homeSearchHistory();
    public abstract PublishVideoDao publishVideoDao();
    public abstract LearnHistoryTagDao learnHistoryTag();
    public abstract LearnHistoryStandardDao learnHistoryStandard();
    public abstract FriendGroupSearchHistoryDao friendGroupSearchHistory();
    public abstract GroupNoticeRecordDao groupNoticeRecordDao();
    public abstract IgnoreIdDao ignoreIdDao();
    public abstract IgnoreGroupIdDao ignoreGroupIdDao();
    public abstract MessageStorageDao messageStorageDao();
    public abstract MessageSearchHistoryDao messageSearchHistory();
    public abstract VideoIgnoreIdsDao videoIgnoreIdsDao();
}
