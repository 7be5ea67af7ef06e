/*
 * Holds one medal: its integer id, name, icon, description, a creation time kept as a plain
 * string, and a showStatus flag. All are read-only, so the flag cannot be changed through this
 * class.
 */
package com.dalretro.lanlinghui.entry.my;

import java.io.Serializable;

public class MedalBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String createTime;
    private String description;
    private String titleIcon;
    private int titleId;
    private String titleName;
    private boolean showStatus;

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public int getTitleId() {
        return titleId;
    }

    public String getTitleName() {
        return titleName;
    }

    public boolean isShowStatus() {
        return showStatus;
    }
}
