/*
 * Describes one gift: its id, name, icon, coin count, animation type and effect GIF, all read-only
 * here.
 */
package com.dalretro.lanlinghui.entry.comment;

import java.io.Serializable;

public class LiveGift implements Serializable {

    private static final long serialVersionUID = 1L;

    private String animationType;
    /**
     * A plain int count of coins, 0 when absent; this class does no unit conversion.
     */
    private int coinNum;
    private String effectGif;
    private String giftIcon;
    private int giftId;
    private String giftName;

    public String getAnimationType() {
        return animationType;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public String getEffectGif() {
        return effectGif;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }
}
