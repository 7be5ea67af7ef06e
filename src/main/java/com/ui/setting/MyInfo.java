/*
 * Holds one user's profile as plain fields with matching getters and setters, and no checks or
 * conversion. Unset fields stay at the Java defaults: null for the strings and the title list, 0
 * for uid, majorTagId and creditScore, and false for the flags.
 */
package com.ui.setting;

import java.util.List;

/**
 * The signed-in user's own profile, as returned by the "my info" request. It is merged into the
 * stored CurrentInfo by CurrentInfoSetting.saveCurrentInfoFromBean.
 */
public class MyInfo {

    /**
     * A long, so ids beyond the int range are kept whole.
     */
    private long uid;
    private String nickname;
    private String signature;
    private String avatar;
    private String gender;
    /**
     * Kept as text exactly as received; no date format is parsed or enforced here.
     */
    private String birthDate;
    /**
     * Province, city and district are three separate strings, and no link between them is checked.
     */
    private String province;
    private String city;
    private String district;
    private boolean certificateStatus;
    private boolean forbidden;
    /**
     * Name and id of the user's major (field of expertise) tag.
     */
    private String majorName;
    /**
     * Paired with majorName, but the two are set separately and this class does not keep them in
     * step.
     */
    private int majorTagId;
    /**
     * True when the major tag is one the user typed in rather than one picked from the list.
     */
    private boolean customTag;
    /**
     * Stored as given; no range is enforced.
     */
    private int creditScore;
    /**
     * Each entry gives one title's icon, name and description; the list may be null or empty.
     */
    private List<AccountTitleIconsBean> accountTitles;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public boolean isCertificateStatus() {
        return certificateStatus;
    }

    public void setCertificateStatus(boolean certificateStatus) {
        this.certificateStatus = certificateStatus;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public int getMajorTagId() {
        return majorTagId;
    }

    public void setMajorTagId(int majorTagId) {
        this.majorTagId = majorTagId;
    }

    public boolean isCustomTag() {
        return customTag;
    }

    public void setCustomTag(boolean customTag) {
        this.customTag = customTag;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    public List<AccountTitleIconsBean> getAccountTitles() {
        // Returns the stored list itself, so changes made through it alter this object.
        return accountTitles;
    }

    public void setAccountTitles(List<AccountTitleIconsBean> accountTitles) {
        // Keeps the caller's list reference rather than a copy.
        this.accountTitles = accountTitles;
    }
}
