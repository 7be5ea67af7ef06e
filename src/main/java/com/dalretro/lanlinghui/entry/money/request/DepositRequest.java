/*
 * Immutable payload pairing a chosen settingId with a payType string, both fixed at construction.
 */
package com.dalretro.lanlinghui.entry.money.request;

public class DepositRequest {
    private final int settingId;
    private final String payType;

    public DepositRequest(int settingId, String payType) {
        this.settingId = settingId;
        this.payType = payType;
    }
}
