/*
 * One tagged content item within a category: category and content ids, about text, picture,
 * creation time and tag name, plus a subscription flag. Only subscriptionStatus has a setter, so a
 * caller can change that flag on an item it already holds while everything else stays as received.
 */
package com.dalretro.lanlinghui.entry.study;

import java.io.Serializable;

public class LearnTag implements Serializable {

    private static final long serialVersionUID = 1L;

    private int categoryId;
    private String contentAbout;
    private int contentId;
    private String contentPicture;
    private String createTime;
    private String tagName;
    private boolean subscriptionStatus;

    public int getCategoryId() {
        return categoryId;
    }

    public String getContentAbout() {
        return contentAbout;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContentPicture() {
        return contentPicture;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(boolean subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }
}
