package com.dalretro.lanlinghui.db.bean;

/**
 * A video already counted for an account (table VideoIgnoreIds): the video id, its kind (for
 * example "LEARN_VIDEO") and the account id as text. id is the auto-generated row id.
 */
public class VideoIgnoreIds {
    public int id;
    public int videoId;
    public String type;
    public String account;

    public VideoIgnoreIds(int videoId, String type, String account) {
        this.videoId = videoId;
        this.type = type;
        this.account = account;
    }
}
