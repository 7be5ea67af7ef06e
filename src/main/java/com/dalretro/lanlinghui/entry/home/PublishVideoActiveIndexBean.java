/*
 * Holds an open flag, a time value kept as text beside an integer time type, remaining and
 * published counts, an amount and a list of rule strings, each behind a plain getter and setter.
 */
package com.dalretro.lanlinghui.entry.home;

import java.util.List;

public class PublishVideoActiveIndexBean {

    private boolean openStatus;
    /**
     * timeCount is a String while timeType is an int, and nothing here ties the text format to the
     * type value.
     */
    private String timeCount;
    /**
     * remainCount and publishCount are separate ints, and nothing here keeps either one
     * non-negative or relates them to each other.
     */
    private int remainCount;
    private int publishCount;
    private int amount;
    private int timeType;
    private List<String> rules;

    public String getTimeCount() {
        return timeCount;
    }

    public void setTimeCount(String timeCount) {
        this.timeCount = timeCount;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }
}
