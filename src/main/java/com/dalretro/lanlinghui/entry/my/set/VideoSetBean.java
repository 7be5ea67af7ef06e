/*
 * Holds one video collection's cover, description, id, name, type and video count. It also carries
 * select and show flags that callers toggle through setters.
 */
package com.dalretro.lanlinghui.entry.my.set;

import java.io.Serializable;

public class VideoSetBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String collectionCoverurl;
    private String collectionDescription;
    /**
     * A boxed Integer, unlike the other numbers, so an absent id reads as null, and unboxing it
     * into an int throws NullPointerException.
     */
    private Integer collectionId;
    private String collectionName;
    private int collectionType;
    private int videoNums;
    private boolean select;
    private boolean show;

    public String getCollectionCoverurl() {
        return collectionCoverurl;
    }

    public String getCollectionDescription() {
        return collectionDescription;
    }

    public Integer getCollectionId() {
        return collectionId;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public int getVideoNums() {
        return videoNums;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isShow() {
        return show;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
