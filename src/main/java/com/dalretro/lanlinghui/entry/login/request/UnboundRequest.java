/*
 * Names the account type to unbind; the single value is set once at construction.
 */
package com.dalretro.lanlinghui.entry.login.request;

public class UnboundRequest {

    private final String accountType;

    public UnboundRequest(String accountType) {
        this.accountType = accountType;
    }
}
