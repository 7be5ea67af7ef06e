/*
 * Summarizes an account's security settings: a phone number, three linked-account pairs, pay
 * password and certification states, and a freeze state. Each accessor reads or writes only its
 * own field with no validation, so values come back exactly as set.
 */
package com.dalretro.lanlinghui.entry.my;

public class Security {

    private String phoneNumber;
    /**
     * Each linked account is a boolean status plus a nickname String. The two are set separately,
     * so a nickname may remain while the status is false.
     */
    private boolean wxStatus;
    private String wxNickname;
    private boolean qqStatus;
    private String qqNickname;
    private boolean aliStatus;
    private String aliNickname;
    private boolean payPasswordStatus;
    /**
     * Personal certification is a boolean, but enterprise certification is a String, so the
     * enterprise case can carry more than two states and is compared as text.
     */
    private boolean personallyCertificationStatus;
    private String enterpriseCertificationStatus;
    /**
     * A long that reads 0 until set. No unit is stated here, and nothing links it to
     * enterpriseCertificationStatus.
     */
    private long enterpriseCertificationRejectTime;
    /**
     * Held as a String rather than a boolean, so callers compare text and must handle null before
     * use.
     */
    private String freezeStatus;


    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(boolean wxStatus) {
        this.wxStatus = wxStatus;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    public boolean isQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(boolean qqStatus) {
        this.qqStatus = qqStatus;
    }

    public String getQqNickname() {
        return qqNickname;
    }

    public void setQqNickname(String qqNickname) {
        this.qqNickname = qqNickname;
    }

    public boolean isAliStatus() {
        return aliStatus;
    }

    public void setAliStatus(boolean aliStatus) {
        this.aliStatus = aliStatus;
    }

    public String getAliNickname() {
        return aliNickname;
    }

    public void setAliNickname(String aliNickname) {
        this.aliNickname = aliNickname;
    }

    public boolean isPayPasswordStatus() {
        return payPasswordStatus;
    }

    public void setPayPasswordStatus(boolean payPasswordStatus) {
        this.payPasswordStatus = payPasswordStatus;
    }

    public boolean isPersonallyCertificationStatus() {
        return personallyCertificationStatus;
    }

    public void setPersonallyCertificationStatus(boolean personallyCertificationStatus) {
        this.personallyCertificationStatus = personallyCertificationStatus;
    }

    public String getEnterpriseCertificationStatus() {
        return enterpriseCertificationStatus;
    }

    public void setEnterpriseCertificationStatus(String enterpriseCertificationStatus) {
        this.enterpriseCertificationStatus = enterpriseCertificationStatus;
    }

    public long getEnterpriseCertificationRejectTime() {
        return enterpriseCertificationRejectTime;
    }

    public void setEnterpriseCertificationRejectTime(long enterpriseCertificationRejectTime) {
        this.enterpriseCertificationRejectTime = enterpriseCertificationRejectTime;
    }

    public String getFreezeStatus() {
        return freezeStatus;
    }

    public void setFreezeStatus(String freezeStatus) {
        this.freezeStatus = freezeStatus;
    }
}
