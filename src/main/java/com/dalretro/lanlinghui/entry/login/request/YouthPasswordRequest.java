/*
 * Holds the one password entered for youth mode, set once at construction with no getter.
 */
package com.dalretro.lanlinghui.entry.login.request;

/**
 * 青少年模式密码输入请求
 */
public class YouthPasswordRequest {

    private final String password;

    public YouthPasswordRequest(String password) {
        this.password = password;
    }
}
