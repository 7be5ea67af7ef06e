/*
 * Immutable value naming a chat by account id and IM id, with equality over both fields so it can
 * serve as a map key or be matched in collections.
 */
package com.dalretro.lanlinghui.entry;

import java.util.Objects;
import java.io.Serializable;

public class RemoveChatInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int accountId;
    private final String imId;

    /**
     * A chat to drop from the conversation list: the account and its IM id.
     */
    public RemoveChatInfo(int accountId, String imId) {
        this.accountId = accountId;
        this.imId = imId;
    }


    public int getAccountId() {
        return accountId;
    }

    public String getImId() {
        return imId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RemoveChatInfo that = (RemoveChatInfo) o;
        // Both fields must match, and Objects.equals lets two null imIds count as equal, so (5,
        // null) equals (5, null) but not (5, "a").
        return accountId == that.accountId && Objects.equals(imId, that.imId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountId, imId);
    }
}
