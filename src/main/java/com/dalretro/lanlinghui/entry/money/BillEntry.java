/*
 * One bill row for a multi-type list: getItemType returns the itemType field, which decides how
 * the row is shown. The constants name the available type codes. The BeanRecord constructor sets
 * BILL_BEAN and keeps the record; every other field is a plain mutable value with a getter and
 * setter. Which fields carry data depends on who fills the entry, since nothing here checks them
 * against the type.
 */
package com.dalretro.lanlinghui.entry.money;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillEntry implements MultiItemEntity {
    /**
     * Every other code in this class is 0 or above, so -1 stands apart from all of them.
     */
    public static final int BILL_ALL = -1;
    public static final int BILL_BALANCE = 0;
    public static final int BILL_PAY = 1;
    public static final int BILL_COIN = 2;
    public static final int BILL_LIVE = 3;
    public static final int BILL_REWARD = 4;
    public static final int BILL_CREATIVE = 5;
    public static final int BILL_BEAN = 6;//蓝豆界面
    public static final int BILL_WITHDRAWAL = 7;
    public static final int BILL_PUBLISH_VIDEO = 8;
    public static final int BILL_VIDEO_NUM = 9;
    public static final int BILL_QUESTION_ANSWER = 10;
    public static final int BILL_ACTIVE = 11;
    /**
     * No constant takes 12 to 18, so the jump from 11 to 19 leaves those codes free of any clash
     * within this class.
     */
    public static final int BILL_COIN_RECHARGE = 19;

    /**
     * Income filters start at 20, outlay filters at 30 and blue coin filters at 40, so the tens
     * digit gives the group: 23 is the activity income filter and 33 the activity outlay filter.
     */
    public static final int BILL_ALL_INCOME = 20;
    public static final int BILL_VIDEO_INCOME = 21;
    public static final int BILL_QUESTION_INCOME = 22;
    public static final int BILL_ACTIVE_INCOME = 23;
    public static final int BILL_LIVE_INCOME = 24;


    public static final int BILL_ALL_OUTLAY = 30;
    public static final int BILL_VIDEO_OUTLAY = 31;
    public static final int BILL_QUESTION_OUTLAY = 32;
    public static final int BILL_ACTIVE_OUTLAY = 33;
    public static final int BILL_LIVE_OUTLAY = 34;

    public static final int BLUE_COIN_ALL = 40;//全部
    public static final int BLUE_COIN_VIDEO_REWARD = 41;//视频打赏
    public static final int BLUE_COIN_RECHARGE = 42;//蓝币充值
    public static final int BLUE_COIN_LIVE_REWARD = 43;//直播打赏
    public static final int BLUE_COIN_QUESTION = 44;//问答


    /**
     * Public and non-final, so it can be assigned directly as well as through setItemType; a
     * default-constructed entry reads 0, which equals BILL_BALANCE.
     */
    public int itemType;
    private int amount;
    private int changeAmount;
    private String detailType;
    private String detailTypeValue;
    private String createTime;
    private int curAmount;
    /**
     * Non-null only for entries built from a BeanRecord; there is no setter, so that constructor
     * is the only way to attach one.
     */
    private BillBean.BeanRecord beanRecord;
    private int iconIndex;

    private String orderType;
    private int detailId;

    private int withdrawAmount;
    private String activityName;
    private String remark;


    /**
     * Leaves every field at its Java default, so ints read 0 and strings and beanRecord read null.
     */
    public BillEntry() {
    }

    public BillEntry(BillBean.BeanRecord beanRecord) {
        this.beanRecord = beanRecord;
        this.itemType = BILL_BEAN;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(int changeAmount) {
        this.changeAmount = changeAmount;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getDetailTypeValue() {
        return detailTypeValue;
    }

    public void setDetailTypeValue(String detailTypeValue) {
        this.detailTypeValue = detailTypeValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCurAmount() {
        return curAmount;
    }

    public void setCurAmount(int curAmount) {
        this.curAmount = curAmount;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public int getIconIndex() {
        return iconIndex;
    }

    public void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public BillBean.BeanRecord getBeanRecord() {
        return beanRecord;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
