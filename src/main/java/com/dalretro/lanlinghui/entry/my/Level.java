/*
 * Groups four parts of one response: account info, a breakdown of yesterday's added integral, and
 * two level-style records, each held in its own static nested class. The outer object only stores
 * references. Each getter returns the stored object itself and each setter replaces it, so a
 * caller who edits a returned part also edits this Level. Unset parts stay null and unset int
 * fields read 0, so readers must check the parts before use.
 */
package com.dalretro.lanlinghui.entry.my;

public class Level {

    private AccountInfoBean accountInfo;
    private YesterdayAddBean yesterdayAdd;
    private LevelBean level;
    /**
     * Has the same field set as level but its own type, so a LevelBean cannot be stored here
     * without copying its values across.
     */
    private CertificateBean certificate;

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public YesterdayAddBean getYesterdayAdd() {
        return yesterdayAdd;
    }

    public void setYesterdayAdd(YesterdayAddBean yesterdayAdd) {
        this.yesterdayAdd = yesterdayAdd;
    }

    public LevelBean getLevel() {
        return level;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public CertificateBean getCertificate() {
        return certificate;
    }

    public void setCertificate(CertificateBean certificate) {
        this.certificate = certificate;
    }

    /**
     * Profile and score summary. yesterdayAddIntegral is kept as its own field, and nothing here
     * ties it to the per-source values in YesterdayAddBean.
     */
    public static class AccountInfoBean {

        private String nickname;
        private String avatar;
        /**
         * Plain int, so values past Integer.MAX_VALUE cannot be held, and nothing in this class
         * clamps or checks the range.
         */
        private int integral;
        private String levelIcon;
        private int yesterdayAddIntegral;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public int getYesterdayAddIntegral() {
            return yesterdayAddIntegral;
        }

        public void setYesterdayAddIntegral(int yesterdayAddIntegral) {
            this.yesterdayAddIntegral = yesterdayAddIntegral;
        }
    }

    /**
     * Four separate integral counts by source. No method here totals them, so any sum is left to
     * the caller.
     */
    public static class YesterdayAddBean {

        private int fansIntegral;
        private int productionIntegral;
        private int beanIntegral;
        private int favourIntegral;

        public int getFansIntegral() {
            return fansIntegral;
        }

        public void setFansIntegral(int fansIntegral) {
            this.fansIntegral = fansIntegral;
        }

        public int getProductionIntegral() {
            return productionIntegral;
        }

        public void setProductionIntegral(int productionIntegral) {
            this.productionIntegral = productionIntegral;
        }

        public int getBeanIntegral() {
            return beanIntegral;
        }

        public void setBeanIntegral(int beanIntegral) {
            this.beanIntegral = beanIntegral;
        }

        public int getFavourIntegral() {
            return favourIntegral;
        }

        public void setFavourIntegral(int favourIntegral) {
            this.favourIntegral = favourIntegral;
        }
    }

    /**
     * All three fields are ints, including levelName, which LevelExplain and PersonalInfo hold as
     * a String; converting between them needs an explicit parse or format.
     */
    public static class LevelBean {

        private int levelName;
        private int videoIncomeRate;
        private int liveIncomeRate;

        public int getLevelName() {
            return levelName;
        }

        public void setLevelName(int levelName) {
            this.levelName = levelName;
        }

        public int getVideoIncomeRate() {
            return videoIncomeRate;
        }

        public void setVideoIncomeRate(int videoIncomeRate) {
            this.videoIncomeRate = videoIncomeRate;
        }

        public int getLiveIncomeRate() {
            return liveIncomeRate;
        }

        public void setLiveIncomeRate(int liveIncomeRate) {
            this.liveIncomeRate = liveIncomeRate;
        }
    }

    /**
     * Matches LevelBean field for field, yet it is a distinct type with no shared parent beyond
     * Object, so a change to one class is not seen by the other.
     */
    public static class CertificateBean {

        private int levelName;
        private int videoIncomeRate;
        private int liveIncomeRate;

        public int getLevelName() {
            return levelName;
        }

        public void setLevelName(int levelName) {
            this.levelName = levelName;
        }

        public int getVideoIncomeRate() {
            return videoIncomeRate;
        }

        public void setVideoIncomeRate(int videoIncomeRate) {
            this.videoIncomeRate = videoIncomeRate;
        }

        public int getLiveIncomeRate() {
            return liveIncomeRate;
        }

        public void setLiveIncomeRate(int liveIncomeRate) {
            this.liveIncomeRate = liveIncomeRate;
        }
    }
}
