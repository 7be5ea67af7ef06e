/*
 * Holds an applicant's real-name status, ID card picture references, real name, current and
 * minimum fan counts and a confirmFansNum flag, all as public fields. The class is Serializable.
 */
package com.dalretro.lanlinghui.entry.login;

import java.io.Serializable;

public class ApplyAnchorInfo implements Serializable {
    public boolean certificateStatus;//是否实名认证
    public String idcardNormalPicture;
    public String idcardReversePicture;
    public String realname;
    public int myFansNum;
    public int minFansNum;
    public boolean confirmFansNum;
}
