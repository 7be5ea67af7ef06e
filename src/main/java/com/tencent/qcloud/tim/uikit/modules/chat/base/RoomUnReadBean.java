package com.tencent.qcloud.tim.uikit.modules.chat.base;

/**
 * 未读成员集合对象
 */
public class RoomUnReadBean {


}
