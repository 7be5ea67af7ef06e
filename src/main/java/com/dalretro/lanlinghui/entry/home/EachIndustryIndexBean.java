/*
 * Holds an open flag, an integer apply status, an image string and two integer sizes, each behind
 * a getter and setter that store the value unchecked.
 */
package com.dalretro.lanlinghui.entry.home;

public class EachIndustryIndexBean {

    private boolean openStatus;
    /**
     * This is a plain int with no range defined here. It reads 0 until set, so a 0 cannot be told
     * apart from a missing value.
     */
    private int applyStatus;
    private String activityImg;
    /**
     * Width and height are independent ints, and nothing here keeps them positive.
     */
    private int width;
    private int height;

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
