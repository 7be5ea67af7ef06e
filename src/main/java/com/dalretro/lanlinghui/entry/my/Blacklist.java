/*
 * Holds a blocked account's profile and a public noBlack flag; identity rests on accountId alone.
 */
package com.dalretro.lanlinghui.entry.my;

import java.io.Serializable;

public class Blacklist implements Serializable {

    private static final long serialVersionUID = 1L;

    private int accountId;
    private String avatar;
    private String nickname;
    public boolean noBlack;
    private String signature;

    public int getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return avatar;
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

    /**
     * Equal when the account ids match, so an id-only probe finds a blacklisted account.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Compares accountId only: a Blacklist built with setAccountId(7) equals a full record
        // with id 7, whatever its nickname or noBlack.
        return accountId == ((Blacklist) o).accountId;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, so equal objects hash alike as equals requires. Calling
        // setAccountId while the object sits in a HashSet leaves it in the wrong bucket.
        return accountId;
    }
}
