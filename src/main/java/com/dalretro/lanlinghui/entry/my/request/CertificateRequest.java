/*
 * Immutable holder for one certificate's name, picture address, level and number, all set once
 * when the object is created and never changed afterwards.
 */
package com.dalretro.lanlinghui.entry.my.request;

public class CertificateRequest {
    /**
    证书名称
     */
    private final String certificateName;

    /**
     图片地址
     */
    private final String certificatePicture;

    /**
    证书等级
     */
    private final String certificateLevel;

    /**
     证书编号
     */
    private final String certificateNo;

    /**
     * Each argument is stored exactly as given, with no null, empty or format checks.
     */
    public CertificateRequest(String certificateName, String certificatePicture, String certificateLevel, String certificateNo) {
        this.certificateName = certificateName;
        this.certificatePicture = certificatePicture;
        this.certificateLevel = certificateLevel;
        this.certificateNo = certificateNo;
    }
}
