/*
 * Collects an enterprise certification submission: contact and company details, a verification
 * code, and two lists of files, one of licences and one of authorisation letters. The eleven
 * constructor values are final, and only the two file lists can be read back. Two picture strings
 * and a boolean flag are not set by the constructor. They stay null and false until their setters
 * are called, so code that needs them must call those setters after building the object.
 */
package com.dalretro.lanlinghui.entry.my.request;

import java.io.File;
import java.util.List;

public class CertificationEnterpriseRequest {

    /**
     * Every argument is assigned without checks. The file lists are stored by reference, not
     * copied, so later changes to a list the caller passed in will show through getLicenseList and
     * getLetterList.
     */
    public CertificationEnterpriseRequest(String enterpriseNickname, String realname, String phoneNumber, String phoneNumberAttribution, String email, String enterpriseRealname, String organizationType, String creditCode, String validateCode, List<File> licenseList, List<File> letterList) {
        this.enterpriseNickname = enterpriseNickname;
        this.realname = realname;
        this.phoneNumber = phoneNumber;
        this.phoneNumberAttribution = phoneNumberAttribution;
        this.email = email;
        this.enterpriseRealname = enterpriseRealname;
        this.organizationType = organizationType;
        this.creditCode = creditCode;
        this.validateCode = validateCode;
        this.licenseList = licenseList;
        this.letterList = letterList;
    }

    /**
     *昵称
     */
    private final String enterpriseNickname;
    /**
     *联系人姓名
     */
    private final String realname;
    /**
     *联系人电话
     */
    private final String phoneNumber;

    /**
     *账号归属地
     */
    private final String phoneNumberAttribution;
    /**
     *邮箱
     */
    private final String email;
    /**
     *企业真实名
     */
    private final String enterpriseRealname;

    /**
     *机构类型
     */
    private final String organizationType;

    /**
     *社会统一信用代码
     */
    private final String creditCode;
    /**
     *验证码
     */
    private final String validateCode;
    /**
     *营业执照
     */
    private final List<File> licenseList;
    /**
     *企业授权书
     */
    private final List<File> letterList;

    /**
     * Not part of the constructor; each stays null until its matching setter below runs.
     */
    private String businessLicensePictures;
    private String operatingLicensePictures;

    /**
     * Starts as false because it is a primitive default; only setCan changes it and isCan reads
     * it.
     */
    private boolean can;

    /**
     * Returns the same list instance the constructor received, which is null if the caller passed
     * null.
     */
    public List<File> getLicenseList() {
        return licenseList;
    }

    public List<File> getLetterList() {
        return letterList;
    }

    public void setBusinessLicensePictures(String businessLicensePictures) {
        this.businessLicensePictures = businessLicensePictures;
    }

    public void setOperatingLicensePictures(String operatingLicensePictures) {
        this.operatingLicensePictures = operatingLicensePictures;
    }

    public boolean isCan() {
        return can;
    }

    public void setCan(boolean can) {
        this.can = can;
    }
}
