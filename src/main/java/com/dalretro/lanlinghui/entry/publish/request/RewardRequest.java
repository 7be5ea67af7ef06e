/*
 * Reward of a coin count to one account id; both ints are stored unchecked.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class RewardRequest {
    private final int coinNum;
    private final int accountId;

    public RewardRequest(int coinNum, int accountId) {
        this.coinNum = coinNum;
        this.accountId = accountId;
    }
}
