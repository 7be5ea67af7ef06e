package com.dalretro.shortvideo.module.record.bean;

import com.tencent.liteav.demo.beauty.model.ItemInfo;

/**
 * A beauty item of the recording screen's beauty panel with the app's own name and icon; its type
 * and level (ItemInfo) are what the beauty module applies.
 */
public class VideoEffect extends ItemInfo {
    private final String name;
    private final int iconRes;

    public VideoEffect(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
