/*
 * Pairs an account id with a follow flag in an immutable object; both values are fixed at
 * construction, and isFollowStatus returns the flag as given.
 */
package com.dalretro.lanlinghui.event;

public class PersonalFollowStatusEvent {

    private final int accountId;

    private final boolean followStatus;

    public PersonalFollowStatusEvent(int accountId, boolean followStatus) {
        this.accountId = accountId;
        this.followStatus = followStatus;
    }

    public int getAccountId() {
        return accountId;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }
}
