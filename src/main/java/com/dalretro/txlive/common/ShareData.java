/*
 * Process-wide holder of live-room flags for the current user: mute, gift display, anchor role and
 * manager role. Callers reach one lazily created instance through getInstance, then read or write
 * the flags directly. Nothing stores the flags outside memory.
 */
package com.dalretro.txlive.common;

public class ShareData {

    private static ShareData mInstance;
    private boolean isMute = false;
    private boolean showGift;
    private boolean isAnchor; //是否是主播  否则是观众
    private boolean isManager;

    public static ShareData getInstance() {
        if (mInstance == null) {
            synchronized (ShareData.class) {
                if (mInstance == null) {
                    mInstance = new ShareData();
                }
            }
        }
        return mInstance;
    }


    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    /**
     * This also copies the anchor flag into the manager flag. If the two must differ, call
     * setManager after this method.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
        isManager = isAnchor;
    }

    public boolean isShowGift() {
        return showGift;
    }

    public void setShowGift(boolean showGift) {
        this.showGift = showGift;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }
}
