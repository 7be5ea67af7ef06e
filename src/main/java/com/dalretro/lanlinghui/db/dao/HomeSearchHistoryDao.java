/*
 * Declares full and latest-N reads, an insert returning a row id, and single or bulk deletes
 * returning row counts for home search history.
 */
package com.dalretro.lanlinghui.db.dao;

import com.dalretro.lanlinghui.db.bean.HomeSearchHistory;

import java.util.List;

public interface HomeSearchHistoryDao {

    List<HomeSearchHistory> getAll();

    List<HomeSearchHistory> getLast(int limit);

    Long insert(HomeSearchHistory history);

    int delete(HomeSearchHistory history);

    int deleteAll(List<HomeSearchHistory> histories);

}
