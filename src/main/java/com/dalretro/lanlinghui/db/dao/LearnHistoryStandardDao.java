/*
 * Declares storage for LearnHistoryStandard entries: insert, single and batch delete, a full
 * listing, and a listing capped by size.
 */
package com.dalretro.lanlinghui.db.dao;

import com.dalretro.lanlinghui.db.bean.LearnHistoryStandard;

import java.util.List;

public interface LearnHistoryStandardDao {

    Long insert(LearnHistoryStandard entity);

    int delete(LearnHistoryStandard entity);

    int deleteAll(List<LearnHistoryStandard> entity);

    List<LearnHistoryStandard> getAll();


    List<LearnHistoryStandard> getLast(int size);
}
