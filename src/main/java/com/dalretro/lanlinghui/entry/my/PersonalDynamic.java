/*
 * Pairs two state strings with a list of DynamicBean records, storing each value as given with no
 * checks.
 */
package com.dalretro.lanlinghui.entry.my;

import com.dalretro.lanlinghui.entry.DynamicBean;

import java.util.List;

public class PersonalDynamic {

    private String privacyState;
    private String shareStatus;
    /**
     * Null until setRecord is called. getRecord hands back this same list, so adding to or
     * clearing it changes this object's contents.
     */
    private List<DynamicBean> record;

    public String getPrivacyState() {
        return privacyState;
    }

    public void setPrivacyState(String privacyState) {
        this.privacyState = privacyState;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public List<DynamicBean> getRecord() {
        return record;
    }

    public void setRecord(List<DynamicBean> record) {
        this.record = record;
    }
}
