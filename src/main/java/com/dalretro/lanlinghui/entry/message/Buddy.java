/*
 * Holds one contact whose profile data is fixed at construction and whose three flags stay mutable
 * through setters. Because it extends SortModel, a Buddy can be passed wherever a SortModel is
 * expected. letterIndex is a separate field of this class and is set only by the constructor.
 */
package com.dalretro.lanlinghui.entry.message;

import com.dalretro.lanlinghui.entry.SortModel;

import java.io.Serializable;

/**
 * A friend in the contacts lists, sortable by the pinyin initial kept in {@link SortModel}.
 * isSelect and isShow are list-management flags; isFollow is whether the user still follows them.
 */
public class Buddy extends SortModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String about;
    private int accountId;
    private String avatar;
    private String imId;
    private String letterIndex;
    private String nickname;
    private boolean isSelect;
    private boolean isShow;
    private boolean isFollow;

    /**
     * Takes all nine values by position, and several share a type. Swapping about, avatar, imId or
     * nickname, or any of the three flags, still compiles, so keep arguments in the declared
     * order.
     */
    public Buddy(String about, int accountId, String avatar, String imId, String letterIndex, String nickname,
                 boolean isSelect, boolean isShow, boolean isFollow) {
        this.about = about;
        this.accountId = accountId;
        this.avatar = avatar;
        this.imId = imId;
        this.letterIndex = letterIndex;
        this.nickname = nickname;
        this.isSelect = isSelect;
        this.isShow = isShow;
        this.isFollow = isFollow;
    }

    public String getAbout() {
        return about;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getImId() {
        return imId;
    }

    public String getLetterIndex() {
        return letterIndex;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Setter names drop the is prefix that the fields keep: setSelect writes isSelect, setShow
     * writes isShow, setFollow writes isFollow.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }
}
