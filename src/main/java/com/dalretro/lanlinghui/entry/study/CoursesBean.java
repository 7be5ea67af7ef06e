/*
 * Wraps a list of course records. getRecords returns Bean entries, each holding a course's id,
 * title, about text, cover URL, creation time, counters, video duration and a favour flag. Apart
 * from two Bean setters, everything is read-only. Those setters let a caller change a record's
 * favour flag and favour count in place.
 */
package com.dalretro.lanlinghui.entry.study;

import java.io.Serializable;
import java.util.List;

public class CoursesBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Bean> records;

    /**
     * Null until filled from outside, so callers that iterate it should check first.
     */
    public List<Bean> getRecords() {
        return records;
    }

    public static class Bean implements Serializable {
        private int commentNum;
        private String courseAbout;
        private int courseId;
        private String courseTitle;
        private String coverUrl;
        private String createTime;
        private int favourNum;
        private int transpondNum;
        /**
         * Here the duration is an int, while Courses keeps its video duration as a String.
         */
        private int videoDuration;
        private int viewNum;
        private boolean favourStatus;

        public int getCommentNum() {
            return commentNum;
        }

        public String getCourseAbout() {
            return courseAbout;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFavourNum() {
            return favourNum;
        }

        public int getTranspondNum() {
            return transpondNum;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public int getViewNum() {
            return viewNum;
        }

        public boolean isFavourStatus() {
            return favourStatus;
        }

        /**
         * Leaves favourStatus untouched; a caller changing the favour state should set both so
         * count and flag agree.
         */
        public void setFavourNum(int favourNum) {
            this.favourNum = favourNum;
        }

        public void setFavourStatus(boolean favourStatus) {
            this.favourStatus = favourStatus;
        }
    }
}
