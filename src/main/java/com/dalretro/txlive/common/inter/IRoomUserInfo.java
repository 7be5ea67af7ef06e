/*
 * Callbacks for audience members entering or leaving, each receiving the whole room message.
 */
package com.dalretro.txlive.common.inter;

import com.dalretro.txlive.mlvb.MLVBLiveRoomImpl;

public interface IRoomUserInfo {
    void onAudienceEnter(MLVBLiveRoomImpl.MyMessage message);

    void onAudienceExit(MLVBLiveRoomImpl.MyMessage message);
}
