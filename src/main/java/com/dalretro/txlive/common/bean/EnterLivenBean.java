package com.dalretro.txlive.common.bean;

import java.util.List;

/**
 * Room state returned when entering a live room. Field names mirror the sample keys above.
 */
public class EnterLivenBean {


    /**
     * anchorId : 1
     * administratorStatus : true
     * avatar : avatar
     * nickname : nickname
     * followStatus : true
     * groupId : groupid
     * liveId : liveid
     * playUrl : playurl
     * rtmpUrl : rtmpurl
     * hint : enjoy your time
     * onlineNum : 0
     * giftPrice : 0
     * watchPeopleNum : 0
     */

    public int anchorId;
    public boolean administratorStatus;
    public String avatar;
    public String nickname;
    public boolean followStatus;
    public boolean muteStatus;
    public String groupId;
    /**
     * The pull URL and push URL are held separately.
     */
    public String liveId;
    public String playUrl;
    public String rtmpUrl;
    public String hint;
    public int onlineNum;
    public int giftPrice;
    public int watchPeopleNum;

    public int hintDuration;


    public String liveType;
    public String streamState;

    public List<LiveListBean> liveList;

    /**
     * One goods entry in the room. Its liveListStatus holds strings such as INACTIVATED, matching
     * the constants on IGoodsItem.
     */
    public static class LiveListBean {
        /**
         * commodityName : 商品名称
         * salePrice : 0
         * commodityPicture : 商品图片
         * activateStatus : true
         * commodityId : 3
         * skuId : 3
         * liveListStatus : INACTIVATED
         * saleStatus  : true
         */

        public String commodityName;
        /**
         * This is an int, while IGoodsItem exposes the price as a String.
         */
        public int salePrice;
        public String commodityPicture;
        public boolean activateStatus;
        public boolean explainStatus;
        public int commodityId;
        public int skuId;
        public String liveListStatus;
        public String attributesCombination;

        public boolean saleStatus;
    }
}
