/*
 * Describes one live broadcast entry: its account, cover, title, creation time, playback duration
 * and view count, plus public isSelect and isShow flags that callers set directly.
 */
package com.dalretro.lanlinghui.entry;

import java.io.Serializable;

public class LiveBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int accountId;
    private String avatar;
    private String coverUrl;
    /**
     * createTime, livePlaybackDuration and viewNum have getters but no setters; the shown methods
     * never write them, so a freshly built instance reads them as null, 0 and 0.
     */
    private String createTime;
    /**
     * Neither flag has a getter or setter; both start false.
     */
    public boolean isSelect;
    public boolean isShow;
    private int liveId;
    private int livePlaybackDuration;
    private String liveTitle;
    private String nickname;
    private int viewNum;

    public int getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLiveId() {
        return liveId;
    }

    public int getLivePlaybackDuration() {
        return livePlaybackDuration;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getNickname() {
        return nickname;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
