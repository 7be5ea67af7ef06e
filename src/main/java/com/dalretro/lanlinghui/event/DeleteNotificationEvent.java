/*
 * Wraps a list of integer ids held in videoIdList; the list reference passed in is the one the
 * getter returns.
 */
package com.dalretro.lanlinghui.event;

import java.util.List;

public class DeleteNotificationEvent {

    private final List<Integer> videoIdList;

    public DeleteNotificationEvent(List<Integer> videoIdList) {
        this.videoIdList = videoIdList;
    }

    public List<Integer> getVideoIdList() {
        return videoIdList;
    }
}
