package com.tencent.qcloud.tim.uikit.modules.chat.base;

/**
 * 禁言成员对象
 */
public class RoomMuteBean {


}
