/*
 * Holds the password for a youth-mode reset, set once at construction with no getter.
 */
package com.dalretro.lanlinghui.entry.login.request;

/**
 * 青少年模式密码重置请求
 */
public class YouthResetRequest {

    private final String password;

    public YouthResetRequest(String password) {
        this.password = password;
    }
}
