/*
 * Declares storage for LearnHistoryTag entries: insert, single and batch delete, a full listing,
 * and a size-capped listing.
 */
package com.dalretro.lanlinghui.db.dao;

import com.dalretro.lanlinghui.db.bean.LearnHistoryTag;

import java.util.List;

public interface LearnHistoryTagDao {

    Long insert(LearnHistoryTag entity);

    int delete(LearnHistoryTag entity);

    int deleteAll(List<LearnHistoryTag> entity);

    List<LearnHistoryTag> getAll();


    List<LearnHistoryTag> getLast(int size);
}
