/*
 * Collects profile edits to send: nickname, signature, avatar, birth date, gender and region
 * parts. Every field has a setter, but only nickname and signature can be read back, and any field
 * never set stays null.
 */
package com.dalretro.lanlinghui.entry.my.request;

import java.io.Serializable;

public class InfoRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nickname;
    private String signature;
    private String avatar;
    /**
     * Birth date, gender, province, city and district are plain strings; no format or range is
     * checked here.
     */
    private String birthDate;
    private String city;
    private String district;
    private String gender;
    private String province;

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
