/*
 * Immutable carrier of one boolean flag, fixed by the constructor and read through isSelf.
 */
package com.dalretro.lanlinghui.event;

public class GroupSelfEvent {

    private final boolean isSelf;

    public GroupSelfEvent(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public boolean isSelf() {
        return isSelf;
    }
}
