/*
 * Holds a verification result: a boolean status and the front and back ID-card picture strings.
 */
package com.dalretro.lanlinghui.entry.my;

import java.io.Serializable;

public class Certification implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean certificateStatus;
    private String idcardNormalPicture;
    private String idcardReversePicture;

    /**
     * A boolean getter with a get prefix, so callers use getCertificateStatus; there is no
     * isCertificateStatus.
     */
    public boolean getCertificateStatus() {
        return certificateStatus;
    }

    public String getIdcardNormalPicture() {
        return idcardNormalPicture;
    }

    public String getIdcardReversePicture() {
        return idcardReversePicture;
    }
}
