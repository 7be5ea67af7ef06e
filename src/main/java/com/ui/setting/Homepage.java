/*
 * Holds one user's profile as plain mutable fields: counts, level, identity, certification, credit
 * and title data. Each field has a getter and setter that store and return the value as given,
 * with no checks or conversions. Strings and lists stay null and numbers stay 0 until set. No
 * field depends on another.
 */
package com.ui.setting;

import java.util.List;

public class Homepage {

    /**
     * Stays 0 until set, so an unset id cannot be told apart from a real id of 0.
     */
    private int accountId;
    private String nickname;
    private int fansNum;
    private String avatar;
    /**
     * Follow, fan and favour counts are independent ints; nothing here keeps them consistent with
     * any list of users.
     */
    private int followNum;
    private int favourNum;
    private String levelName;
    private String levelIcon;
    private String signature;
    /**
     * Gender, region and the status fields below are free-form strings, so the class accepts any
     * value and compares nothing against a fixed set.
     */
    private String gender;
    private String region;
    private String composerState;
    /**
     * The coin count and the balance are separate ints; nothing here converts one into the other.
     */
    private int coinNum;
    private int balance;
    private String certificateLevel;
    /**
     * Defaults to false until set, independent of the certificateLevel string above.
     */
    private boolean certificateStatus;
    private String sig;
    /**
     * Stored next to sig, but the two are set separately and nothing here checks that they belong
     * together.
     */
    private String imId;  //IM的id
    /**
     * Kept as a string rather than a boolean, unlike chatStatus and the other flags that follow.
     */
    private String freezeStatus;
    private boolean chatStatus;
    private boolean firstLiveStatus; // 是否首次开播


    /**
     * This limit, the one for the lyricist application and creditScore are stored side by side. No
     * comparison between them happens in this class.
     */
    private int limitCreateGroupCreditScore;  // 创建公会
    private int creditScore; // 信誉积分
    private  int limitComposerApplyCreditScore; // 成为词人
    /**
     * The honour icon and the title name are set separately, so either one may be present without
     * the other.
     */
    private String enterpriseTitleIcon; // 荣誉标签
    private String enterpriseTitleName;

    /**
     * Both title lists use the same element type but are distinct fields, and each has its own
     * accessors.
     */
    private List<AccountTitleIconsBean> accountTitleIcons;
    private List<AccountTitleIconsBean> accountTitles;

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object's data.
     */
    public List<AccountTitleIconsBean> getAccountTitleIcons() {
        return accountTitleIcons;
    }

    /**
     * Keeps the reference it is given rather than a copy, and accepts null.
     */
    public void setAccountTitleIcons(List<AccountTitleIconsBean> accountTitleIcons) {
        this.accountTitleIcons = accountTitleIcons;
    }

    public List<AccountTitleIconsBean> getAccountTitles() {
        return accountTitles;
    }

    public void setAccountTitles(List<AccountTitleIconsBean> accountTitles) {
        this.accountTitles = accountTitles;
    }

    public int getLimitCreateGroupCreditScore() {
        return limitCreateGroupCreditScore;
    }

    public void setLimitCreateGroupCreditScore(int limitCreateGroupCreditScore) {
        this.limitCreateGroupCreditScore = limitCreateGroupCreditScore;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    public int getLimitComposerApplyCreditScore() {
        return limitComposerApplyCreditScore;
    }

    public void setLimitComposerApplyCreditScore(int limitComposerApplyCreditScore) {
        this.limitComposerApplyCreditScore = limitComposerApplyCreditScore;
    }

    public String getEnterpriseTitleIcon() {
        return enterpriseTitleIcon;
    }

    public void setEnterpriseTitleIcon(String enterpriseTitleIcon) {
        this.enterpriseTitleIcon = enterpriseTitleIcon;
    }

    public String getEnterpriseTitleName() {
        return enterpriseTitleName;
    }

    public void setEnterpriseTitleName(String enterpriseTitleName) {
        this.enterpriseTitleName = enterpriseTitleName;
    }

    /**
     * Plain accessors from here to the end, each reading or writing exactly one field with no side
     * effects.
     */
    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getComposerState() {
        return composerState;
    }

    public void setComposerState(String composerState) {
        this.composerState = composerState;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getCertificateLevel() {
        return certificateLevel;
    }

    public void setCertificateLevel(String certificateLevel) {
        this.certificateLevel = certificateLevel;
    }

    public boolean isCertificateStatus() {
        return certificateStatus;
    }

    public void setCertificateStatus(boolean certificateStatus) {
        this.certificateStatus = certificateStatus;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getFreezeStatus() {
        return freezeStatus;
    }

    public void setFreezeStatus(String freezeStatus) {
        this.freezeStatus = freezeStatus;
    }

    public boolean isChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(boolean chatStatus) {
        this.chatStatus = chatStatus;
    }

    public boolean isFirstLiveStatus() {
        return firstLiveStatus;
    }

    public void setFirstLiveStatus(boolean firstLiveStatus) {
        this.firstLiveStatus = firstLiveStatus;
    }
}
