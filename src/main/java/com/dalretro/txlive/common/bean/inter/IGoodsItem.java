/*
 * A goods entry as the live list uses it: display text, active and speak flags, ids, and a live
 * status that can be changed.
 */
package com.dalretro.txlive.common.bean.inter;

public interface IGoodsItem {

    /**
     * Candidate values for the live status string.
     */
    String ACTIVARING = "ACTIVARING";
    String INACTIVATED = "INACTIVATED";
    String EXPLAINING = "EXPLAINING";


    String getName();

    String getprice();

    String getImg();

    boolean isSpeak();

    boolean isActive();

    String getLiveStatus();

    String getGoodsType();
    void setLiveStatus(String status);

    String getSkuId();

    String getGoodsId();
}
