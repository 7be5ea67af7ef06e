/*
 * Pairs the old and new password for a password change; both are fixed at construction and cannot
 * be read back through the class.
 */
package com.dalretro.lanlinghui.entry.login.request;

public class ModifyRequest {

    private final String oldPassword;
    private final String newPassword;

    public ModifyRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
