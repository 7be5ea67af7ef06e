/*
 * Wraps a list of RemoveChatInfo items; the caller's list reference is stored as is and handed
 * back by getDeleteList.
 */
package com.dalretro.lanlinghui.event;

import com.dalretro.lanlinghui.entry.RemoveChatInfo;

import java.util.List;

public class RemoveChatInfoEvent {

    private final List<RemoveChatInfo> deleteList;

    public RemoveChatInfoEvent(List<RemoveChatInfo> deleteList) {
        this.deleteList = deleteList;
    }

    public List<RemoveChatInfo> getDeleteList() {
        return deleteList;
    }

}
