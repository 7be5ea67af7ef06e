/*
 * Data holder for one page of a gift ranking: a total count and a list of records. Each record
 * gives a user's accumulated gift value, avatar, nickname and account id.
 */
package com.dalretro.txlive.common.bean;

import java.util.List;

public class LiveRankBean {

    /**
     * totalNum : 5
     * records : [{"giftPriceSum":"10","avatar":"avatar","nickname":"nickname","accountId":0},{"giftPriceSum":"10","avatar":"avatar","nickname":"nickname","accountId":0},{"giftPriceSum":"10","avatar":"avatar","nickname":"nickname","accountId":0},{"giftPriceSum":"10","avatar":"avatar","nickname":"nickname","accountId":0},{"giftPriceSum":"10","avatar":"avatar","nickname":"nickname","accountId":0}]
     */

    public String totalNum;
    /**
     * totalNum and giftPriceSum are strings, so numeric comparison or sorting must parse them
     * first.
     */
    public List<RecordsBean> records;

    public static class RecordsBean {
        /**
         * giftPriceSum : 10
         * avatar : avatar
         * nickname : nickname
         * accountId : 0
         */

        public String giftPriceSum;
        public String avatar;
        public String nickname;
        public int accountId;
    }
}
