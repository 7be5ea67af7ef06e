/*
 * Wraps a list of video ids; the constructor keeps the caller's list reference, and the getter
 * hands back that same list.
 */
package com.dalretro.lanlinghui.event;

import java.util.List;

public class DeleteLikeVideoEvent {

    private final List<Integer> videoIdList;

    public DeleteLikeVideoEvent(List<Integer> videoIdList) {
        this.videoIdList = videoIdList;
    }

    public List<Integer> getVideoIdList() {
        return videoIdList;
    }
}
