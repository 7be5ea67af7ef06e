/*
 * Wraps a list of video ids; the same list object given to the constructor comes back from
 * getVideoIdList.
 */
package com.dalretro.lanlinghui.event;

import java.util.List;

public class DeleteVideoEvent {

    private final List<Integer> videoIdList;

    public DeleteVideoEvent(List<Integer> videoIdList) {
        this.videoIdList = videoIdList;
    }

    public List<Integer> getVideoIdList() {
        return videoIdList;
    }
}
