/*
 * Immutable carrier of one account id, set once in the constructor and read by getAccountId.
 */
package com.dalretro.lanlinghui.event;

public class DeleteMemberEvent {

    private final int accountId;

    public DeleteMemberEvent(int accountId) {
        this.accountId = accountId;
    }

    public int getAccountId() {
        return accountId;
    }
}
