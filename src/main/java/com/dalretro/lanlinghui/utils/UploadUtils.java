/*
 * Converts between the local pending-publish record (db.bean.PublishVideoRequest) and the two
 * network request types, the short video and the learning-center video. getShortVideoRequest and
 * getLearnVideoRequest build a request from a saved record. getLearnRequest and getShortRequest go
 * the other way: they also stamp the current account, give an empty tag a time-based value, and
 * set type 0 for learning-center or 1 for short video. Field names differ between the types, so
 * the record's videoAbout and tagName become the short request's description and videoTags.
 */
package com.dalretro.lanlinghui.utils;

import android.text.TextUtils;

import com.dalretro.lanlinghui.entry.publish.request.PublishLearnVideoRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishVideoRequest;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

public class UploadUtils {

    /**
     * 从待发布转为 发布短视频 请求数据
     */
    public static PublishVideoRequest getShortVideoRequest(com.dalretro.lanlinghui.db.bean.PublishVideoRequest request){
        // Copies the record field by field into a fresh short-video request, so later changes to
        // the request leave the stored record unchanged.
        PublishVideoRequest r = new PublishVideoRequest();
        r.setCoverUrl(request.getCoverUrl());
        r.setDownloadState(request.getDownloadState());
        r.setPrivacyState(request.getPrivacyState());
        r.setDescription(request.getVideoAbout());
        // The short-video request stores duration and size as int, so both values are narrowed by
        // a cast here; the learning-center request takes them unconverted.
        r.setVideoDuration((int) request.getVideoDuration());
        r.setVideoSize((int) request.getVideoSize());
        r.setVideoUrl(request.getVideoUrl());
        r.setVideoTagIds(request.getVideoTagIds());
        r.setTag(request.getTag());
        r.setWidth(request.getWidth());
        r.setHeight(request.getHeight());
        // The record keeps tag names in tagName, while the short-video request carries the same
        // value as videoTags.
        r.setVideoTags(request.getTagName());
        r.setActivityTag(request.getActivityTag());
        r.setWidth(request.getWidth());
        r.setHeight(request.getHeight());
        return r;
    }

    /**
     * 从待发布转为 发布 学习中心视频 请求 数据
     */
    public static PublishLearnVideoRequest getLearnVideoRequest(com.dalretro.lanlinghui.db.bean.PublishVideoRequest request){
        // Every field used here has the same name on both sides, so each value passes straight
        // through with no conversion.
        PublishLearnVideoRequest r = new PublishLearnVideoRequest();
        r.setCoverUrl(request.getCoverUrl());
        r.setVideoUrl(request.getVideoUrl());
        r.setVideoTitle(request.getVideoTitle());
        r.setVideoSourceType(request.getVideoSourceType());
        r.setVideoSource(request.getVideoSource());
        r.setVideoSize(request.getVideoSize());
        r.setVideoDuration(request.getVideoDuration());
        r.setVideoAbout(request.getVideoAbout());
        r.setReprintPermission(request.getReprintPermission());
        r.setCategoryId(request.getCategoryId());
        r.setPrivacyState(request.getPrivacyState());
        r.setDownloadState(request.getDownloadState());
        r.setTag(request.getTag());
        r.setActivityTag(request.getActivityTag());
        r.setWidth(request.getWidth());
        r.setHeight(request.getHeight());
        r.setTagName(request.getTagName());
        return r;
    }

    /**
     * 从学习中心视频转为待发布
     */
    public static com.dalretro.lanlinghui.db.bean.PublishVideoRequest getLearnRequest(PublishLearnVideoRequest r){
        // Builds a new pending record rather than updating an existing one; any record field not
        // set below keeps its default.
        com.dalretro.lanlinghui.db.bean.PublishVideoRequest request = new com.dalretro.lanlinghui.db.bean.PublishVideoRequest();
        request.setCoverUrl(r.getCoverUrl());
        request.setDownloadState(r.getDownloadState());
        request.setPrivacyState(r.getPrivacyState());
        request.setCategoryId(r.getCategoryId());
        request.setReprintPermission(r.getReprintPermission());
        request.setVideoAbout(r.getVideoAbout());
        request.setVideoDuration(r.getVideoDuration());
        request.setVideoSize(r.getVideoSize());
        request.setVideoSource(r.getVideoSource());
        request.setVideoSourceType(r.getVideoSourceType());
        request.setVideoTitle(r.getVideoTitle());
        request.setVideoUrl(r.getVideoUrl());
        request.setWidth(r.getWidth());
        request.setHeight(r.getHeight());
        request.setTagName(r.getTagName());
        request.setActivityTag(r.getActivityTag());
        // The account is set only when current login info exists; with no info the record's
        // account stays at its default.
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (currentInfo != null) {
            request.setAccount(currentInfo.getAccountId() + "");
        }
        // A null or empty tag becomes the millisecond clock as a decimal string, so every
        // converted record has a non-empty tag; two conversions in the same millisecond get the
        // same one.
        if (TextUtils.isEmpty(r.getTag())) {
            request.setTag(System.currentTimeMillis() + "");
        }else {
            request.setTag(r.getTag());
        }
        // Type 0 marks a record that came from a learning-center video; getShortRequest uses 1.
        request.setType(0);
        return request;
    }

    /**
     * 从短视频列表转为待发布
     */
    public static com.dalretro.lanlinghui.db.bean.PublishVideoRequest getShortRequest(PublishVideoRequest r){
        com.dalretro.lanlinghui.db.bean.PublishVideoRequest request = new com.dalretro.lanlinghui.db.bean.PublishVideoRequest();
        request.setCoverUrl(r.getCoverUrl());
        request.setDownloadState(r.getDownloadState());
        request.setPrivacyState(r.getPrivacyState());
        // The reverse of the description-to-videoAbout mapping in getShortVideoRequest, so the
        // text round-trips between the two types.
        request.setVideoAbout(r.getDescription());
        request.setVideoDuration(r.getVideoDuration());
        request.setVideoSize(r.getVideoSize());
        request.setVideoUrl(r.getVideoUrl());
        request.setVideoTagIds(r.getVideoTagIds());
        request.setWidth(r.getWidth());
        request.setHeight(r.getHeight());
        request.setTagName(r.getVideoTags());
        request.setActivityTag(r.getActivityTag());
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (currentInfo != null) {
            request.setAccount(currentInfo.getAccountId() + "");
        }
        if (TextUtils.isEmpty(r.getTag())) {
            request.setTag(System.currentTimeMillis() + "");
        }else {
            request.setTag(r.getTag());
        }
        // Type 1 marks a record that came from a short video.
        request.setType(1);
        return request;
    }
}
