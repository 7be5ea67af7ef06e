/*
 * Holds one followed account as a plain data object: account id, avatar, IM id, nickname,
 * signature and a letter index, each reached through a getter and setter. It also has three public
 * boolean flags that callers read and write directly. Anything SortModel declares comes along
 * through inheritance.
 */
package com.dalretro.lanlinghui.entry;

import java.io.Serializable;

public class Follow extends SortModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int accountId;
    private String avatar;
    private String imId;
    /**
     * isFollow, isSelect and isShow have no accessors; they start false and any code holding the
     * object can flip them.
     */
    public boolean isFollow;
    public boolean isSelect;
    public boolean isShow;
    private String letterIndex; 
    private String nickname;
    private String signature; 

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

    public String getSignature() {
        return signature;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setLetterIndex(String letterIndex) {
        this.letterIndex = letterIndex;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
