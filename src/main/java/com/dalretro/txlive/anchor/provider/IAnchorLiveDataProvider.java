package com.dalretro.txlive.anchor.provider;

import android.app.Activity;

import com.dalretro.txlive.common.bean.StopLiveBean;
import com.dalretro.txlive.common.bean.StopLiveReq;
import com.dalretro.txlive.common.bean.inter.ILiveUserBean;
import com.dalretro.txlive.common.inter.ICommonDataCallback;

import java.util.List;

/**
 * Function:  //主播端接口
 */
public interface IAnchorLiveDataProvider {

    /**
     * 删除提交的商品
     *
     * @param userId
     * @param goodsId
     * @param callback
     */
    void delGoods(String userId, String goodsId, ICommonDataCallback<Boolean> callback);

    /***
     * 选择直播封面
     * @param activity
     * @param callback
     */
    void selectLiveImg(Activity activity, ICommonDataCallback<String> callback);


    /**
     * 更新禁言状态
     *
     * @param userId   用户ID
     * @param mute     禁言状态 0 不禁言 1 禁言
     * @param callback 请求回调
     */
    void updateMutes(String userId, int mute, ICommonDataCallback<Boolean> callback);


    /**
     * 获取禁言列表
     *
     * @param roomId   房间ID
     * @param callback 请求回调
     */
    void getMutesList(String roomId, ICommonDataCallback<List<ILiveUserBean>> callback);

    /**
     * 获取直播间管理员列表
     *
     * @param roomId   房间ID
     * @param callback 请求回调
     */
    void getLiveManagerList(String roomId, ICommonDataCallback<List<ILiveUserBean>> callback);


    /**
     * 获取直播间黑名单
     *
     * @param roomId   房间ID
     * @param callback 请求回调
     */
    void getBlackList(String roomId, ICommonDataCallback<List<ILiveUserBean>> callback);

    /**
     * 更新黑名单状态
     *
     * @param userId   用户ID
     * @param black    黑名单状态 0:否 1:是
     * @param callback 请求回调
     */
    void updateBlack(String userId, int black, ICommonDataCallback<Boolean> callback);

    /**
     * 更新管理员效果状态
     *
     * @param userId   用户ID
     * @param manager  管理员状态 0 取消 1 添加
     * @param callback 请求回调
     */
    void updateLiveManager(String userId, int manager, ICommonDataCallback<Boolean> callback);

    /***
     * 更新屏蔽关键词
     * @param userId
     * @param list
     * @param callback
     */
    void updateBlockWordList(String userId, List<String> list, ICommonDataCallback<Boolean> callback);


    /**
     * 停止直播数据请求
     *
     * @param callback
     */
    void stopLive(StopLiveReq stopReq, ICommonDataCallback<StopLiveBean> callback);

    /***
     * 保存直播
     * @param liveId
     * @param callback
     */
    void saveLive(String liveId, ICommonDataCallback<Boolean> callback);


    //---∨----------------------------商品--------------------------------------------------------

    /***
     * 激活商品
     * @param userId 用户ID
     * @param goodsId 商品ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param callback 请求回调
     */
    void activeGoods(String userId, String goodsId, String startTime, String endTime, ICommonDataCallback<Boolean> callback);
}
