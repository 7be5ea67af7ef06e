/*
 * Declares the Retrofit endpoints for the question-and-answer feature: banners, recommended, hot
 * and searched question lists, bounty configuration, question and answer details, answer lists,
 * two levels of comments, votes, forward counts, and the actions that adopt, finish, delete or
 * submit questions and answers. Every method maps to one request and returns a Flowable of
 * BaseResp, typed when the caller needs data. Several state-changing actions (adopt, finish,
 * delete) are sent as GET requests that carry the id as a query value. Paging names differ between
 * endpoints: the faqs lists use pageNum, while the other lists use pageNo. Comments form two
 * levels: commentAnswer creates top-level ones, and getAnswerSecondCommendList reads replies by
 * parentCommentId.
 */
package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.comment.Comment;
import com.dalretro.lanlinghui.entry.comment.CommentDetail;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.entry.publish.request.CommentAnswerRequest;
import com.dalretro.lanlinghui.entry.question.AnswerDetailBean;
import com.dalretro.lanlinghui.entry.question.AnswerListBean;
import com.dalretro.lanlinghui.entry.question.BannerBean;
import com.dalretro.lanlinghui.entry.question.MyQuestionBean;
import com.dalretro.lanlinghui.entry.question.QuestionAnswerBean;
import com.dalretro.lanlinghui.entry.question.QuestionConfigBean;
import com.dalretro.lanlinghui.entry.question.QuestionDetailBean;
import com.dalretro.lanlinghui.entry.question.QuestionListBean;
import com.dalretro.lanlinghui.entry.question.RecommendQuestionListBean;
import com.dalretro.lanlinghui.net.BaseResp;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path here starts with "/", so Retrofit resolves it against the host root of the base URL
 * rather than appending it to the base URL's path. Methods taking a raw RequestBody leave the JSON
 * shape entirely to the caller. sortType is an int for answer and first-level comment lists but a
 * String for second-level comments, so the two are not interchangeable.
 */
public interface QuestionAnswerService {

    /**
     * 获取系统banner列表
     */
    @GET("/app/v1/banner/list")
    Flowable<BaseResp<List<BannerBean>>> getQuestionBannerList(@Query("businessType") String type);

    /**
     * 获取推荐问答列表
     */
    @GET("/app/v1/faqs/recommendList")
    Flowable<BaseResp<RecommendQuestionListBean>> getFaqsRecommendList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("tagName") String tabName,@Query("deviceToken")String deviceToken);

    /**
     * 获取问答热门列表
     */
    @GET("/app/v1/faqs/hotList")
    Flowable<BaseResp<QuestionListBean>> getHostFaqsList(@Query("tagName") String tabName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 根据标签和用户id来分页查询问答(获取更多用)
     *
     * @param requestBody
     */
    @POST("/app/v1/faqs/list")
    Flowable<BaseResp<QuestionListBean>> getFaqsList(@Body RequestBody requestBody);

    /**
     * 模糊搜索问答
     */
    @GET("/app/v1/faqs/search")
    Flowable<BaseResp<QuestionListBean>> searchFaqsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("keyword") String keyword);

    /**
     * 获取问答积分配置
     */
    @GET("/app/v1/faqs/bounty/configs")
    Flowable<BaseResp<QuestionConfigBean>> getFaqsConfigs();

    /**
     * 获取问答详情
     *
     * @param questionId
     */
    @GET("/app/v1/questionInfo/questionDetail")
    Flowable<BaseResp<QuestionDetailBean>> getQuestionDetail(@Query("questionId") int questionId);

    /**
     * 获取问题的答案列表
     */
    @GET("/app/v1/questionInfo/{questionId}/answers/detail")
    Flowable<BaseResp<List<QuestionAnswerBean>>> getQuestionAnswerList(@Path("questionId") int questionId, @Query("sortType") int sortType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取我的问答列表
     *
     * @param requestBody
     */
    @POST("/app/v1/questionInfo/pageList")
    Flowable<BaseResp<MyQuestionBean>> getMyQuestionList(@Body RequestBody requestBody);

    /**
     * 获取答案详情
     *
     * @param answerId
     */
    @GET("/app/v1/answerInfo/answerDetail")
    Flowable<BaseResp<AnswerDetailBean>> getAnswerDetail(@Query("answerId") int answerId);

    /**
     * 点赞或点踩
     *
     * @param targetId
     * @param requestBody
     */
    @POST("/app/v1/operationInfo/{targetId}/favour")
    Flowable<BaseResp> operationQuestionAnswerInfo(@Path("targetId") int targetId, @Body RequestBody requestBody);

    /**
     * 转发次数 +1
     *
     * @param targetId
     * @param requestBody
     */
    @POST("/app/v1/transpondInfo/{targetId}/transponder")
    Flowable<BaseResp> transponderQuestionAnswer(@Path("targetId") int targetId, @Body RequestBody requestBody);

    /**
     * 根据答案id 采纳答案
     *
     * @param answerId
     */
    @GET("/app/v1/answerInfo/answerAdopt")
    Flowable<BaseResp> adoptAnswer(@Query("answerId") int answerId);

    /**
     * 逻辑删除
     *
     * @param questionId
     */
    @GET("/app/v1/questionInfo/questionDelete")
    Flowable<BaseResp> deleteQuestion(@Query("questionId") int questionId);

    /**
     * 问题完成
     */
    @GET("/app/v1/questionInfo/questionFinish")
    Flowable<BaseResp> finishQuestion(@Query("questionId") int questionId);

    /**
     * 根据答案id 删除答案
     */
    @GET("/app/v1/answerInfo/answerDelete")
    Flowable<BaseResp> deleteAnswer(@Query("answerId") int answerId);


    /**
     * 提交一级评论
     *
     * @param postId
     * @param requestBody
     */
    @POST("/app/v1/commentInfo/publish/{targetId}/comment")
    Flowable<BaseResp<Integer>> commentAnswer(@Path("targetId") int postId, @Body RequestBody requestBody);

    /**
     * 获取答案下的评论列表
     *
     * @param targetId
     * @param sortType
     * @param pageNo
     * @param pageSize
     */
    @GET("/app/v1/commentInfo/comment/{targetId}/comments")
    Flowable<BaseResp<CommentDetail>> getAnswerCommentList(@Path("targetId") int targetId, @Query("sortType") int sortType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("commentBusinessType") String commentBusinessType);

    /**
     * 获取答案下的二级评论列表
     *
     * @param parentCommentId
     * @param sortType
     * @param pageNo
     * @param pageSize
     */
    @GET("/app/v1/commentInfo/{parentCommentId}/second/comments")
    Flowable<BaseResp<List<Comment>>> getAnswerSecondCommendList(@Path("parentCommentId") int parentCommentId, @Query("sortType") String sortType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("commentBusinessType") String commentBusinessType);

    /**
     * 删除评论
     */
    @POST("/app/v1/commentInfo/{commentId}/delete")
    Flowable<BaseResp> deleteAnswerComment(@Path("commentId") int commentId);


    /**
     * Reports a comment using a typed CommentAnswerRequest body that the converter serializes,
     * rather than a raw RequestBody. It sits under the inform path, not commentInfo, and returns
     * only the status envelope. Deleting a comment uses a POST with the id in the path
     * (deleteAnswerComment), while deleting an answer or question uses a GET with the id in the
     * query.
     */
    @POST("/app/v1/inform/comment")
    Flowable<BaseResp> informComment(@Body CommentAnswerRequest request);

    /**
     * 提交新的问题
     */
    @POST("/app/v1/questionInfo/submit")
    Flowable<BaseResp> submitQuestion(@Body RequestBody requestBody);

    /**
     * 获取我的回答
     */
    @POST("/app/v1/answerInfo/pageList")
    Flowable<BaseResp<AnswerListBean>> getMyAnswerList(@Body RequestBody requestBody);

    /**
     * 获取我关注的问题
     */
    @POST("/app/v1/questionInfo/attentionList")
    Flowable<BaseResp<MyQuestionBean>> getMyAttentionQuestionList(@Body RequestBody requestBody);

    /**
     * 回答问题
     */
    @POST("/app/v1/answerInfo/submit")
    Flowable<BaseResp> submitAnswer(@Body RequestBody requestBody);

    /**获取二级标签，专业标签，兴趣标签可以共用*/
    @GET("/app/v1/major/tags/second")
    Flowable<BaseResp<List<NewAllTag>>>getSecondTags(@Query("tagType")String tagType);


}
