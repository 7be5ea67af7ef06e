/*
 * Holds one boolean switch and one blacklist count. The switch reads false and the count 0 until
 * their setters run, and neither setter validates input.
 */
package com.dalretro.lanlinghui.entry.my;

public class Privacy {

    private boolean productionProtectSwitch;
    private int blacklistNum;

    public boolean isProductionProtectSwitch() {
        return productionProtectSwitch;
    }

    public void setProductionProtectSwitch(boolean productionProtectSwitch) {
        this.productionProtectSwitch = productionProtectSwitch;
    }

    public int getBlacklistNum() {
        return blacklistNum;
    }

    public void setBlacklistNum(int blacklistNum) {
        this.blacklistNum = blacklistNum;
    }
}
