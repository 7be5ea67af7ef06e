/*
 * Holds one certificate entry: an int id, name, picture, level and applyState strings, and an
 * invalidStatus flag, each with a getter and setter.
 */
package com.dalretro.lanlinghui.entry.my;

public class Certificates {

    private int certificateId;
    private String certificateName;
    private String certificatePicture;
    private String certificateLevel;
    /**
     * applyState is a free string; no set of allowed states is defined or enforced here.
     */
    private String applyState;
    /**
     * Kept apart from applyState, so a certificate can carry any state string and be flagged
     * invalid at the same time.
     */
    private boolean invalidStatus;

    public int getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(int certificateId) {
        this.certificateId = certificateId;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificatePicture() {
        return certificatePicture;
    }

    public void setCertificatePicture(String certificatePicture) {
        this.certificatePicture = certificatePicture;
    }

    public String getCertificateLevel() {
        return certificateLevel;
    }

    public void setCertificateLevel(String certificateLevel) {
        this.certificateLevel = certificateLevel;
    }

    public String getApplyState() {
        return applyState;
    }

    public void setApplyState(String applyState) {
        this.applyState = applyState;
    }

    public boolean isInvalidStatus() {
        return invalidStatus;
    }

    public void setInvalidStatus(boolean invalidStatus) {
        this.invalidStatus = invalidStatus;
    }
}
