/*
 * Declares, for Retrofit, the HTTP calls behind the learning home screen, search, the
 * recommendation feeds and the invite, publish, new-user and play-count red-pack activities.
 * Retrofit builds the implementation, and each method returns a Flowable of BaseResp wrapping the
 * parsed payload. The calls share no client-side state, only the server-side state they read or
 * change, so a claim such as getInviteActiveRedPack or finishActivity is issued again on each new
 * subscription. Some paths are declared more than once: /app/v1/activity/invite/finish and
 * /app/v1/activity/finish/{activityId} each back several methods with different query parameters
 * and response types, so the method chosen decides both the URL and how the body is parsed.
 */
package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.RedpackResultBean;
import com.dalretro.lanlinghui.entry.active.EachIndustryIncomeBean;
import com.dalretro.lanlinghui.entry.home.ActiveCheckBean;
import com.dalretro.lanlinghui.entry.home.ActiveRedPackBean;
import com.dalretro.lanlinghui.entry.home.ActiveRedPackHistoryBean;
import com.dalretro.lanlinghui.entry.home.ActiveRuleBean;
import com.dalretro.lanlinghui.entry.home.EachIndustryIndexBean;
import com.dalretro.lanlinghui.entry.home.ExcellentVideoBean;
import com.dalretro.lanlinghui.entry.home.InviteActiveIndexBean;
import com.dalretro.lanlinghui.entry.home.InviteActivityBean;
import com.dalretro.lanlinghui.entry.home.InviteFriendHistoryBean;
import com.dalretro.lanlinghui.entry.home.LearnHomeTagBean;
import com.dalretro.lanlinghui.entry.home.NewUserActiveBean;
import com.dalretro.lanlinghui.entry.home.PublishVideoActiveIndexBean;
import com.dalretro.lanlinghui.entry.home.SearchAllBean;
import com.dalretro.lanlinghui.entry.home.TaskActivityBean;
import com.dalretro.lanlinghui.entry.login.NewMajorTag;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.net.BaseResp;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HomeService {

    /**
     * As an interface field it is implicitly public, static and final, and callers read it as
     * HomeService.PREFIX without an instance. Being a compile-time constant, it is also legal
     * inside annotation values such as the request paths.
     */
    String PREFIX = "";

    /**
     * 预热学习界面标签
     *
     * @return
     */
    @GET("/app/v1/major/my")
    Flowable<BaseResp<LearnHomeTagBean>> getMyLearnHomeTag();

    /**
     * @param body 未编辑标签传空
     * @return
     */
    @POST("/app/v1//major/my")
    Flowable<BaseResp> editLearnHomeTag(@Body RequestBody body);

    /**
     * 推荐学习
     *
     * @return
     */
    @GET("/app/v1/learn/home/tag-recommend")
    Flowable<BaseResp<List<NewMajorTag>>> getLearnHomeRecommendTag();


    /**
     * 获取用户学习目录下发布的所有视频列表
     * @param pageNo 页码
     * @param pageSize 条数
     * @param categoryId 没有categoryId取全部
     * @param deviceToken 设备token/手机IMEI号
     *
     * @return
     */
    @GET("/app/v1/learn/home/major-recommend")
    Flowable<BaseResp<List<CategoryVideo>>> getLearnHomeRecommendVideo(@Query("pageNo") int pageNo,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("categoryId") int categoryId,
                                                                       @Query("deviceToken") String deviceToken);

    /**
     * 获取非专业大师分类标签列表
     *
     * @return
     */
    @GET("/app/v1/folk/artist/sons")
    Flowable<BaseResp<List<NewMajorTag>>> getArtistTagList();


    /**
     * 学习目录下非专业大师推荐
     * @param pageNo 页码
     * @param pageSize 条数
     * @param deviceToken 设备token/手机IMEI号
     *
     * @return
     */
    @GET("/app/v1/folk/artist/video-recommend")
    Flowable<BaseResp<List<CategoryVideo>>> getLearnHomeRecommendArtistVideo (
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("deviceToken") String deviceToken
    );

    /**
     * 更新标签位置
     *
     * @param body
     * @return
     */
    @POST("/app/v1/major/sort")
    Flowable<BaseResp> sortMyMajorList(@Body RequestBody body);


    /**
     * 更新推送token
     * @param body deviceToken是激光的,deviceUMengToken是友盟的token
     * @return
     */
    @POST("/app/v1/start/upush")
    Flowable<BaseResp> bindUMengPushToken(@Body RequestBody body);


    /**
     * 搜索全部数据
     *
     * @return
     */
    @GET("/app/v1/home/search/all")
    Flowable<BaseResp<SearchAllBean>> searchHomeAllData(@Query("keyword") String key);

    /**
     * 热搜
     *
     * @return
     */
    @GET("/app/v1/home/search/hot")
    Flowable<BaseResp<List<String>>> hotSearch();

    /**
     * 首页优选课程视频列表
     *
     * @return
     */
    @GET("/app/v1/activity/excellent/video-list")
    Flowable<BaseResp<ExcellentVideoBean>> getExcellentVideoList(@Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize);


    /**
     * 设置分区各自期累计播放量
     * @param activityId
     * @return
     */
    @POST("/app/v1/activity/common/apply/{activityId}")
    Flowable<BaseResp> applyEachIndustry(@Path("activityId") int activityId);

    /**
     * 获取行分区累计播放量首页信息
     * @param activityId
     * @return
     */
    @GET("/app/v1/activity/common/info/{activityId}")
    Flowable<BaseResp<EachIndustryIndexBean>> getEachIndustryIndex(@Path("activityId") int activityId);

    /**
     * 获取各自分区的累计播放量领取历史
     */
    @GET("/app/v1/activity/viewNum/history")
    Flowable<BaseResp<ActiveRedPackHistoryBean>> getEachIndustryViewNumHistory(@Query("pageNo") int pageNo,
                                                                               @Query("pageSize") int pageSize,
                                                                               @Query("startDate") String startDate);

    /**
     * 获取用户累计副业播放红包往期收益记录
    */
    @GET("/app/v1/activity/income/total")
    Flowable<BaseResp<EachIndustryIncomeBean>> getEachIndustryIncome();


    /**
     * 获取各自副业优秀榜收益
     * 获取各自分区优秀分享领取历史
     */
    @GET("/app/v1/activity/excellent/history")
    Flowable<BaseResp<ActiveRedPackHistoryBean>> getEachIndustryExcellentHistory(@Query("pageNo") int pageNo,
                                                                                 @Query("pageSize") int pageSize,
                                                                                 @Query("startDate") String startDate);

    /**
     * 邀请大师活动
     *
     * @return
     */
    @GET("/app/v1/activity/invite-total")
    Flowable<BaseResp<InviteActivityBean>> inviteActivity();


    /**
     * 注册好邀请活动首页
     * @return
     */
    @GET("/app/v1/activity/invite-activity/index")
    Flowable<BaseResp<InviteActiveIndexBean>> getInviteActiveIndex();


    /**
     * 好友邀请领红包
     * @return
     */
    @POST("/app/v1/activity/invite/finish")
    Flowable<BaseResp<ActiveRedPackBean>> getInviteActiveRedPack();

    /**
     * 邀请好友红包
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/activity/invite-activity/history")
    Flowable<BaseResp<ActiveRedPackHistoryBean>> getInviteActiveGetRedPackHistory(@Query("pageNo") int pageNo,
                                                                      @Query("pageSize") int pageSize);


    /**
     * 好友邀请列表
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/activity/invite-activity/invite-list")
    Flowable<BaseResp<InviteFriendHistoryBean>> getInviteHistoryList(@Query("pageNo") int pageNo,
                                                                     @Query("pageSize") int pageSize);

    /**
     * 我的任务活动信息
     *
     * @return
     */
    @GET("/app/v1/activity/total")
    Flowable<BaseResp<TaskActivityBean>> taskActivity();

    /**
     * 新用户活动首页信息
     */
    @GET("/app/v1/activity/new-activity/index")
    Flowable<BaseResp<NewUserActiveBean>> getNewUserActiveIndex();

    /**
     * 新用户完善领红包
     */
    @POST("/app/v1/activity/finish/{activityId}")
    Flowable<BaseResp<Integer>>  getNewUserActiveRedPack(@Path("activityId") int activityId);

    /**
     * 发布视频活动首页
     *
     * @return
     */
    @GET("/app/v1/activity/publish-activity/index")
    Flowable<BaseResp<PublishVideoActiveIndexBean>> getPublishVideoActiveIndex();


    /**
     * 发布视频活动规则
     **/
    @GET("/app/v1/activity/publish-activity/rule/{activityId}")
    Flowable<BaseResp<ActiveRuleBean>> getActiveRules(@Path("activityId") int activityId);

    /**
     * 发布视频领取红包
     */
    @POST("/app/v1/activity/publish/finish")
    Flowable<BaseResp<ActiveRedPackBean>> getPublishVideoActiveRedPack();


    /**
     * 发布视频活动历史领取记录
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/activity/publish-activity/history")
    Flowable<BaseResp<ActiveRedPackHistoryBean>> getPublishActiveGetRedPackHistory(@Query("pageNo") int pageNo,
                                                                                   @Query("pageSize") int pageSize);




    /**
     * 检查用户是否可以领取红包
     */
   @GET("/app/v1/activity/publish-activity/check")
    Flowable<BaseResp<ActiveCheckBean>> checkPublishActive();

    @GET("/app/v1/common/content?contentType=ACTIVITY_INVITE")
    Flowable<BaseResp<String>> getInviteActivityRule();


    /**
     * 完成某个活动播放视频,领取红包
     */
    @POST("app/v1/activity/finish/{activityId}")
    Flowable<BaseResp<RedpackResultBean>> finishWatchActivity(@Path("activityId") int activityId, @Query("test") String test, @Query("open")boolean open);


    /**
     * 完成某个分区活动的播放量,领取红包
     */
    @POST("app/v1/activity/finish/{activityId}")
    Flowable<BaseResp<Integer>> finishActivity(@Path("activityId") int activityId, @Query("open")boolean open);

    /**
     * 完成邀请用户，领取红包
     */
    @POST("/app/v1/activity/invite/finish")
    Flowable<BaseResp<Integer>> finishInviteActivity(@Query("open")boolean open);

}
