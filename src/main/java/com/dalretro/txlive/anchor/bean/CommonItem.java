/*
 * Enumerates the entries of the more-options popup, each with a display label and an icon
 * resource. Labels are read through TCLive's context when the enum class is first loaded, so
 * TCLive.init must have run before any constant is touched. The text then stays as it was read at
 * that moment.
 */
package com.dalretro.txlive.anchor.bean;

import com.dalretro.txlive.R;
import com.dalretro.txlive.TCLive;

/**
 * Function: 更多弹框中相关子项信息
 */
public enum CommonItem {
    CAMERA_FLIP(TCLive.instance().getContext().getString(R.string.live_camera_flip), R.mipmap.live_more_change),
    GIFT(TCLive.instance().getContext().getString(R.string.live_gift), R.mipmap.broadcast_more_gift),
    SHARE(TCLive.instance().getContext().getString(R.string.live_share), R.mipmap.live_more_share),
    LIVE_MANAGER(TCLive.instance().getContext().getString(R.string.live_set_up), R.mipmap.live_more_set),
    VIDEO_SCALE(TCLive.instance().getContext().getString(R.string.live_zoom_mode), R.mipmap.broadcast_more_narrow),
    /**
     * The only constant built with a second icon.
     */
    NO_SHOW_GIFT(TCLive.instance().getContext().getString(R.string.live_shielding_gifts), R.mipmap.broadcast_more_gift,R.mipmap.live_gift),
    MIRROR(TCLive.instance().getContext().getString(R.string.live_image), R.mipmap.live_more_mirror);

    private final String name;
    private final int iconRes;
    /**
     * Left at 0 for every constant built with the two-argument constructor.
     */
    private int iconRes2;

    CommonItem(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }
    CommonItem(String name, int iconRes,int iconRes2) {
        this.name = name;
        this.iconRes = iconRes;
        this.iconRes2 = iconRes2;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIconRes2() {
        return iconRes2;
    }
}
