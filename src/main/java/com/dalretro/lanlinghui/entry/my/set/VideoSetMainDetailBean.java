package com.dalretro.lanlinghui.entry.my.set;

import java.io.Serializable;

/**
 * Holds the summary of one video collection: owner account id and nickname, cover, name,
 * description, id, video count, and whether the viewer has collected it. Every field is read
 * through a getter, and only the collect flag can be changed after loading.
 */
public class VideoSetMainDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int accountId;
    private String collectionCoverurl;
    private String collectionDescription;
    private int collectionId;
    private String collectionName;
    private String nickname;
    private int videoNums;
    /**
     * collectStatus is the only field with a setter, so a caller can flip it in place while every
     * other field keeps its loaded value.
     */
    private boolean collectStatus;

    public int getAccountId() {
        return accountId;
    }

    public String getCollectionCoverurl() {
        return collectionCoverurl;
    }

    public String getCollectionDescription() {
        return collectionDescription;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getVideoNums() {
        return videoNums;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }
}
