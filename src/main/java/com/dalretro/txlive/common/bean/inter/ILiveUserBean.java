/*
 * Display data for one room user; the gift count is a string.
 */
package com.dalretro.txlive.common.bean.inter;

public interface ILiveUserBean {

    String getUserAvatar();

    int getUserId();

    String getNickName();

    String getGiftNum();

    String getIntro();
}
