/*
 * Holds one gift for the banner: who sent it, which gift and how it animates, all fixed at
 * construction, plus a mutable combo count num. equals and hashCode cover every field except num,
 * so LiveGiftView can spot a repeated gift while it changes the counter.
 */
package com.dalretro.lanlinghui.ui.live.view;

import android.text.TextUtils;

import java.util.Objects;

public class ShowGiftBean {
    private final String avatar;
    private final String name;
    private final String giftUrl;
    private final String giftName;
    /**
     * Count parsed from the gift message; the banner shows num, not this.
     */
    private final int giftNum;
    private final String animationType;
    private int num;

    public ShowGiftBean(
            String name,
            String avatar,
            String gitUrl,
            String giftName,
            int giftNum,
            String animationType) {
        this.name = name;
        this.avatar = avatar;
        this.giftUrl = gitUrl;
        this.giftName = giftName;
        this.giftNum = giftNum;
        this.animationType = animationType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getAnimationType() {
        return animationType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so beans with missing fields still compare by
     * value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShowGiftBean that = (ShowGiftBean) o;
        return giftNum == that.giftNum &&
                TextUtils.equals(avatar, that.avatar) &&
                TextUtils.equals(name, that.name) &&
                TextUtils.equals(giftUrl, that.giftUrl) &&
                TextUtils.equals(giftName, that.giftName) &&
                TextUtils.equals(animationType, that.animationType);
    }
    @Override
    public int hashCode() {
        return Objects.hash(avatar, name, giftUrl, giftName, giftNum, animationType);
    }

}
