/*
 * Declares, for Retrofit, the calls for a user's learning videos: publishing, paged listings,
 * likes, favourites and collections, play history, permissions, reports, forwarding and coin
 * gifts. Each method returns a Flowable of BaseResp, and the request runs when that Flowable is
 * subscribed. List endpoints page with pageNo and pageSize query values; learnVideo wraps its
 * items in a PageBean, while the other listings return plain lists. Removal calls carry their ids
 * in a request body on an HTTP DELETE, which Retrofit's @DELETE shortcut cannot hold, so they are
 * declared through @HTTP with hasBody set to true.
 */
package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.PageBean;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.entry.list.DeleteIdList;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.list.LearnTargetList;
import com.dalretro.lanlinghui.entry.my.request.GiveCoinRequest;
import com.dalretro.lanlinghui.entry.my.request.PermissionRequest;
import com.dalretro.lanlinghui.entry.publish.request.LearnInformRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishLearnVideoRequest;
import com.dalretro.lanlinghui.entry.request.DeviceTokenRequest;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.net.BaseResp;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * personalLearnVideo is overloaded on one GET path. The three-argument form sends no keyword, and
 * the four-argument form adds a keyword query taken from its content parameter; when content is
 * null that query is dropped and the URL matches the shorter form. reCommentArtistVideos calls the
 * same video-recommend path as HomeService.getLearnHomeRecommendArtistVideo, but it adds keyword,
 * followStatus, ignoreVideoIds and categoryId and parses VideoInfo items instead of CategoryVideo.
 * Its ignoreVideoIds value is a single String supplied whole by the caller. publishLearnVideo and
 * publishNewLearnVideo send the same request type to different paths.
 */
public interface LearnVideoService {

    /**
     * This is a constant field of the interface, read as LearnVideoService.PREFIX. Because it is a
     * compile-time constant, it may appear inside annotation values such as the paths declared
     * below.
     */
    String PREFIX = "";

    /**
     *  发布学习视频
     * @param request
     * @return
     */
    @POST("/app/v1/publish/learn/video")
    Flowable<BaseResp> publishLearnVideo(@Body PublishLearnVideoRequest request);

    /**
     *  发布学习视频
     * @param request
     * @return
     */
    @POST("/app/v1/publish/learn/video/new")
    Flowable<BaseResp> publishNewLearnVideo(@Body PublishLearnVideoRequest request);

    /**
     * 用户的视频列表
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/my/learn/videos")
    Flowable<BaseResp<PageBean<LearnVideoBean>>> learnVideo(@Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize);

    /**
     * 点赞
     *
     * @param learnVideoId 学习视频的唯一标识id
     * @return
     */
    @POST("/app/v1/learn/video/{learnVideoId}/like")
    Flowable<BaseResp> like(@Path("learnVideoId") int learnVideoId,@Body RequestBody body);

    @POST("/app/v1/learn/video/{learnVideoId}/favour")
    Flowable<BaseResp> favour(@Path("learnVideoId") int learnVideoId);

    /**
     * 视频详情 -> 推荐视频
     *
     * @param learnVideoId 学习视频的唯一标识id
     * @param pageSize     本次获取的条数
     * @return
     */
    @GET("/app/v1/learn/video/{learnVideoId}/recommend")
    Flowable<BaseResp<List<CategoryVideo>>> recommend(@Path("learnVideoId") int learnVideoId,
                                                      @Query("pageSize") int pageSize);



    /**
     * 视频详情 -> 学习目录下非专业大师推荐
     *
     * @param pageNo 页码
     * @param pageSize 条数
     * @param keyword 关键字
     * @param followStatus 是否查询的关注列表
     * @param deviceToken 设备token/手机IMEI号
     * @param ignore 首页播放过的视频ids
     * @return
     */
    @GET("/app/v1/folk/artist/video-recommend")
    Flowable<BaseResp<List<VideoInfo>>> reCommentArtistVideos(@Query("pageNo") int pageNo,
                                                                            @Query("pageSize") int pageSize,
                                                                            @Query("keyword") String keyword,
                                                                            @Query("followStatus") boolean followStatus,
                                                                            @Query("deviceToken") String deviceToken,
                                                                            @Query("ignoreVideoIds") String ignore,
                                                                            @Query("categoryId") int categoryId);
    /*
    *视频详情 -> 未登录状况下重复播放视频
    * */
    @POST("/app/v1/learn/video/{learnVideoId}/view/not/login")
    Flowable<BaseResp> accumulateLearnVideoView(@Path("learnVideoId") int  learnVideoId, @Body DeviceTokenRequest parameter);

    /**
     * 更新视频权限
     *
     * @param learnVideoId
     * @param request
     * @return
     */
    @PUT("/app/v1/learn/video/{learnVideoId}/permission")
    Flowable<BaseResp> learnVideoPermission(@Path("learnVideoId") int learnVideoId,
                                            @Body PermissionRequest request);

    /**
     * 我的收藏列表中的视频删除
     *
     * @param idList
     * @return
     */
    @HTTP(method = "DELETE", path = "/app/v1/my/collect/learn/videos", hasBody = true)
    Flowable<BaseResp> collectLearnDelete(@Body IdList idList);

    /**
     * 我的收藏列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/my/collect/learn/videos")
    Flowable<BaseResp<List<LearnVideoBean>>> collectLearn(@Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize);

    /**
     * 我的点赞列表
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/like/learn/videos")
    Flowable<BaseResp<List<LearnVideoBean>>> likeLearnNew(@Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize);

    /**
     * 我的点赞列表
     *
     * @return
     */
    @GET("/app/v1/like/learns")
    Flowable<BaseResp<List<LearnVideoBean>>> likeLearn(@Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize);

    /**
     * 更新删除列表
     * @param request
     * @return
     */
    @HTTP(method = "DELETE", path = "/app/v1/like/learn/videos", hasBody = true)
    Flowable<BaseResp> likeLearnDeleteNew(@Body DeleteIdList request);

    /**
     * 我的点赞列表 -> 取消点赞
     *
     * @param idList
     * @return
     */
    @HTTP(method = "DELETE", path = "/app/v1/like/learns", hasBody = true)
    Flowable<BaseResp> likeLearnDelete(@Body IdList idList);

    /**
     * 搜索视频
     * @return
     */
    @GET("/app/v1/learn/video/search")
    Flowable<BaseResp<List<LearnVideoBean>>> fetchVideos(@Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize,
                                            @Query("keyword") String keyword);
    /**
     * 学习目录下发布的所有视频列表
     *
     * @return
     */
    @GET("/app/v1/learn/videos")
    Flowable<BaseResp<List<CategoryVideo>>> youthLearnVideos(@Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize);

    /**
     * 获取个人的学习视频
     *
     * @param accountId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/account/{accountId}/learn/video")
    Flowable<BaseResp<List<LearnVideoBean>>> personalLearnVideo(@Path("accountId") int accountId,
                                                       @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize);


    /**
     * 获取用户学习记录
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/history/learn/videos")
    Flowable<BaseResp<List<LearnVideoBean>>> historyLearn(@Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize,
                                               @Query("content") String content);

    /**
     * 获取个人的学习视频
     *
     * @param accountId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/account/{accountId}/learn/video")
    Flowable<BaseResp<List<LearnVideoBean>>> personalLearnVideo(@Path("accountId") int accountId,
                                                                        @Query("pageNo") int pageNo,
                                                                        @Query("pageSize") int pageSize,
                                                                @Query("keyword") String content);

    /**
     * 记录视频的播放/学习记录
     *
     * @param learnVideoId 学习视频的唯一标识id
     * @return
     */
    @POST("/app/v1/learn/video/{learnVideoId}/history")
    Flowable<BaseResp> learnVideoHistory(@Path("learnVideoId") int learnVideoId);

    /**
     * 删除用户学习记录
     *
     * @param learnTargetList 视频id的集合
     * @return
     */
    @HTTP(method = "DELETE", path = "/app/v1/history/learns", hasBody = true)
    Flowable<BaseResp> historyLearnDelete(@Body LearnTargetList learnTargetList);


    /**
     * 删除用户的学习视频
     *
     * @param learnTargetList 视频id的集合
     * @return
     */
    @HTTP(method = "DELETE", path = "/app/v1/my/learn/videos", hasBody = true)
    Flowable<BaseResp> learnVideoDelete(@Body IdList learnTargetList);

    /**
     * 学习目录->长按举报
     *
     * 举报类型:'PUZZLED_CONTENT' 疑似不良内容
     *          'SEXUALLY_SUGGESTIVE' 色情
     *          'VIOLENT' 暴力
     *          'SPREAD_RUMORS' 谣言
     *          'ILLEGAL_PLATFORM' 违法违规平台
     *
     * @param informLearnRequest
     * @return
     */
    @POST("/app/v1/inform/learn/video")
    Flowable<BaseResp> informLearn(@Body LearnInformRequest informLearnRequest);

    /**
     * 转发视频
     * @param learnVideoId
     * @return
     */
    @POST("/app/v1/learn/video/{learnVideoId}/transpond")
    Flowable<BaseResp<Boolean>> transpond(@Path("learnVideoId") int learnVideoId);


    /**
     * 小视频购币
     * @param learnVideoId
     */
    @POST("/app/v1/learn/video/{learnVideoId}/give/coin")
    Flowable<BaseResp> giveCoin(@Path("learnVideoId") int learnVideoId,@Body GiveCoinRequest request);

}
