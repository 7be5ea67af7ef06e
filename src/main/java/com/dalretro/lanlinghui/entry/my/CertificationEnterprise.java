/*
 * Holds an enterprise verification record as public fields with no methods: account id, contact
 * details, enterprise names, credit code, expiry date, license picture strings, status and reject
 * reason.
 */
package com.dalretro.lanlinghui.entry.my;

public class CertificationEnterprise {


     public int accountId;
     public String   realname     ;
     public String   phoneNumber  ;
     public String   email        ;
     public String   enterpriseRealname  ;
     public String   enterpriseNickname  ;
     public String   certificateTime ;
     public String   creditCode      ;
     public String   expireDate;
    public   String   businessLicensePictures;
    public   String   operatingLicensePictures;
    public   String   certificateStatus;
    public   String   rejectReason;

    public  String   phoneNumberAttribution;
    public  String   organizationType;
}
