/*
 * Declares access to saved publish-video requests, listed or fetched per account and tag, plus
 * insert and delete.
 */
package com.dalretro.lanlinghui.db.dao;

import com.dalretro.lanlinghui.db.bean.PublishVideoRequest;

import java.util.List;

public interface PublishVideoDao {
    List<PublishVideoRequest> getAll(String accountId);

    PublishVideoRequest get(String accountId, String tag);

    void insert(PublishVideoRequest request);

    void delete(PublishVideoRequest request);

    void deleteAll();
}
