/*
 * Carries a phone rebinding: a validate code, the new phone number and a separate code for that
 * new number, all fixed at construction.
 */
package com.dalretro.lanlinghui.entry.login.request;

public class ReboundRequest {

    private final String validateCode;
    private final String newPhoneNumber;
    private final String newPhoneValidateCode;

    public ReboundRequest(String validateCode, String newPhoneNumber, String newPhoneValidateCode) {
        this.validateCode = validateCode;
        this.newPhoneNumber = newPhoneNumber;
        this.newPhoneValidateCode = newPhoneValidateCode;
    }
}
