/*
 * Read-only holder for one course: title, about text, creation time, video URL and video duration.
 * Every field is a String with only a getter, so values come from outside this class.
 */
package com.dalretro.lanlinghui.entry.study;

import java.io.Serializable;

public class Courses implements Serializable {

    private static final long serialVersionUID = 1L;

    private String courseAbout;
    private String courseTitle;
    private String createTime;
    private String videoDuration;
    private String videoUrl;

    public String getCourseAbout() {
        return courseAbout;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
