/*
 * Holds the data returned after a user logs in: token, phone number, IM credentials, account id
 * and mode flags, all as plain fields with getters and setters. The setters store values as given
 * and check nothing.
 */
package com.ui.setting;

/**
 * 用户登录后返回的对象
 */
public class LoginBean {


    private boolean newUser;  // 是否是新用户

    /**
     * The only field with a preset value: a bean that is never set reports a first login, while
     * newUser still reports false.
     */
    private boolean firstLogin = true;  // 是否首次登录

    /**
     * Null until set; this class does not check whether the token is empty or valid.
     */
    private String accessToken;

    private String phoneNumber;

    private String imId;  //IM的id

    /**
     * Kept separate from demandSig; each is read and written on its own.
     */
    private String sig;

    /**
     * 账户id
     */
    private int accountId;

    /*
     * 是否是青少年模式
     */
    private boolean youthMode;

    /*
      * 认证状态
      */
    private String composerState;

    /*
         *  帐号类型
         */
    private String accountType;

    /*
         * 独立主播sig
         */
    private String demandSig;



    /**
     * Plain accessors follow, each reading or writing exactly one field.
     */
    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public boolean isYouthMode() {
        return youthMode;
    }

    public void setYouthMode(boolean youthMode) {
        this.youthMode = youthMode;
    }

    public String getComposerState() {
        return composerState;
    }

    public void setComposerState(String composerState) {
        this.composerState = composerState;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getDemandSig() {
        return demandSig;
    }

    public void setDemandSig(String demandSig) {
        this.demandSig = demandSig;
    }


}
