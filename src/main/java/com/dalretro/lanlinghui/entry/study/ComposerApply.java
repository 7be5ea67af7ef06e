/*
 * Read-only holder for a composer application's status, reject reason and create and update times.
 * All are strings, and no method here assigns them, so each stays null unless filled from outside.
 */
package com.dalretro.lanlinghui.entry.study;

import java.io.Serializable;

public class ComposerApply implements Serializable {

    private static final long serialVersionUID = 1L;

    private String applyStatus;
    private String createTime;
    private String rejectReason;
    private String updateTime;

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
