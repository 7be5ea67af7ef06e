/*
 * Holds the phone number, login method, login parameter and channel name for one login attempt,
 * all fixed at construction and never exposed by accessors in the class.
 */
package com.dalretro.lanlinghui.entry.login.request;

public class LoginRequest {

    private final String phoneNumber;
    private final String loginMethod;
    private final String loginParam;
    private final String channelName ;

    public LoginRequest(String phoneNumber, String loginMethod, String loginParam,String channelName) {
        this.phoneNumber = phoneNumber;
        this.loginMethod = loginMethod;
        this.loginParam = loginParam;
        this.channelName = channelName;
    }
}
