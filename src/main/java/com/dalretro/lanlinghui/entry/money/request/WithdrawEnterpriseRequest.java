/*
 * Immutable payload holding a withdrawal amount and a bank card id, both final ints set only by
 * the constructor.
 */
package com.dalretro.lanlinghui.entry.money.request;

public class WithdrawEnterpriseRequest {
    private final int withdrawAmount;
    private final int bankCardId;

    public WithdrawEnterpriseRequest(int withdrawAmount, int bankCardId) {
        this.withdrawAmount = withdrawAmount;
        this.bankCardId = bankCardId;
    }
}
