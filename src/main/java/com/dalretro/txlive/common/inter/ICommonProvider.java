/*
 * Services the live module calls out to: following users, user info, ranking pages, live info,
 * sharing, and opening the report, login and goods detail pages. It also covers cash gift rewards.
 * Data requests answer through an ICommonDataCallback. The share and page-opening methods return
 * nothing.
 */
package com.dalretro.txlive.common.inter;

import com.dalretro.txlive.common.bean.LiveRankBean;
import com.dalretro.txlive.common.bean.PayResultBean;
import com.dalretro.txlive.common.bean.UserInfoBean;
import com.dalretro.txlive.common.bean.inter.ILiveInfo;

public interface ICommonProvider {

    void followUser(String id,int type,ICommonDataCallback<Boolean> callback);

    void getLiveUserInfo(String id, int accountId, ICommonDataCallback<UserInfoBean> callback);

    void getLiveranking(String id, int pageNum, ICommonDataCallback<LiveRankBean> callback);

    void getLiveInfo(String liveId, int type, ICommonDataCallback<ILiveInfo> callback);

    void shareLive(String title,String imgUrl,int from);

    void openReportPage(String id);

    void openLoginPage();

    void openGoodsDetailPage(String id,String skuId,String type);

    void rewardCrashGift(String liveId, String giftPrice, String sendId, ICommonDataCallback<PayResultBean> callback);
}
