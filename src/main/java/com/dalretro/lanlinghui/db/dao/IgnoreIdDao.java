/*
 * Declares insert, batch delete and read-all operations for stored IgnoreId records.
 */
package com.dalretro.lanlinghui.db.dao;

import com.dalretro.lanlinghui.db.bean.IgnoreId;

import java.util.List;

public interface IgnoreIdDao {

    Long insert(IgnoreId ignoreId);

    int deleteAll(List<IgnoreId> list);


    List<IgnoreId> getAll();


}
