package com.dalretro.txlive.common.bean;

import java.io.Serializable;

/**
 * Data returned when a stream starts. It is Serializable, and every field is a String or null.
 */
public class StartLiveBean implements Serializable {


    /**
     * groupId : groupid
     * liveId : id
     * playUrl : playurl
     * nickname : nickname
     * avatar : avatar
     * rtmpUrl : rtmpUrl/UUID
     */

    public String groupId;
    public String liveId;
    public String liveTitle;
    public String liveImg;
    public String playUrl;
    public String nickname;
    public String avatar;
    public String rtmpUrl;

    public String liveType;
}
