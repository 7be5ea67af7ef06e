package com.dalretro.lanlinghui.entry;

import com.dalretro.lanlinghui.ext.Wxbody;
import java.io.Serializable;

public class MoneyPayResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Alipay: the signed order string.
     */
    private String signStr;
    /**
     * WeChat Pay: the signed order fields.
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timestamp;
    private String sign;

    public String getSignStr() {
        return signStr;
    }

    /**
     * The WeChat Pay part of this result, for payWx.
     */
    public Wxbody toWxBody() {
        return new Wxbody(appId, partnerId, prepayId, packageValue, nonceStr, timestamp, sign);
    }
}
