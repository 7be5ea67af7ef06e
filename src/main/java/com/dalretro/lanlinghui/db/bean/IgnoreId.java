/*
 * Wraps a single mutable integer identifier that must be supplied at construction and can be
 * replaced later through the setter.
 */
package com.dalretro.lanlinghui.db.bean;

public class IgnoreId {

    private int ignoreId;

    public IgnoreId(int ignoreId) {
        this.ignoreId = ignoreId;
    }

    public int getIgnoreId() {
        return ignoreId;
    }

    public void setIgnoreId(int ignoreId) {
        this.ignoreId = ignoreId;
    }
}
