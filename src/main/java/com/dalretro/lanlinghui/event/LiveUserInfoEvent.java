/*
 * Pairs an index with an account id in one immutable object. It also defines four int codes, 0 to
 * 3, for the follow, admin, mute and blacklist states.
 */
package com.dalretro.lanlinghui.event;

public class LiveUserInfoEvent {

    /**
     * Stored exactly as given; nothing here ties it to the 0 to 3 range of the codes below.
     */
    private final int index;

    private final int accountId;

    public LiveUserInfoEvent(int index, int accountId) {
        this.index = index;
        this.accountId = accountId;
    }

    public int getIndex() {
        return index;
    }

    public int getAccountId() {
        return accountId;
    }

//    -----------------------------------------------------------------可修改状态
    //关注
    public static final int LIVE_FOLLOW = 0;
    //管理
    public static final int LIVE_ADMIN = 1;
    //禁言
    public static final int LIVE_MUTE = 2;

    //黑名单
    public static final int LIVE_BLACK = 3;
}
