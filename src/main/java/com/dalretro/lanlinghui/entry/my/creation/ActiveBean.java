/*
 * Holds one activity entry: an integer id, image and target URL strings, and an integer urlType
 * stored beside the URL. All four are read-only through getters.
 */
package com.dalretro.lanlinghui.entry.my.creation;

import java.io.Serializable;

public class ActiveBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int activityId;
    private String activityImg;
    private String activityUrl;
    private int urlType;

    public int getActivityId() {
        return activityId;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public int getUrlType() {
        return urlType;
    }
}
