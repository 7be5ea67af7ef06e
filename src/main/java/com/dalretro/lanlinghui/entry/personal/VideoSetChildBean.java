package com.dalretro.lanlinghui.entry.personal;

import java.io.Serializable;

/**
 * Read-only id and name pair for one video collection; with no setters or constructor, both stay
 * at 0 and null unless filled reflectively, for example by deserialization.
 */
public class VideoSetChildBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int collectionId;
    private String collectionName;

    public int getCollectionId() {
        return collectionId;
    }

    public String getCollectionName() {
        return collectionName;
    }
}
