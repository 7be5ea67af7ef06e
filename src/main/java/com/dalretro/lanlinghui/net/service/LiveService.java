package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.LiveBean;
import com.dalretro.lanlinghui.entry.live.LiveDetailBean;
import com.dalretro.lanlinghui.entry.live.LiveShareBean;
import com.dalretro.lanlinghui.entry.live.request.CreateLiveReq;
import com.dalretro.lanlinghui.entry.live.request.SaveLiveReq;
import com.dalretro.lanlinghui.entry.live.request.SendGiftReq;
import com.dalretro.lanlinghui.entry.publish.request.LiveInformRequest;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.txlive.EnterLive;
import com.dalretro.txlive.Going;
import com.dalretro.txlive.Live;
import com.dalretro.txlive.LiveAccount;
import com.dalretro.txlive.LiveEnd;
import com.dalretro.txlive.LiveFeatured;
import com.dalretro.txlive.LiveFollow;
import com.dalretro.txlive.LiveInfo;
import com.dalretro.txlive.LiveMore;
import com.dalretro.txlive.LivePremise;
import com.dalretro.txlive.LiveShare;
import com.dalretro.txlive.LiveStart;
import com.dalretro.txlive.LiveUserInfo;
import com.dalretro.txlive.MyLive;
import com.dalretro.txlive.MyLiveInfoDetail;
import com.dalretro.txlive.OnlineAccount;
import com.dalretro.txlive.Ranking;
import com.dalretro.txlive.common.bean.StopLiveReq;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit declaration of the live-room endpoints; most data types come from the com.dalretro.txlive
 * package. getLiveInfo and live call the same GET /app/v1/live/{liveId}, one with paging query and
 * one without, and both parse LiveInfo. The two overloads named more go to different paths,
 * /app/v1/live/more and /online/accounts, and return different types. The overload picked by
 * argument count therefore decides the endpoint. updateBlockWordList sends a map as the body, with
 * each key holding a list of words. Every Flowable here is cold: the request runs on subscribe and
 * again on each resubscription, so retrying a gift, reward or follow call sends it again.
 */
public interface LiveService {

    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant
     * usable in annotation values. The paths below are written out in full.
     */
    String BASE_V1 = "";

    /**
     * 我的贡献排行
     *
     * @param liveAccountId
     * @return
     */
    @GET("/app/v1/account/{accountId}/live/{liveId}")
    Flowable<BaseResp<LiveUserInfo>> getLiveUserInfo(@Path("accountId") int liveAccountId,
                                                     @Path("liveId") int liveId);

    /**
     * app端个人主页编辑->点击获取入驻信息->提交申请
     *
     * @return
     */
    @POST("/app/v1/account/anchor/apply")
    Flowable<BaseResp> apply();

    /**
     * app端个人主页编辑->点击获取入驻信息
     *
     * @return
     */
    @GET("/app/v1/account/anchor/premise")
    Flowable<BaseResp<LivePremise>> premise();

    /**
     * 主播主页
     *
     * @param liveId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/live/{liveId}")
    Flowable<BaseResp<LiveInfo>> getLiveInfo(@Path("liveId") int liveId,
                                             @Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize);

    /**
     * 直播间信息
     *
     * @param liveId
     * @return
     */
    @GET("/app/v1/live/{liveId}")
    Flowable<BaseResp<LiveInfo>> live(@Path("liveId") int liveId);

    /**
     * 获取贡献榜和点赞数
     *
     * @param liveId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/live/{liveId}/ranking")
    Flowable<BaseResp<Ranking>> ranking(@Path("liveId") int liveId,
                                        @Query("pageNo") int pageNo,
                                        @Query("pageSize") int pageSize);

    /**
     * 进入直播间
     *
     * @param liveId 直播间唯一标识
     * @return
     */
    @POST("/app/v1/account/into/live/{liveId}")
    Flowable<BaseResp<EnterLive>> enterLive(@Path("liveId") int liveId);

    /**
     * 创建直播间房间
     *
     * @return
     */
    @POST("/app/v1/live/start")
    Flowable<BaseResp<LiveStart>> liveStart(@Body CreateLiveReq request);


    /**
     * 更新直播间房间
     *
     * @return
     */
    @PUT("/app/v1/live/{liveId}")
    Flowable<BaseResp> livePut(@Path("liveId") int liveId, @Body CreateLiveReq request);


    /**
     * 结束直播
     * 明镜回调用 签名不进igner,公钥不进igner
     * @return
     */
    @POST("/app/v1/live/end")
    Flowable<BaseResp<LiveEnd>> liveEnd(@Body StopLiveReq request);

    /**
     * 明镜回调用 签名不进igner,公钥不进igner
     * @return
     */
    @POST("/app/v1/live/{liveId}/forbidden/callback")
    Flowable<BaseResp<LiveEnd>> liveEndForbidden(@Path("liveId") int liveId,@Body StopLiveReq request);

    /**
     * 退出直播间
     *
     * @param liveId 直播间唯一标识
     * @return
     */
    @DELETE("/app/v1/account/exit/live/{liveId}")
    Flowable<BaseResp> outLive(@Path("liveId") int liveId);


    /**
     * Takes no arguments. No live id, account id or amount appears in the path, query or body, so
     * the request itself names no target. Retrofit sends an empty body for this POST.
     */
    @POST("/app/v1/account/live/bean/give")
    Flowable<BaseResp> rewardLive();


    /**
     * 直播列表 -> 推荐直播列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/lives/recommend")
    Flowable<BaseResp<List<Live>>> getRecommendLives(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 直播列表 -> 精选直播列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/lives/featured")
    Flowable<BaseResp<List<LiveFeatured>>> getSelectLives(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 直播列表 -> 获取关注的直播列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/lives/follower")
    Flowable<BaseResp<LiveFollow>> getFollowLives(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 直播列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/lives")
    Flowable<BaseResp<List<Live>>> lives(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 学习视频->查询成长直播
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/live/more")
    Flowable<BaseResp<List<LiveMore>>> more(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 我的直播
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/my/lives")
    Flowable<BaseResp<MyLive>> myLives(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 我的直播
     *
     * @param liveId 直播间id
     * @return
     */
    @GET("/app/v1/my/live/{liveId}")
    Flowable<BaseResp<MyLiveInfoDetail>> myLiveDetail(@Path("liveId") int liveId);


    /**
     * 删除我的直播
     *
     * @param liveId 直播间id
     * @return
     */
    @DELETE("/app/v1/my/live/{liveId}")
    Flowable<BaseResp> myLiveDelete(@Path("liveId") int liveId);

    /**
     * 获取直播分享
     *
     * @param liveId
     * @return
     */
    @GET("/app/v1/live/{liveId}/share")
    Flowable<BaseResp<LiveShare>> share(@Path("liveId") int liveId, @Query("osType") String qqWx);


    /**
     * 查询此时开播直播
     *
     * @return
     */
    @GET("/app/v1/live/going")
    Flowable<BaseResp<Going>> going();

    /**
     * 分享朋友圈
     *
     * @param liveId
     * @return
     */
    @GET("/app/v1/live/{liveId}/transpond")
    Flowable<BaseResp> transpond(@Path("liveId") int liveId);

    /**
     * 保存视频
     *
     * @param liveId
     * @param request
     * @return
     */
    @POST("/app/v1/live/{liveId}/video")
    Flowable<BaseResp> saveLiveVideo(@Path("liveId") int liveId,
                                     @Body SaveLiveReq request);


    /**
     * 用户关注
     *
     * @param liveId
     * @return
     */
    @PUT("/app/v1/live/{liveId}/follow")
    Flowable<BaseResp> liveFollow(@Path("liveId") int liveId);


    /**
     * 直播间禁言功能列表
     *
     * @param liveId
     * @return
     */
    @GET("/app/v1/live/{liveId}/mutes")
    Flowable<BaseResp<List<LiveAccount>>> getMutesList(@Path("liveId") int liveId);


    @PUT("/app/v1/live/{liveId}/mute/{accountId}")
    Flowable<BaseResp> updateMute(@Path("liveId") int liveId,
                                  @Path("accountId") int accountId);

    /**
     * 管理员功能列表
     *
     * @param liveId
     * @return
     */
    @GET("/app/v1/live/{liveId}/administrators")
    Flowable<BaseResp<List<LiveAccount>>> getManagerList(@Path("liveId") int liveId);


    /**
     * Same shape as updateMute: the PUT names only the room and the account. Whether administrator
     * rights are granted or revoked is left to the server. The two int ids must be passed in
     * declared order.
     */
    @PUT("/app/v1/live/{liveId}/administrator/{accountId}")
    Flowable<BaseResp> updateManager(@Path("liveId") int liveId,
                                     @Path("accountId") int accountId);


    /**
     * 拉黑功能列表
     *
     * @param liveId
     * @return
     */
    @GET("/app/v1/live/{liveId}/blacklist")
    Flowable<BaseResp<List<LiveAccount>>> getBlackList(@Path("liveId") int liveId);


    /**
     * Same shape as updateMute and updateManager, here for the blacklist. The request carries no
     * add or remove flag, and the two int ids are easy to swap.
     */
    @PUT("/app/v1/live/{liveId}/blacklist/{accountId}")
    Flowable<BaseResp> updateBlack(@Path("liveId") int liveId,
                                   @Path("accountId") int accountId);

    /**
     * 查询在线用户
     *
     * @param liveId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/live/{liveId}/online/accounts")
    Flowable<BaseResp<OnlineAccount>> more(@Path("liveId") int liveId,
                                           @Query("pageNo") int pageNo,
                                           @Query("pageSize") int pageSize);


    /**
     * 获取禁用词语
     *
     * @param liveId
     * @return
     */
    @GET("/app/v1/live/{liveId}/block/words")
    Flowable<BaseResp<List<String>>> getBlockWordList(@Path("liveId") int liveId);

    /**
     * 提交禁用词
     *
     * @param liveId
     * @return
     */
    @POST("/app/v1/live/{liveId}/block/words")
    Flowable<BaseResp> updateBlockWordList(@Path("liveId") int liveId,
                                           @Body Map<String, List<String>> words);


    /**
     * 保持直播间常亮
     *
     * @param liveId
     * @return
     */
    @POST("/app/v1/live/{liveId}/hold")
    Flowable<BaseResp> holdLive(@Path("liveId") int liveId);

    /**
     * 赠送礼物
     *
     * @param request
     * @return
     */
    @POST("/app/v1/account/live/gift/give")
    Flowable<BaseResp> giftGive(@Body SendGiftReq request);

    /**
     * 搜索直播
     */
    @GET("/app/v1/search/live")
    Flowable<BaseResp<List<LiveBean>>> searchLive(@Query("pageNo") int pageNo,
                                 @Query("pageSize") int pageSize,
                                 @Query("keyword") String keyword);

    /**
     * 根据用户id获取 自己房间关注,分享,粉丝信息
     */
    @GET("/app/v1/live/detail/{accountId}")
    Flowable<BaseResp<LiveDetailBean>> getLiveDetailByAccountId(@Path("accountId") int accountId);

    //获取分享信息
    @GET("/app/v1/my/share/info")
    Flowable<BaseResp<LiveShareBean>> getLiveShareInfo(@Query("shareType") String liveShareTypeVideo,
                                                       @Query("shareId") int vodId);



    /**
     * The reported room goes in the path and the report details go in the body. informLearn, by
     * contrast, has no path id.
     */
    @POST("/app/v1/live/{liveId}/inform")
    Flowable<BaseResp> informLive(@Path("liveId") int liveId,@Body LiveInformRequest request);
}
