/*
 * Holds two state values as Strings, each stored and returned unchanged by its setter and getter;
 * both stay null until set, and no check limits which text they accept.
 */
package com.dalretro.lanlinghui.entry.my;

public class Permission {

    private String privacyState;
    private String shareState;

    public String getPrivacyState() {
        return privacyState;
    }

    public void setPrivacyState(String privacyState) {
        this.privacyState = privacyState;
    }

    public String getShareState() {
        return shareState;
    }

    public void setShareState(String shareState) {
        this.shareState = shareState;
    }
}
