/*
 * Holds one row of a RedPackRecord detail list: an integer amount, an avatar and nickname, and a
 * creation time kept as a plain string.
 */
package com.dalretro.lanlinghui.entry.message;

import java.io.Serializable;

public class Data implements Serializable {

    private static final long serialVersionUID = 1L;

    private int amount;
    private String avatar;
    private String createTime;
    private String nickname;

    public int getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNickname() {
        return nickname;
    }
}
