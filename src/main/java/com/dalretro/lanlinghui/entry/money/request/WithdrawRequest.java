/*
 * Builds a withdrawal request whose withdrawType is final and is fixed by whichever constructor is
 * chosen. Only the constructors assign fields.
 */
package com.dalretro.lanlinghui.entry.money.request;

import android.text.TextUtils;

public class WithdrawRequest {

    private final int withdrawAmount;
    private String payPassword;
    private final String withdrawType;
    private String partyName;
    private String partyIdentity;
    private int balanceType;

    /**
     * 微信转账
     */
    public WithdrawRequest(String payPassword, int withdrawAmount, int balanceType) {
        this.withdrawAmount = withdrawAmount;
        this.payPassword = payPassword;
        // This constructor always uses the fixed type "WX", with no way to override it.
        withdrawType = "WX";
        this.balanceType = balanceType;
    }

    /**
     * 支付宝转账
     */
    public WithdrawRequest(String payPassword, int withdrawAmount, String withdrawType, int balanceType) {
        this.withdrawAmount = withdrawAmount;
        this.payPassword = payPassword;
        // TextUtils.isEmpty is true for null or "". So passing null falls back to "ALI", while a
        // non-empty value such as "WX" is kept as given.
        if (TextUtils.isEmpty(withdrawType)) {
            this.withdrawType = "ALI";
        } else {
            this.withdrawType = withdrawType;
        }
        this.balanceType = balanceType;
    }
}
