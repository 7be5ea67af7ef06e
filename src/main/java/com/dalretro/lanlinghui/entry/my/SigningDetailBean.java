/*
 * Holds one agreement to sign: its integer id, name and content, and a signStatus kept as a
 * string. Callers therefore compare text values, not a boolean or enum.
 */
package com.dalretro.lanlinghui.entry.my;

import java.io.Serializable;

public class SigningDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String agreementContent;
    private int agreementId;
    private String agreementName;
    private String signStatus;

    public String getAgreementContent() {
        return agreementContent;
    }

    public int getAgreementId() {
        return agreementId;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public String getSignStatus() {
        return signStatus;
    }
}
