/*
 * Holds one mutable integer group identifier, given at construction and changeable through the
 * setter; there is no no-argument constructor.
 */
package com.dalretro.lanlinghui.db.bean;

public class IgnoreGroupId {
    private int ignoreGroupId;

    public IgnoreGroupId(int ignoreGroupId) {
        this.ignoreGroupId = ignoreGroupId;
    }

    public int getIgnoreGroupId() {
        return ignoreGroupId;
    }

    public void setIgnoreGroupId(int ignoreGroupId) {
        this.ignoreGroupId = ignoreGroupId;
    }
}
