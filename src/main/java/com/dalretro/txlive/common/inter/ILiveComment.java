/*
 * Callbacks for room events: text and gift messages, anchors and audience members entering or
 * leaving, and custom commands. Text and gift events arrive split into separate sender fields.
 * Audience and custom events pass the whole message object.
 */
package com.dalretro.txlive.common.inter;

import com.dalretro.txlive.mlvb.MLVBLiveRoomImpl;
import com.dalretro.txlive.mlvb.commondef.AnchorInfo;

public interface ILiveComment {

    void onRecvRoomTextMsg(String roomId, int userId, String userName, String userAvatar, String message);

    void onRecvRoomGiftMsg(String roomId, int userId, String nickName, String giftNum, String userAvatar);

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onAudienceEnter(MLVBLiveRoomImpl.MyMessage message);

    void onAudienceExit(MLVBLiveRoomImpl.MyMessage message);

    void onRecvRoomCustomMsg(String roomId, String cmd, MLVBLiveRoomImpl.MyMessage message);

}
