/*
 * Holds one system notification: its content, description, icon name, link, type and push fields.
 * It also has open, read and one-line-overflow flags with setters, plus public isSelect and isShow
 * flags. Identity rests only on notifyId, so any instance with the same id, including one built by
 * the id-only constructor, matches it in lists and hash sets.
 */
package com.dalretro.lanlinghui.entry;

import java.util.Objects;
import java.io.Serializable;

public class SystemNotificationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String createTime;
    public boolean isSelect;
    public boolean isShow;
    private String linkUrl;
    private String notifyContent;
    private String notifyDescription;
    private String notifyIconName;
    /**
     * Boxed so that it can be null; the no-arg constructor leaves it null.
     */
    private Integer notifyId;
    private String notifyType;
    private String pushType;
    private int pushTypeId;
    private int urlCode;
    private int urlType;
    private boolean exceedOneLine;
    private boolean open;
    private boolean readStatus;

    /**
     * An id-only probe: equal to any notification with the same notifyId.
     */
    public SystemNotificationBean(Integer notifyId) {
        this.notifyId = notifyId;
    }

    public SystemNotificationBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public String getNotifyDescription() {
        return notifyDescription;
    }

    public String getNotifyIconName() {
        return notifyIconName;
    }

    public Integer getNotifyId() {
        return notifyId;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public String getPushType() {
        return pushType;
    }

    public int getUrlCode() {
        return urlCode;
    }

    public int getUrlType() {
        return urlType;
    }

    public boolean isExceedOneLine() {
        return exceedOneLine;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setExceedOneLine(boolean exceedOneLine) {
        this.exceedOneLine = exceedOneLine;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * readStatus, open and exceedOneLine are the only private fields that can be changed after
     * construction.
     */
    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Only notifyId is compared; content, flags and read state are ignored, and two instances
        // whose ids are both null are equal.
        return Objects.equals(notifyId, ((SystemNotificationBean) o).notifyId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field as equals, so equal objects share a hash; a null id hashes
        // to 0.
        return Objects.hashCode(notifyId);
    }

    public int getPushTypeId() {
        return pushTypeId;
    }
}
