/*
 * Describes deposit options: a coinNum count and a list of SettingsBean entries, each pairing a
 * settingId with a depositCoinNum and a totalAmount.
 */
package com.dalretro.lanlinghui.entry.money;

import java.util.List;

public class DepositSettings {
    private int coinNum;
    private List<SettingsBean> settings;

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public List<SettingsBean> getSettings() {
        return settings;
    }

    public void setSettings(List<SettingsBean> settings) {
        this.settings = settings;
    }

    /**
     * Static nested, so entries can be created without a DepositSettings instance. DepositRequest
     * takes a settingId of the same name as its first constructor argument.
     */
    public static class SettingsBean {
        private int settingId;
        private int depositCoinNum;
        private int totalAmount;

        public int getSettingId() {
            return settingId;
        }

        public void setSettingId(int settingId) {
            this.settingId = settingId;
        }

        public int getDepositCoinNum() {
            return depositCoinNum;
        }

        public void setDepositCoinNum(int depositCoinNum) {
            this.depositCoinNum = depositCoinNum;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
