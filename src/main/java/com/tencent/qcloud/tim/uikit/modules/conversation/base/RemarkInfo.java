package com.tencent.qcloud.tim.uikit.modules.conversation.base;

/**
 * A remark (display name) the current user gave the IM user imId.
 */
public class RemarkInfo {

    private final String imId;
    private final String remark;

    public RemarkInfo(String imId, String remark) {
        this.imId = imId;
        this.remark = remark;
    }

    public String getImId() {
        return imId;
    }

    public String getRemark() {
        return remark;
    }
}
