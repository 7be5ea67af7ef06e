package com.dalretro.txlive.audience.provider;

import com.dalretro.txlive.common.bean.EnterLivenBean;
import com.dalretro.txlive.common.inter.ICommonDataCallback;

/**
 * Function: 观众端接口
 */
public interface IAudienceLiveDataProvider {

    /***
     * 退出房间
     * @param userId 用户ID
     * @param callback 数据回调
     */
    void outLive(String userId, ICommonDataCallback<Boolean> callback);


    /**
     *直播关注
     * @param userId 用户ID
     * @param callback 数据回调
     */
    void liveFollow(String userId, ICommonDataCallback<Boolean> callback);


    /***
     * 进入直播
     * @param roomId 房间ID
     * @param callback 数据回调
     */
    void enterLive(String roomId, ICommonDataCallback<EnterLivenBean> callback);



}
