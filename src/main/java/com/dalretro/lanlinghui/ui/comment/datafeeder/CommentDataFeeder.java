/*
 * Loads, pages, posts, deletes and likes comments for the item whose id is held in mCurrentId.
 * Each call goes to one of five backend endpoint families chosen by mFromType, values 11 to 15;
 * any other value throws IllegalStateException when a request is built. Every request passes
 * through RxSchedulers.handleResult with the lifecycle provider, and its outcome goes to the
 * CommentDataCallback given at construction. Top-level paging keeps state here: queryVideoComments
 * restarts at page 1, loadMoreVideoComments advances mPageNo while the last page was full, and
 * notEnough records a short page. Second-level comments keep no paging state; the caller supplies
 * the page number and the list position to report back.
 */
package com.dalretro.lanlinghui.ui.comment.datafeeder;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.comment.Comment;
import com.dalretro.lanlinghui.entry.comment.CommentDetail;
import com.dalretro.lanlinghui.entry.comment.FirstLevelComment;
import com.dalretro.lanlinghui.entry.comment.SecondLevelComment;
import com.dalretro.lanlinghui.entry.publish.request.CommentRequest;
import com.dalretro.lanlinghui.entry.publish.request.VideoCommentRequest;
import com.dalretro.lanlinghui.entry.request.LikeRequest;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.BaseThrowable;
import com.ui.ToastUtil;
import com.ui.utils.MyUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Event is the event type of the lifecycle provider and is only forwarded to
 * RxSchedulers.handleResult.
 */
public class CommentDataFeeder<Event> implements ICommentDataFeeder {

    /**
     * 回话分页数量
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Receives every loaded page, and every successful add, delete and like result; failures are
     * shown as toasts instead.
     */
    private final ICommentDataFeeder.CommentDataCallback mCallback;
    private final LifecycleProvider<Event> mLifecycleProvider;
    /**
     * Id of the commented item, used as the path id by commit and by the top-level list queries;
     * delete and like use the comment's own id instead.
     */
    private int mCurrentId;
    /**
     * 1-based number of the top-level page most recently requested; error handling steps it back
     * after a failed load-more.
     */
    private int mPageNo = 1;
    /**
     * Selects the endpoint family in every request method; only 11 to 15 are handled.
     */
    private int mFromType;
    /**
     * True once a top-level page came back with fewer than PAGE_SIZE records; it blocks further
     * load-more requests until a later page is full.
     */
    private boolean notEnough;
    /**
     * Passed unchanged to each top-level list query; 0 until setSort or setSortType changes it.
     */
    private int sortType = 0;


    private String CREATE_TIME_ASC_SORT = "createTime:ASC";
    private final String CREATE_TIME_ASC_SORT_1 = "createTime:ASC";
    private final String CREATE_TIME_DESC_SORT_1 = "createTime:DESC";

    /**
     * fromType must be one of 11 to 15 before any request method runs, or that method throws;
     * setFromType can change it later.
     */
    public CommentDataFeeder(ICommentDataFeeder.CommentDataCallback commentDataCallback, LifecycleProvider<Event> lifecycleProvider,int fromType) {
        this.mCallback = commentDataCallback;
        this.mFromType = fromType;
        this.mLifecycleProvider = lifecycleProvider;
    }

    /**
     * Changing the id does not reset mPageNo or notEnough, so queryVideoComments should follow to
     * load the new item from page 1.
     */
    @Override
    public void setCurrentId(int currentId) {
        this.mCurrentId = currentId;
    }

    @Override
    public int getCurrentId() {
        return this.mCurrentId;
    }

    /**
     * Resets only the page number; notEnough is recalculated when the response arrives with
     * records.
     */
    @Override
    public void queryVideoComments() {
        this.mPageNo = 1;
        queryVideoComments(mCurrentId, mPageNo);
    }

    @Override
    public void loadMoreVideoComments() {
        if (notEnough) {
            // After a short page no request is sent and the callback gets (null, 0), so a null
            // list means no further data.
            mCallback.onLoadedVideoCommentData(null,0);
        } else {
            // The pre-increment stores the new page in mPageNo before the request, which lets the
            // error handler in queryVideoComments step back if that page fails.
            queryVideoComments(mCurrentId, ++mPageNo);
        }
    }

    /**
     * Pass-through with no stored state: commentId is the top-level comment whose replies are
     * wanted, and position is echoed back to onLoadedSecondCommentData.
     */
    @Override
    public void loadMoreSecondComments(int commentId, int pageNo, int position) {
        queryVideoSecondComments(commentId,pageNo,position);
    }

    /**
     * True before any load and after full pages; false only after a page with fewer than 10
     * records.
     */
    @Override
    public boolean hasMoreData() {
        return !notEnough;
    }

    @Override
    public int getCurrentPage() {
        return mPageNo;
    }

    @Override
    public void commitComment(int parentId, int parentUserId, MultiItemEntity entity) {
        String content;
        // Item type 1 is read as a FirstLevelComment; every other type is cast to
        // SecondLevelComment, so an entity of another class fails here with ClassCastException.
        if (1 == entity.getItemType()) {
            content = ((FirstLevelComment) entity).getCommentContent();
        } else {
            content = ((SecondLevelComment) entity).getCommentContent();
        }

        // Both bodies are built for every call. Type 11 sends only the content in the body and
        // passes parentId and parentUserId as separate arguments; types 12 to 14 carry all three
        // in CommentRequest.
        VideoCommentRequest request = new VideoCommentRequest(content);
        CommentRequest commentRequest = new CommentRequest(content, parentId, parentUserId);
        Flowable observable;
        switch (mFromType) {
            case 11:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().videoComment(mCurrentId, parentId, parentUserId, request);
                break;
            case 12:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().learnVideoComment(mCurrentId, commentRequest);
                break;
            case 13:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().dynamicComment(mCurrentId, commentRequest);
                break;
            case 14:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().tutorialsComment(mCurrentId, commentRequest);
                break;
            case 15:
                // Type 15 sends a map turned into a request body by MyUtil.getRequestBodyObject,
                // with parentUserId placed under the key replyCommentId.
                HashMap<String, Object> map = new HashMap<>();
                map.put("commentContent", content);
                map.put("parentCommentId", parentId);
                map.put("replyCommentId", parentUserId);
                map.put("commentBusinessType", "FAQS_TYPE");
                observable = RetrofitManager.getRetrofitManager()
                        .getQuestionAnswerService().commentAnswer(mCurrentId, MyUtil.getRequestBodyObject(map));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mFromType);
        }
        observable.compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer commentId) {
                        // The emitted Integer is the id of the new comment, handed to the callback
                        // together with the same entity that was submitted.
                        CommentDataFeeder.this.onAddCommentSuccess(commentId, entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Shows the throwable's own message rather than a fixed string, unlike the
                        // delete and like failures.
                        ToastUtil.showToast(t.getMessage());
                    }
                });
    }

    @Override
    public void deleteComment(int commentId, MultiItemEntity entity) {
        // Only the comment's own id is sent; mCurrentId plays no part in deletion.
        Flowable observable;
        switch (mFromType) {
            case 11:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().videoCommentDelete(commentId);
                break;
            case 12:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().learnVideoCommentDelete(commentId);
                break;
            case 13:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().dynamicCommentDelete(commentId);
                break;
            case 14:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().tutorialsCommentDelete(commentId);
                break;
            case 15:
                observable = RetrofitManager.getRetrofitManager()
                        .getQuestionAnswerService().deleteAnswerComment(commentId);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mFromType);
        }
        observable.compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Whatever value the server emits, the callback gets the id and entity
                        // passed in to deleteComment.
                        CommentDataFeeder.this.onDeleteCommentSuccess(commentId, entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_delete_comment));
                    }
                });
    }

    @Override
    public void likeComment(int position, FirstLevelComment currentComment) {
        // LikeRequest carries isLikeStatus() as read when this runs, so the caller must set the
        // comment's status before the call to send the intended one. Type 15 sends no status at
        // all, only fixed business and operation type fields.
        Flowable observable;
        switch (mFromType) {
            case 11:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().videoCommentLike(currentComment.getCommentId(), new LikeRequest(currentComment.isLikeStatus()));
                break;
            case 12:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().learnVideoCommentLike(currentComment.getCommentId(), new LikeRequest(currentComment.isLikeStatus()));
                break;
            case 13:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().dynamicCommentLike(currentComment.getCommentId(), new LikeRequest(currentComment.isLikeStatus()));
                break;
            case 14:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().tutorialsCommentLike(currentComment.getCommentId(), new LikeRequest(currentComment.isLikeStatus()));
                break;
            case 15:
                HashMap<String, Object> map = new HashMap<>();
                map.put("businessTypeEnum", "COMMENT_TYPE");
                map.put("behaviorOperationType", "LIKE_TYPE");
                observable = RetrofitManager.getRetrofitManager()
                        .getQuestionAnswerService().operationQuestionAnswerInfo(currentComment.getCommentId(), MyUtil.getRequestBodyObject(map));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mFromType);
        }
        observable.compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        CommentDataFeeder.this.onLikeCommentSuccess(position, currentComment);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only a BaseThrowable with the error code 000600 shows the server's
                        // message; every other failure shows the generic like_comment_failed text.
                        if (t instanceof BaseThrowable){
                            BaseThrowable throwable = (BaseThrowable)t;
                            if (TextUtils.equals(throwable.getErrorCode(),"000600")){
                                ToastUtil.showToast(throwable.getMessage());
                            }else{
                                ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                            }

                        }else{
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                        }
                    }
                });
    }

    @Override
    public void likeChildComment(int position, SecondLevelComment currentComment) {
        // Same endpoints, bodies and error handling as likeComment; only the entity type and the
        // success callback differ.
        Flowable observable;
        switch (mFromType) {
            case 11:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().videoCommentLike(currentComment.getCommentId(), new LikeRequest(currentComment.isLikeStatus()));
                break;
            case 12:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().learnVideoCommentLike(currentComment.getCommentId(), new LikeRequest(currentComment.isLikeStatus()));
                break;
            case 13:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().dynamicCommentLike(currentComment.getCommentId(), new LikeRequest(currentComment.isLikeStatus()));
                break;
            case 14:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().tutorialsCommentLike(currentComment.getCommentId(), new LikeRequest(currentComment.isLikeStatus()));
                break;
            case 15:
                HashMap<String, Object> map = new HashMap<>();
                map.put("businessTypeEnum", "COMMENT_TYPE");
                map.put("behaviorOperationType", "LIKE_TYPE");
                observable = RetrofitManager.getRetrofitManager()
                        .getQuestionAnswerService().operationQuestionAnswerInfo(currentComment.getCommentId(), MyUtil.getRequestBodyObject(map));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mFromType);

        }
        observable.compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        CommentDataFeeder.this.onLikeChildCommentSuccess(position, currentComment);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t instanceof BaseThrowable){
                            BaseThrowable throwable = (BaseThrowable)t;
                            if (TextUtils.equals(throwable.getErrorCode(),"000600")){
                                ToastUtil.showToast(throwable.getMessage());
                            }else{
                                ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                            }

                        }else{
                            ToastUtil.showToast(MyApp.getInstance().getString(R.string.like_comment_failed));
                        }
                    }
                });
    }

    @Override
    public void setSort(int sort) {
        // Writes the same field as setSortType; it affects only the next list query, not pages
        // already loaded.
        this.sortType = sort;
    }


    /**
     * The private forwarders let the anonymous subscribers reach the callback through
     * CommentDataFeeder.this.
     */
    private void onAddCommentSuccess(Integer commentId, MultiItemEntity entity) {
        mCallback.onAddCommentSuccess(commentId, entity);
    }

    private void onDeleteCommentSuccess(Integer commentId, MultiItemEntity entity) {
        mCallback.onDeleteCommentSuccess(commentId, entity);
    }

    private void onLikeCommentSuccess(int position, FirstLevelComment comment) {
        mCallback.onLikeCommentSuccess(position, comment);
    }

    private void onLikeChildCommentSuccess(int position, SecondLevelComment comment) {
        mCallback.onLikeChildCommentSuccess(position, comment);
    }

    /**
     * videoId is always mCurrentId from the public callers. Type 15 takes its arguments in a
     * different order, with sort before page, and adds a business type string.
     */
    private void queryVideoComments(int videoId, int pageNo) {
        Flowable observable;
        switch (mFromType) {
            case 11:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().videoComments(videoId, pageNo, PAGE_SIZE,sortType);
                break;
            case 12:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().learnVideoComments(videoId, pageNo, PAGE_SIZE,sortType);
                break;
            case 13:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().dynamicComments(videoId, pageNo, PAGE_SIZE,sortType);
                break;
            case 14:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().getTutorialsVideoComments(videoId, pageNo, PAGE_SIZE,sortType);
                break;
            case 15:
                observable = RetrofitManager.getRetrofitManager()
                        .getQuestionAnswerService().getAnswerCommentList(videoId,sortType,pageNo,PAGE_SIZE,"FAQS_TYPE");
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mFromType);

        }
        observable.compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<CommentDetail>() {
                    @Override
                    public void onNext(CommentDetail comments) {
                        List<Comment> records = comments.getRecords();
                        if (records != null) {
                            // Example: with PAGE_SIZE 10, a page of 7 records sets notEnough to
                            // true, so hasMoreData returns false and the next
                            // loadMoreVideoComments answers (null, 0) without a request; a page of
                            // 10 leaves loading open.
                            notEnough = records.size() < PAGE_SIZE;
                            List<FirstLevelComment> result = new ArrayList<>();
                            for (Comment comment : records) {
                                result.add(FirstLevelComment.commentToFirst(comment));
                            }
                            // totalNum comes from the response, not from the number of records
                            // converted here.
                            int totalNum = comments.getTotalNum();
                            mCallback.onLoadedVideoCommentData(result,totalNum);
                        } else {
                            // A response without records reports (null, 0) and leaves notEnough as
                            // it was.
                            mCallback.onLoadedVideoCommentData(null,0);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Example: load-more raised mPageNo from 2 to 3 and page 3 failed, so
                        // mPageNo returns to 2 and the next load-more asks for page 3 again. If a
                        // refresh has since set mPageNo to 1, the values differ and nothing is
                        // undone; a failed page 1 is never stepped back.
                        if (pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_load_comments));
                    }
                });
    }

    private void queryVideoSecondComments(int commentId, int pageNo, int position) {
        Flowable observable;
        // Every type asks for PAGE_SIZE replies on the page the caller chose; no notEnough-style
        // flag is kept for replies.
        switch (mFromType) {
            case 11:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().videoSecondComments(commentId, pageNo, PAGE_SIZE, "");
                break;
            case 12:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().learnVideoSecondComments(commentId, pageNo, PAGE_SIZE, "");
                break;
            case 13:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().dynamicSecondComments(commentId, pageNo, PAGE_SIZE, "");
                break;
            case 14:
                observable = RetrofitManager.getRetrofitManager()
                        .getCommentService().getTutorialsSecondComments(commentId, pageNo, PAGE_SIZE, "");
                break;
            case 15:
                observable = RetrofitManager.getRetrofitManager()
                        .getQuestionAnswerService().getAnswerSecondCommendList(commentId,"",pageNo,PAGE_SIZE,"FAQS_TYPE");
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mFromType);

        }
        observable.compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<List<Comment>>() {
                    @Override
                    public void onNext(List<Comment> comments) {
                        List<SecondLevelComment> results = new ArrayList<>();
                        for (Comment comment : comments) {
                            results.add(SecondLevelComment.commentToSecond(comment));
                        }
                        // The converted replies go back with the caller's position so it can
                        // attach them to the right top-level comment.
                        mCallback.onLoadedSecondCommentData(results, position);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtil.showToast(MyApp.getInstance().getString(R.string.failed_to_load_comments));
                    }
                });
    }

    /**
     * Redirects all later requests to another endpoint family without resetting the page number or
     * notEnough.
     */
    public void setFromType(int fromType) {
        this.mFromType = fromType;
    }

    /**
     * Same effect as setSort, but this setter is not part of ICommentDataFeeder.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
