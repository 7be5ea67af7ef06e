/*
 * Groups a commodity id, a SKU id and a list status as public string fields that all start as
 * null.
 */
package com.dalretro.lanlinghui.entry.live.request;

public class GoodsActiveReq {
    /**
     * commodityId
     */
    public String commodityId;
    /**
     * skuId
     */
    public String skuId;
    public String liveListStatus;
}
