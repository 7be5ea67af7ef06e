/*
 * Collects one account's profile for display: text fields such as nickname and signature, int
 * counts, boolean relationship and status flags, and two lists of AccountTitleIconsBean. Every
 * accessor only reads or writes its own field, so no value is derived from another and no field is
 * checked on set. Unset Strings and lists stay null, ints read 0 and booleans read false, so a
 * missing flag cannot be told apart from a false one.
 */
package com.dalretro.lanlinghui.entry.my;

import com.ui.setting.AccountTitleIconsBean;

import java.util.List;

public class PersonalInfo {

    private String nickname;
    /**
     * The counts are ints with no range check, so a negative or overflowing value passes through
     * as set.
     */
    private int fansNum;
    private String avatar;
    private String signature;
    private int videoNum;
    private int dynamicNum;
    private int learnVideoNum;
    private int followAccountNum;
    /**
     * followStatus, blackStatus and beBlackedStatus are independent flags. Setting one never
     * changes another, so any rule linking them lives with the caller.
     */
    private boolean followStatus;
    private String imId;
    private String levelIcon;
    /**
     * levelName is text here, while Level.LevelBean stores its levelName as an int.
     */
    private String levelName;
    /**
     * composerState and accountTag are free text, and this class enforces no set of allowed
     * values.
     */
    private String composerState;
    private boolean blackStatus;
    private boolean beBlackedStatus;
    private String uid;
    private boolean certificationStatus;
    private String accountTag;
    /**
     * The field name starts with is, so its getter is also named isOnLive and its setter is
     * setOnLive. JavaBeans-style property naming derived from these accessors gives onLive, not
     * isOnLive.
     */
    private boolean isOnLive;
    private String enterpriseTitleIcon;
    private String enterpriseTitleName;
    /**
     * accountTitleIcons and accountTitles share one element type but are separate lists. Each
     * getter returns the stored reference, so edits made through a getter change this object.
     */
    private List<AccountTitleIconsBean> accountTitleIcons;
    private List<AccountTitleIconsBean> accountTitles;
    private int favourNum;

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public int getLearnVideoNum() {
        return learnVideoNum;
    }

    public void setLearnVideoNum(int learnVideoNum) {
        this.learnVideoNum = learnVideoNum;
    }

    public int getFollowAccountNum() {
        return followAccountNum;
    }

    public void setFollowAccountNum(int followAccountNum) {
        this.followAccountNum = followAccountNum;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public List<AccountTitleIconsBean> getAccountTitleIcons() {
        return accountTitleIcons;
    }

    public void setAccountTitleIcons(List<AccountTitleIconsBean> accountTitleIcons) {
        this.accountTitleIcons = accountTitleIcons;
    }

    public List<AccountTitleIconsBean> getAccountTitles() {
        return accountTitles;
    }

    public void setAccountTitles(List<AccountTitleIconsBean> accountTitles) {
        this.accountTitles = accountTitles;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getComposerState() {
        return composerState;
    }

    public void setComposerState(String composerState) {
        this.composerState = composerState;
    }

    public boolean isBlackStatus() {
        return blackStatus;
    }

    public void setBlackStatus(boolean blackStatus) {
        this.blackStatus = blackStatus;
    }

    public boolean isBeBlackedStatus() {
        return beBlackedStatus;
    }

    public void setBeBlackedStatus(boolean beBlackedStatus) {
        this.beBlackedStatus = beBlackedStatus;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isOnLive() {
        return isOnLive;
    }

    public void setOnLive(boolean onLive) {
        // The parameter is named onLive, so the field can be assigned without this. Renaming the
        // parameter to isOnLive would shadow the field and make this line assign the parameter to
        // itself.
        isOnLive = onLive;
    }

    public boolean isCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(boolean certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public String getAccountTag() {
        return accountTag;
    }

    public void setAccountTag(String accountTag) {
        this.accountTag = accountTag;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }
}
