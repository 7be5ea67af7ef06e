/*
 * Pairs a share target's label with an icon resource id.
 */
package com.dalretro.txlive.common.bean;

public class ShareItem {

    public String name;
    public int icon;

    public ShareItem(String name, int resId) {
        this.name = name;
        this.icon = resId;
    }
}
