package com.dalretro.txlive.common.bean;

/**
 * Profile shown for a user inside a live room, together with that user's relation flags toward the
 * viewer.
 */
public class UserInfoBean {


    /**
     * nickname : 昵称
     * avatar : avatar
     * administratorStatus : true
     * muteStatus : true
     * followStatus : true
     * blackListStatus : true
     * followNum : 3
     * fansNum : 3
     * giftPriceSum : 100
     */

    public String nickname;
    public String avatar;
    public boolean administratorStatus;
    public boolean muteStatus;
    public boolean followStatus;
    public boolean blackListStatus;
    public int followNum;
    public int fansNum;
    /**
     * The gift total is an int here, while the ranking beans carry it as a String.
     */
    public int giftPriceSum;
}
