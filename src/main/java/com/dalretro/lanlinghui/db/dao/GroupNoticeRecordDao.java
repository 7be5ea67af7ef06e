/*
 * Declares group notice operations: listing all, exact lookup by group, account, title and
 * content, an insert returning a row id, and counted deletes.
 */
package com.dalretro.lanlinghui.db.dao;

import com.dalretro.lanlinghui.db.bean.GroupNoticeRecord;

import java.util.List;

public interface GroupNoticeRecordDao {

    List<GroupNoticeRecord> getAll();

    List<GroupNoticeRecord> queryNotice(int group_id,int account_id,String title,String content);


    Long insert(GroupNoticeRecord notice);

    int delete(GroupNoticeRecord notice);

    int deleteAll(List<GroupNoticeRecord> notices);

}
