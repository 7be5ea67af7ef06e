/*
 * Declares Retrofit calls for dynamics. Per-item actions address one dynamic by id in the path:
 * like, view, video view, permission, favour, transpond and detail. Publishing and reporting send
 * typed request bodies, and paged lists cover the user's own, liked, history, collected and
 * per-account dynamics. Every list except the per-account one has a matching delete at the same
 * path, using @HTTP with method DELETE and hasBody true because Retrofit's @DELETE rejects a
 * @Body. Own and collected deletes send an IdList, while liked and history deletes send a
 * DeleteIdList.
 */
package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.list.DeleteIdList;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.my.PersonalDynamic;
import com.dalretro.lanlinghui.entry.my.request.PermissionRequest;
import com.dalretro.lanlinghui.entry.publish.request.DynamicInformRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishDynamicRequest;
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
 * dynamicLike takes a raw RequestBody, so the caller chooses the content type and bytes, while the
 * other body-carrying calls send typed objects through the converter. The two personalDynamic
 * overloads share one route, and the keyword form adds one query. For example, personalDynamic(7,
 * 1, 20, "abc") requests /app/v1/account/7/dynamic?pageNo=1&pageSize=20&keyword=abc. A null
 * keyword is dropped by Retrofit, which gives the same request as the three-argument form.
 */
public interface DynamicService {

    String PREFIX = "";

    /**
     * （动态点赞）
     *
     * @param dynamicId
     * @param body
     * @return
     */
    @POST(PREFIX + "/app/v1/dynamic/{dynamicId}/like")
    Flowable<BaseResp> dynamicLike(@Path("dynamicId") int dynamicId, @Body RequestBody body);


    /**
     * 动态浏览
     *
     * @param dynamicId
     * @return
     */
    @POST(PREFIX + "/app/v1/dynamic/{dynamicId}/view")
    Flowable<BaseResp> dynamicView(@Path("dynamicId") int dynamicId);

    /**
     * 视频浏览
     *
     * @param dynamicId
     * @return
     */
    @POST(PREFIX + "/app/v1/dynamic/{dynamicId}/video/view")
    Flowable<BaseResp> dynamicVideoView(@Path("dynamicId") int dynamicId);


    /**
     * （下架 公开 私密）
     *
     * @param body
     * @return
     */
    @PUT(PREFIX + "/app/v1/dynamic/{dynamicId}/permission")
    Flowable<BaseResp> dynamicPermission(@Path("dynamicId")int dynamicId, @Body PermissionRequest body);

    /**
     * （点赞）
     *
     * @param dynamicId
     * @return
     */
    @POST(PREFIX + "/app/v1/dynamic/{dynamicId}/favour")
    Flowable<BaseResp> dynamicFavour(@Path("dynamicId")int dynamicId);

    /**
     * 动态转发
     *
     * @param dynamicId
     * @return
     */
    @POST(PREFIX + "/app/v1/dynamic/{dynamicId}/transpond")
    Flowable<BaseResp<Boolean>> dynamicTranspond(@Path("dynamicId") int dynamicId);


    /**
     * 动态详情
     *
     * @param dynamicId
     * @return
     */
    @GET(PREFIX + "/app/v1/dynamic/{dynamicId}")
    Flowable<BaseResp<DynamicBean>> dynamicDetail(@Path("dynamicId") int dynamicId);
    /**
     * 发布动态
     *
     * @param body
     * @return
     */
    @POST(PREFIX + "/app/v1/publish/dynamic")
    Flowable<BaseResp> publishDynamic(@Body PublishDynamicRequest body);


    /**
     * 动态举报
     *
     * @param dynamicInformRequest
     * @return
     */
    @POST(PREFIX + "/app/v1/inform/dynamic")
    Flowable<BaseResp> informDynamic(@Body DynamicInformRequest dynamicInformRequest);


    /**
     * 获取登陆用户的动态
     *
     * @param pageNo   页码
     * @param pageSize 每页大小
     */
    @GET(PREFIX + "/app/v1/my/dynamics")
    Flowable<BaseResp<List<DynamicBean>>> dynamics(@Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize);


    /**
     * 删除登陆用户的动态
     */
    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/my/dynamics", hasBody = true)
    Flowable<BaseResp> dynamicsDelete(@Body IdList idList);


    /**
     * 获取点过赞的动态
     *
     * @param pageNo   页码
     * @param pageSize 每页大小
     */
    @GET(PREFIX + "/app/v1/like/dynamics")
    Flowable<BaseResp<List<DynamicBean>>> likeDynamic(@Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * 删除点过赞的动态
     */
    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/like/dynamics", hasBody = true)
    Flowable<BaseResp> likeDynamicDelete(@Body DeleteIdList idList);


    /**
     * 获取搜索历史
     *
     * @param pageNo   页码
     * @param pageSize 每页大小
     */
    @GET(PREFIX + "/app/v1/history/dynamics")
    Flowable<BaseResp<List<DynamicBean>>> historyDynamic(@Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("content") String content);

    /**
     * 删除搜索历史
     */
    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/history/dynamics", hasBody = true)
    Flowable<BaseResp> historyDynamicDelete(@Body DeleteIdList idList);


    /**
     * 获取登陆用户收藏的动态
     *
     * @param pageNo   页码
     * @param pageSize 每页大小
     */
    @GET(PREFIX + "/app/v1/my/collect/dynamics")
    Flowable<BaseResp<List<DynamicBean>>> collectDynamic(@Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * 删除登陆用户的收藏
     */
    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/my/collect/dynamics", hasBody = true)
    Flowable<BaseResp> collectDynamicDelete(@Body IdList idList);


    /**
     * 个人主页动态
     */
    @GET(PREFIX + "/app/v1/account/{accountId}/dynamic")
    Flowable<BaseResp<PersonalDynamic>> personalDynamic(@Path("accountId") int accountId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * 个人主页动态(私信搜索)
     */
    @GET(PREFIX + "/app/v1/account/{accountId}/dynamic")
    Flowable<BaseResp<PersonalDynamic>> personalDynamic(@Path("accountId") int accountId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("keyword") String keyword);
}
