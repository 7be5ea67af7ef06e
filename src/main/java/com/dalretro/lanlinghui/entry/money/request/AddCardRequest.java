/*
 * Immutable two-string payload: both fields are final, set once by the constructor, and have no
 * getters.
 */
package com.dalretro.lanlinghui.entry.money.request;

public class AddCardRequest {

    private final String bankCardNo;
    private final String bankName;

    public AddCardRequest(String bankCardNo, String bankName) {
        this.bankCardNo = bankCardNo;
        this.bankName = bankName;
    }
}
