/*
 * Holds identity-card data: the holder's name and number, plus one picture address for each side
 * of the card.
 */
package com.dalretro.lanlinghui.entry.my.request;

public class CertificationRequest {
    /**
      *身份证名字
      */
    private final String name;

    /**
     * 身份证号码
     */
    private final String idcard;

    /**
     * 身份证人像面
     */
    private final String idcardNormalPicture;

    /**
     * 身份证国徽面
     */
    private final String idcardReversePicture;

    /**
     * The picture arguments are address strings rather than files, and are stored unchanged in the
     * order given.
     */
    public CertificationRequest(String name, String idcard, String idcardNormalPicture, String idcardReversePicture) {
        this.name = name;
        this.idcard = idcard;
        this.idcardNormalPicture = idcardNormalPicture;
        this.idcardReversePicture = idcardReversePicture;
    }
}
