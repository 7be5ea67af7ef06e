/*
 * Pairs a phone number with a login parameter; both are final and set only by the constructor.
 */
package com.dalretro.lanlinghui.entry.my.request;

public class PhoneRequest {

    public PhoneRequest(String phoneNumber, String loginParam) {
        this.phoneNumber = phoneNumber;
        this.loginParam = loginParam;
    }

    private final String phoneNumber;

    private final String loginParam;
}
