/*
 * Holds read-only details of one live broadcast, from its host and title to the RTMP stream
 * address. No constructor or setter assigns the fields. A default-constructed instance therefore
 * returns null strings and zero ids until something outside the class fills them.
 */
package com.dalretro.lanlinghui.entry.live;

import java.io.Serializable;

public class LiveDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int anchorId;
    private String avatar;
    private String coverUrl;
    private String groupId;
    private int liveId;
    private String liveTitle;
    private String nickname;
    private String rtmpUrl;

    public int getAnchorId() {
        return anchorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }
}
