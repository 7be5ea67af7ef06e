/*
 * Holds one wallet snapshot: coin, bean and balance counts, several income and reward amounts, a
 * withdraw flag, and a set of withdraw limits and counters. The first group is private, with a
 * getter and setter pair for each field. The second group is public fields that callers read and
 * write directly.
 */
package com.dalretro.lanlinghui.entry.money;

public class Wallet {

    private int coinNum;
    private int beanNum;
    /**
     * Read through isWithdrawStatus rather than a get-prefixed getter, which is the JavaBeans form
     * for a boolean property.
     */
    private boolean withdrawStatus;
    private int creativeRewardAmount;
    private int learnVideoPublishRewardAmount;
    private int faqRewardAmount;
    private int liveIncomeAmount;
    private int learnVideoRewardIncomeAmount;
    private int balance;

    /**
     * Public with no accessors, so callers read and assign these eleven fields directly. Nothing
     * here checks them against each other, for example todayWithdrawCount against dayWithdrawNum.
     */
    public int curEnterpriseMonthWithdrawNum;
    public int dayWithdrawNum;
    public int dayWithdrawUpperAmount;
    public int eachWithdrawLowerAmount;
    public int enterpriseMonthApplyWithdrawEndDay;
    /**
     * The apply window is kept twice, as an int day and as a String time, for both start and end.
     * This class never combines the two.
     */
    public String enterpriseMonthApplyWithdrawEndTime;
    public int enterpriseMonthApplyWithdrawStartDay;
    public String enterpriseMonthApplyWithdrawStartTime;
    public int enterpriseMonthWithdrawNum;
    public int enterpriseWithdrawLowerAmount;
    public int todayWithdrawCount;

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public int getBeanNum() {
        return beanNum;
    }

    public void setBeanNum(int beanNum) {
        this.beanNum = beanNum;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getLiveIncomeAmount() {
        return liveIncomeAmount;
    }

    public void setLiveIncomeAmount(int liveIncomeAmount) {
        this.liveIncomeAmount = liveIncomeAmount;
    }

    public int getLearnVideoRewardIncomeAmount() {
        return learnVideoRewardIncomeAmount;
    }

    public void setLearnVideoRewardIncomeAmount(int learnVideoRewardIncomeAmount) {
        this.learnVideoRewardIncomeAmount = learnVideoRewardIncomeAmount;
    }

    public int getCreativeRewardAmount() {
        return creativeRewardAmount;
    }

    public void setCreativeRewardAmount(int creativeRewardAmount) {
        this.creativeRewardAmount = creativeRewardAmount;
    }

    public int getLearnVideoPublishRewardAmount() {
        return learnVideoPublishRewardAmount;
    }

    public void setLearnVideoPublishRewardAmount(int learnVideoPublishRewardAmount) {
        this.learnVideoPublishRewardAmount = learnVideoPublishRewardAmount;
    }

    public int getFaqRewardAmount() {
        return faqRewardAmount;
    }

    public void setFaqRewardAmount(int faqRewardAmount) {
        this.faqRewardAmount = faqRewardAmount;
    }

    public boolean isWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(boolean withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }
}
