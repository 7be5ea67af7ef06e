/*
 * Declares the Retrofit endpoints behind the short-video features. These cover publishing, paged
 * lists of personal, shared, recommended, followed, history, collected and liked videos, video
 * detail, like, favour and share actions, view counting, permission changes, reporting and
 * watch-duration upload. Every method returns a Flowable of BaseResp, so Retrofit builds the
 * request from the annotations and sends it only when the Flowable is subscribed. The BaseResp
 * type argument names the payload the converter parses. List endpoints page through pageNo and
 * pageSize query parameters, and likeVideo and accumulateVideoView are each overloaded onto
 * different URLs, so the argument list picks the endpoint.
 */
package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.PageBean;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.entry.home.VideoList;
import com.dalretro.lanlinghui.entry.list.DeleteIdList;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.my.request.PermissionRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishVideoRequest;
import com.dalretro.lanlinghui.entry.publish.request.VideoInformRequest;
import com.dalretro.lanlinghui.entry.request.DeviceTokenRequest;
import com.dalretro.lanlinghui.entry.request.FavourRequest;
import com.dalretro.lanlinghui.entry.request.LikeRequest;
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
 * Retrofit's create turns this interface into a proxy, and the Retrofit instance it comes from
 * supplies the base URL. That instance also supplies the converter that reads and writes bodies
 * and BaseResp, and the RxJava2 call adapter that allows Flowable return types.
 */
public interface ShortVideoService {
    /**
     * Interface fields are implicitly public static final, so PREFIX plus a literal stays a
     * compile-time constant, which Java requires of an annotation value. Every path in this
     * interface is built this way, so editing PREFIX moves all of them at once.
     */
    String PREFIX = "";

    /**
     * 发布视频
     */
    @POST(PREFIX + "/app/v1/publish/video")
    Flowable<BaseResp> publishVideo(@Body PublishVideoRequest requestBody);

    /**
     * 发布视频
     */
    @POST(PREFIX + "/app/v1/publish/video/new")
    Flowable<BaseResp> publishNewVideo(@Body PublishVideoRequest requestBody);

    /**
     * 获取个人视频
     */
    @GET(PREFIX + "/app/v1/account/{accountId}/video")
    Flowable<BaseResp<List<VideoDetail>>> personalVideo(@Path("accountId") int accountId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
    /**
     * Hits the same endpoint as the overload above with an extra keyword query. Retrofit leaves a
     * query parameter out of the URL when its value is null, so passing a null keyword sends the
     * same request as the three-argument form.
     */
    @GET(PREFIX + "/app/v1/account/{accountId}/video")
    Flowable<BaseResp<List<VideoDetail>>> personalVideo(@Path("accountId") int accountId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,@Query("keyword") String keyword);
    /**
     * 获取视频列表
     * @param pageNo
     * @param pageSize
     * @param keyword 搜索关键字
     * @return
     */
    @GET(PREFIX + "/app/v1/share/videos")
    Flowable<BaseResp<VideoList>> fetchVideos(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("keyword") String keyword,@Query("followStatus")boolean isFollow);

    /**
     * 推荐视频
     * @param pageNo
     * @param pageSize
     * @param deviceToken 手机识别码
     * @return
     */
    @GET(PREFIX + "/app/v1/videos/recomment")
    Flowable<BaseResp<List<VideoInfo>>> reCommentVideo(@Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("keyword") String keyword,
                                                       @Query("followStatus") boolean isFollow,
                                                       @Query("deviceToken") String deviceToken
            , @Query("ignoreVideoIds") String ignoreVideoIds);

    /**
     * 推荐除已关注以外视频
     * @param pageNo
     * @param pageSize
     * @param keyword
     * @param isFollow
     * @param deviceToken
     * @return
     */
    @GET(PREFIX + "/app/v1/videos/recomment-all")
    Flowable<BaseResp<List<VideoInfo>>> reCommentVideos(@Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("keyword") String keyword,
                                                        @Query("followStatus") boolean isFollow,
                                                        @Query("deviceToken") String deviceToken
            , @Query("ignoreVideoIds") String ignoreVideoIds);


    /**
     * 推荐视频
     * @param pageNo
     * @param pageSize
     * @param deviceToken 手机识别码
     * @return
     */
    @GET(PREFIX + "/app/v1/videos/recomment-learn")
    Flowable<BaseResp<List<VideoInfo>>> reCommentLearnVideos(@Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("keyword") String keyword,
                                                       @Query("followStatus") boolean isFollow,
                                                       @Query("deviceToken") String deviceToken
            , @Query("ignoreVideoIds") String ignoreVideoIds);

    /**
     * 推荐当前用户关注的用户所发布的视频
     */
    @GET(PREFIX + "/app/v1/videos/recomment-follow")
    Flowable<BaseResp<List<VideoDetail>>> getFollowVideos(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 获取我的视频
     */
    @GET(PREFIX + "/app/v1/my/videos")
    Flowable<BaseResp<PageBean<VideoDetail>>> video(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/my/videos", hasBody = true)
    Flowable<BaseResp> videoDelete(@Body IdList idList);

    /**
     * 获取视频详情
     * @param shortVideoId
     */
    @GET(PREFIX + "/app/v1/share/video/{videoId}")
    Flowable<BaseResp<VideoDetail>> fetchVideoDetail(@Path("videoId") int shortVideoId);

    /**
     * 点赞视频
     */
    @POST(PREFIX + "/app/v1/share/video/{videoId}/like")
    Flowable<BaseResp> likeVideo(@Path("videoId")int shortVideoId,@Body LikeRequest likeRequest);

    /**
     * 视频分享
     * @param shortVideoId
     * @return
     */
    @POST(PREFIX + "/app/v1/share/video/accumulate/{videoId}")
    Flowable<BaseResp<Boolean>> accumulateVideoShare(@Path("videoId")int shortVideoId);

    /**
     * 喜欢视频
     * @param shortVideoId
     * @param favourRequest == null ? "":意义不大的参数
     * @return
     */
    @POST(PREFIX + "/app/v1/share/video/{videoId}/favour")
    Flowable<BaseResp<Boolean>> favourVideo(@Path("videoId")int shortVideoId, @Body FavourRequest favourRequest);

    /**
     * 视频播放统计
     * @param videoId
     * @return
     */
    @POST(PREFIX + "/app/v1/video/{videoId}/view")
    Flowable<BaseResp> accumulateVideoView(@Path("videoId")int videoId);

    /**
     * 通用视频播放统计
     * @param videoId
     * @param requestBody
     * @return
     */
    @POST(PREFIX + "/app/v1/video/{videoId}/view/not/login")
    Flowable<BaseResp> accumulateVideoView(@Path("videoId")int videoId, @Body DeviceTokenRequest requestBody);

    /**
     * 我的历史记录
     * @param keyword          搜索 - 视频标题
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET(PREFIX + "/app/v1/history/videos")
    Flowable<BaseResp<List<VideoDetail>>> historyVideo(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("content") String
            keyword);

    /**
     * 历史记录 -- 删除
     * @param listBean
     * @return
     */
    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/history/videos", hasBody = true)
    Flowable<BaseResp> historyVideoDelete(@Body DeleteIdList listBean);

    /**
     * 我的收藏
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET(PREFIX + "/app/v1/my/collect/videos")
    Flowable<BaseResp<List<VideoDetail>>> collectVideo(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 收藏列表 -- 删除
     * @param listBean
     * @return
     */
    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/my/collect/videos", hasBody = true)
    Flowable<BaseResp> collectVideoDelete(@Body IdList listBean);

    /**
     * 我的点赞-- 点赞视频列表
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET(PREFIX + "/app/v1/like/videos")
    Flowable<BaseResp<List<VideoDetail>>> likeVideo(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 点赞列表 -- 删除
     * @param listBean
     * @return
     */
    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/like/videos", hasBody = true)
    Flowable<BaseResp> likeVideoDelete(@Body com.dalretro.lanlinghui.entry.list.VideoList listBean);

    /**
     * 视频权限
     * @param videoId
     * @param permissionRequest
     * @return
     */
    @PUT(PREFIX + "/app/v1/share/video/{videoId}/permission")
    Flowable<BaseResp> shortVideoPermission(@Path("videoId") int videoId, @Body PermissionRequest permissionRequest);


    /**
     * Posts a VideoInformRequest to the share/video/inform endpoint. Unlike the other per-video
     * actions, the path has no videoId segment, so any reference to a video must travel inside the
     * body.
     */
    @POST(PREFIX + "/app/v1/share/video/inform")
    Flowable<BaseResp> informVideo(@Body VideoInformRequest videoInformRequest);

    /**
     * Takes a raw okhttp3 RequestBody, which Retrofit sends as given without passing it through
     * the converter. The caller therefore chooses the media type and encoding of the duration
     * payload, while the videoId path segment names the video.
     */
    @POST(PREFIX + "/app/v1/video/{videoId}/duration")
    Flowable<BaseResp> uploadViewDuration(@Path("videoId") int videoId, @Body RequestBody requestBody);

}
