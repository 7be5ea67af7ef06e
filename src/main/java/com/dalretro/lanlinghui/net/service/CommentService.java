/*
 * Declares Retrofit calls for comments on four kinds of content (dynamics, tutorials, shared
 * videos and offline learn videos), plus a report call and four v2 create calls. Retrofit
 * generates the implementation, and with its RxJava adapter each Flowable is cold: the HTTP
 * request starts on subscription and runs again for every new subscriber. Create calls decode the
 * reply as BaseResp<Integer>, first-level lists as BaseResp<CommentDetail> and reply lists as
 * BaseResp<List<Comment>>. Like, delete, report and v2 calls use raw BaseResp, so their payload
 * stays untyped.
 */
package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.comment.Comment;
import com.dalretro.lanlinghui.entry.comment.CommentDetail;
import com.dalretro.lanlinghui.entry.publish.request.CommentInformRequest;
import com.dalretro.lanlinghui.entry.publish.request.CommentRequest;
import com.dalretro.lanlinghui.entry.publish.request.CommentV2Request;
import com.dalretro.lanlinghui.entry.publish.request.VideoCommentRequest;
import com.dalretro.lanlinghui.entry.request.LikeRequest;
import com.dalretro.lanlinghui.net.BaseResp;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each content kind repeats one pattern: a create call, a first-level list paged by pageNo and
 * pageSize with an int sortType, a reply list with the same paging but a String orderBy, a like
 * call carrying a LikeRequest, and a delete. Video replies put both the parent and the replied-to
 * comment ids in the path and send a VideoCommentRequest, while the other create calls send a
 * CommentRequest.
 */
public interface CommentService {
    /**
     * Interface fields are implicitly public static final, and as a compile-time constant this one
     * can be joined into annotation values. Its contents are prepended to every route in this
     * interface only; DynamicService keeps its own PREFIX, so changing one leaves the other
     * untouched.
     */
    String PREFIX = "";


    /**
     * 动态评论
     *
     * @param body
     */
    @POST(PREFIX + "/app/v1/dynamic/{dynamicId}/comment")
    Flowable<BaseResp<Integer>> dynamicComment(@Path("dynamicId") int dynamicId, @Body CommentRequest body);


    /**
     * 动态评论列表
     *
     * @param dynamicId 动态id
     * @param pageNo    页码
     * @param pageSize  每页大小
     * @return BaseResp
     */
    @GET(PREFIX + "/app/v1/dynamic/{dynamicId}/comments")
    Flowable<BaseResp<CommentDetail>> dynamicComments(@Path("dynamicId") int dynamicId,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("sortType") int sortType);


    /**
     * 动态评论二级评论列表
     *
     * @param parentCommentId
     * @param pageSize
     * @return
     */
    @GET(PREFIX + "/app/v1/dynamic/second/comments/{parentCommentId}")
    Flowable<BaseResp<List<Comment>>> dynamicSecondComments(@Path("parentCommentId") int parentCommentId,
                                                            @Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("orderBy") String orderBy);


    /**
     * 动态评论点赞
     *
     * @param commentId
     * @param body
     * @return
     */
    @POST(PREFIX + "/app/v1/dynamic/comment/{commentId}/like")
    Flowable<BaseResp> dynamicCommentLike(@Path("commentId") int commentId, @Body LikeRequest body);


    /**
     * 动态删除评论
     */
    @DELETE(PREFIX + "/app/v1/dynamic/comment/{commentId}")
    Flowable<BaseResp> dynamicCommentDelete(@Path("commentId") int commentId);

    /**
     * 点播评论
     */
    @POST(PREFIX + "/app/v1/my/course/{tutorialsId}/comment")
    Flowable<BaseResp<Integer>> tutorialsComment(@Path("tutorialsId") int tutorialsId, @Body CommentRequest body);


    /**
     * 点播评论列表
     *
     * @param tutorialsId 点播id
     * @param pageNo      页码
     * @param pageSize    每页大小
     * @return BaseResp
     */
    @GET(PREFIX + "/app/v1/my/{tutorialsId}/comments")
    Flowable<BaseResp<CommentDetail>> getTutorialsVideoComments(@Path("tutorialsId") int tutorialsId,
                                                                @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("sortType") int sortType);

    /**
     * Second-level comments for a tutorial, with the tutorial id placed before /second/comments.
     * Paging works as in the first-level list, but ordering is an orderBy string, and the payload
     * is a bare comment list without the CommentDetail wrapper. For example,
     * getTutorialsSecondComments(8, 2, 10, s) requests
     * /app/v1/my/8/second/comments?pageNo=2&pageSize=10 followed by orderBy=s, URL-encoded.
     */
    @GET(PREFIX + "/app/v1/my/{tutorialsId}/second/comments")
    Flowable<BaseResp<List<Comment>>> getTutorialsSecondComments(@Path("tutorialsId") int tutorialsId,
                                                                 @Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("orderBy") String orderBy);


    /**
     * 点播评论删除
     */
    @DELETE(PREFIX + "/app/v1/my/course/{tutorialsId}/delete")
    Flowable<BaseResp> tutorialsCommentDelete(@Path("tutorialsId") int tutorialsId);


    /**
     * 点播评论点赞
     */
    @POST(PREFIX + "/app/v1/my/course/{tutorialsId}/like")
    Flowable<BaseResp> tutorialsCommentLike(@Path("tutorialsId") int tutorialsId, @Body LikeRequest body);


    /**
     * 视频回复的
     *
     * @param videoId
     * @param parentCommentId
     * @param parentCommendId
     * @param body
     * @return
     */
    @POST(PREFIX + "/app/v1/share/video/{videoId}/comment/{parentCommentId}/{replyCommentId}")
    Flowable<BaseResp<Integer>> videoComment(@Path("videoId") int videoId,
                                             @Path("parentCommentId") int parentCommentId,
                                             @Path("replyCommentId") int parentCommendId,
                                             @Body VideoCommentRequest body);


    /**
     * 视频评论列表
     *
     * @param videoId  视频id
     * @param pageNo   页码
     * @param pageSize 每页大小
     * @return BaseResp
     */
    @GET(PREFIX + "/app/v1/share/video/{videoId}/comments")
    Flowable<BaseResp<CommentDetail>> videoComments(@Path("videoId") int videoId,
                                                    @Query("pageNo") int pageNo,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("sortType") int sortType);


    /**
     * 视频二级评论列表
     *
     * @param commentId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET(PREFIX + "/app/v1/share/video/{commentId}/second/comments")
    Flowable<BaseResp<List<Comment>>> videoSecondComments(@Path("commentId") int commentId,
                                                          @Query("pageNo") int pageNo,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("orderBy") String orderBy);

    /**
     * 视频评论点赞
     *
     * @param commentId
     * @param body
     * @return
     */
    @POST(PREFIX + "/app/v1/share/video/comment/{commentId}/like")
    Flowable<BaseResp> videoCommentLike(@Path("commentId") int commentId, @Body LikeRequest body);


    /**
     * 删除视频评论
     *
     * @param commentId
     * @return
     */
    @DELETE(PREFIX + "/app/v1/share/video/comment/{commentId}")
    Flowable<BaseResp> videoCommentDelete(@Path("commentId") int commentId);


    /**
     * 评论举报
     *
     * @param commentInformRequest
     * @return
     */
    @POST(PREFIX + "/app/v1/inform/comment")
    Flowable<BaseResp> informComment(@Body CommentInformRequest commentInformRequest);


    /**
     * 2.0  线上课程评论
     *
     * @param commentInformRequest
     * @return
     */
    @POST(PREFIX + "/app/v2/course/video/comment")
    Flowable<BaseResp> courseCommentV2(@Body CommentV2Request commentInformRequest);


    /**
     * 2.0  线下课程评论
     *
     * @param commentInformRequest
     * @return
     */
    @POST(PREFIX + "/app/v2/learn/video/comment")
    Flowable<BaseResp> learnCommentV2(@Body CommentV2Request commentInformRequest);


    /**
     * 2.0 动态评论
     *
     * @param commentInformRequest
     * @return
     */
    @POST(PREFIX + "/app/v2/dynamic/comment")
    Flowable<BaseResp> dynamicCommentV2(@Body CommentV2Request commentInformRequest);


    /**
     * 2.0 视频评论
     *
     * @param commentInformRequest
     * @return
     */
    @POST(PREFIX + "/app/v2/share/video/comment")
    Flowable<BaseResp> videoCommentV2(@Body CommentV2Request commentInformRequest);

    /******** 线下课程 ********/
    /**
     * 线下课程评论
     */
    @POST(PREFIX + "/app/v1/learn/video/{learnVideoId}/comment")
    Flowable<BaseResp<Integer>> learnVideoComment(@Path("learnVideoId") int learnVideoId, @Body CommentRequest body);


    /**
     * 线下课程评论列表
     *
     * @param learnVideoId 视频id
     * @param pageNo       页码
     * @param pageSize     每页大小
     * @return BaseResp
     */
    @GET(PREFIX + "/app/v1/learn/video/{learnVideoId}/comments")
    Flowable<BaseResp<CommentDetail>> learnVideoComments(@Path("learnVideoId") int learnVideoId,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("sortType") int sortType);

    @GET(PREFIX + "/app/v1/learn/video/second/comments/{commentId}")
    Flowable<BaseResp<List<Comment>>> learnVideoSecondComments(@Path("commentId") int commentId,
                                                               @Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("orderBy") String orderBy);


    /**
     * 线下课程评论删除
     */
    @DELETE(PREFIX + "/app/v1/learn/video/comment/{commentId}")
    Flowable<BaseResp> learnVideoCommentDelete(@Path("commentId") int commentId);

    /**
     * 线下课程评论点赞
     */
    @POST(PREFIX + "/app/v1/learn/video/comment/{commentId}/like")
    Flowable<BaseResp> learnVideoCommentLike(@Path("commentId") int commentId, @Body LikeRequest body);

}
