/*
 * Read-only live room summary: viewer counts, a hint with its duration, the gift total, the anchor
 * id and the online users.
 */
package com.dalretro.txlive.common.bean.inter;

import java.util.List;

public interface ILiveInfo {

    // 观看人数（总）
    int getAllWatchNum();

    // 观看人数（在线）
    int getOnlineNum();

    String getHint();

    int getHintDuration();

    int getGiftPrice();

    String getAnchorId();

    // 在线用户
    List<ILiveUserBean> getOnLineUsers();
}
