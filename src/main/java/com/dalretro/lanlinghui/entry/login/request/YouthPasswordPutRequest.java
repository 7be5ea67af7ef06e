/*
 * Pairs old and new youth-mode passwords for a change; both are final, so each attempt needs a new
 * request object.
 */
package com.dalretro.lanlinghui.entry.login.request;

/**
 * 青少年密码变更请求
 */
public class YouthPasswordPutRequest {

    private final String oldPassword;
    private final String newPassword;

    public YouthPasswordPutRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
