package com.ui.setting;

/**
 * One title (badge) of an account: its icon URL, its name and a line describing it.
 */
public class AccountTitleIconsBean {

    private String titleIcon;
    private String titleName;
    private String description;

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
