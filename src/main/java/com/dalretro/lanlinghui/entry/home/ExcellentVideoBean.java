/*
 * Models a paged list of VideoBean items, each with an id, cover, duration, title and an
 * excellentStatus flag; the paging fields are current and pages.
 */
package com.dalretro.lanlinghui.entry.home;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the activity's excellent-video list.
 */
public class ExcellentVideoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * current is the page index held and pages is the page count; when they are equal, as in
     * current 3 and pages 3, no further page exists.
     */
    private int current;
    private int pages;
    private List<VideoBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<VideoBean> getRecords() {
        return records;
    }

    /**
     * Static nested, so it needs no ExcellentVideoBean instance; all its fields are read-only
     * here.
     */
    public static class VideoBean implements Serializable {
        private int videoId;
        private String coverUrl;
        private int videoDuration;
        private String videoTitle;
        private boolean excellentStatus;

        public int getVideoId() {
            return videoId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public boolean isExcellentStatus() {
            return excellentStatus;
        }
    }
}
