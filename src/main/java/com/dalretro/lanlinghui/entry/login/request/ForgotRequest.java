/*
 * Carries the phone number, verification code and new password for a forgotten-password reset; all
 * three are fixed at construction and the class offers no getters.
 */
package com.dalretro.lanlinghui.entry.login.request;

public class ForgotRequest {
    private final String phoneNumber;
    private final String validateCode;
    private final String newPassword;

    public ForgotRequest(String phoneNumber, String validateCode, String newPassword) {
        this.phoneNumber = phoneNumber;
        this.validateCode = validateCode;
        this.newPassword = newPassword;
    }
}
