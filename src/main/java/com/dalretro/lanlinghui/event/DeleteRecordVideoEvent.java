/*
 * Wraps a list of video ids; the caller's list is stored by reference, not copied, and returned
 * unchanged.
 */
package com.dalretro.lanlinghui.event;

import java.util.List;

public class DeleteRecordVideoEvent {

    private final List<Integer> videoIdList;

    public DeleteRecordVideoEvent(List<Integer> videoIdList) {
        this.videoIdList = videoIdList;
    }

    public List<Integer> getVideoIdList() {
        return videoIdList;
    }
}
