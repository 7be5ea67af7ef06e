/*
 * Declares the queries on the VideoIgnoreIds table: a replacing insert that returns the row id,
 * the list of rows for one account, and a count of rows matching account, type and video_id.
 */
package com.dalretro.lanlinghui.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalretro.lanlinghui.db.bean.VideoIgnoreIds;

import java.util.List;

@Dao
public interface VideoIgnoreIdsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(VideoIgnoreIds videoIgnoreIds);

    @Query("SELECT * FROM VideoIgnoreIds WHERE account= :account")
    List<VideoIgnoreIds> getAllByAccount(String account);

    @Query("SELECT COUNT(*) FROM VideoIgnoreIds WHERE account = :account AND type = :type AND video_id = :id")
    int getNum(String account, String type, int id);
}
