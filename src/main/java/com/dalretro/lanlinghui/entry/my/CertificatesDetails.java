/*
 * Holds the detail view of one certificate application. It has the same name, state, level and
 * picture strings as Certificates, plus a reject reason, an applicant, and create and update
 * times. Every field is a String with a plain getter and setter. There is no id field, so the
 * record alone does not say which certificate it belongs to.
 */
package com.dalretro.lanlinghui.entry.my;

public class CertificatesDetails {
    private String certificateName;
    private String applyState;
    private String certificateLevel;
    private String certificatePicture;
    private String rejectReason;
    private String applyPerson;
    /**
     * Both times are kept as raw strings, and nothing here parses them or checks the order of
     * createTime and updateTime.
     */
    private String updateTime;
    private String createTime;

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getApplyState() {
        return applyState;
    }

    public void setApplyState(String applyState) {
        this.applyState = applyState;
    }

    public String getCertificateLevel() {
        return certificateLevel;
    }

    public void setCertificateLevel(String certificateLevel) {
        this.certificateLevel = certificateLevel;
    }

    public String getCertificatePicture() {
        return certificatePicture;
    }

    public void setCertificatePicture(String certificatePicture) {
        this.certificatePicture = certificatePicture;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getApplyPerson() {
        return applyPerson;
    }

    public void setApplyPerson(String applyPerson) {
        this.applyPerson = applyPerson;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


}
