/*
 * Declares insert, batch delete and read-all operations for stored IgnoreGroupId records.
 */
package com.dalretro.lanlinghui.db.dao;

import com.dalretro.lanlinghui.db.bean.IgnoreGroupId;

import java.util.List;

public interface IgnoreGroupIdDao {

    Long insert(IgnoreGroupId ignoreId);

    int deleteAll(List<IgnoreGroupId> list);


    List<IgnoreGroupId> getAll();


}
