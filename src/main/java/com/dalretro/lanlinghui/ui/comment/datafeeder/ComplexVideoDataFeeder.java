/*
 * Fetches pages of short videos for one of seven list kinds fixed by type at construction, turns
 * each VideoDetail into a VideoInfo and reports the page through the inherited callback. Paging
 * state (mPageNo, mPageSize, mLoadMore) lives in VideoDataFeeder. loadData moves the page number
 * first, then requestSuccess decides whether another page is expected, and requestDataError steps
 * back after a failed load-more. The endpoints wrap results in different ways: types 1, 2 and 4
 * return a wrapper with a records list, and the others return the list directly.
 */
package com.dalretro.lanlinghui.ui.comment.datafeeder;

import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.entry.PageBean;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.entry.home.VideoList;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频列表URL合集
 */
public class ComplexVideoDataFeeder extends VideoDataFeeder {

    /**
     * Chooses the endpoint in loadData, from 1 to 7, and the page-size rule in requestSuccess.
     */
    private final int type;
    /**
     * Sent only by types 1 and 2.
     */
    private final String searchKeyword;
    /**
     * Sent only by type 3, to list that account's videos.
     */
    private final int accountId;


    public ComplexVideoDataFeeder(LifecycleProvider<FragmentEvent> lifecycleProvider, int type
            , int accountId, String searchKeyword, VideoDataFeeder.VideoDataCallback callback) {
        super(lifecycleProvider, callback);
        this.type = type;
        this.accountId = accountId;
        this.searchKeyword = searchKeyword;
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Example: a refresh followed by two load-mores asks for pages 1, 2 and 3. If page 3
        // fails, requestDataError returns mPageNo to 2.
        if (isRefresh){
            mPageNo = 1;
        } else{
            mPageNo++;
        }
        switch (type){
            case 1:
            case 2:
                // Types 1 and 2 call the same endpoint and page by mPageSize, as types 3 to 6 do;
                // the other types ask for a fixed 20 per page.
                RetrofitManager.getRetrofitManager().getShortVideoService()
                        .fetchVideos(mPageNo,mPageSize,searchKeyword,mFollowStatus)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new Consumer<VideoList>() {
                            @Override
                            public void accept(VideoList list) throws Exception {
                                // VideoList wraps the page, so its records are unwrapped before
                                // conversion.
                                requestSuccess(list.getRecords(),isRefresh);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                requestDataError(throwable,isRefresh);
                            }
                        });
                break;
            case 3:
                RetrofitManager.getRetrofitManager().getShortVideoService()
                        .personalVideo(accountId,mPageNo,mPageSize)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new Consumer<List<VideoDetail>>() {
                            @Override
                            public void accept(List<VideoDetail> list) throws Exception {
                                requestSuccess(list,isRefresh);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                requestDataError(throwable,isRefresh);
                            }
                        });
                break;
            case 4:
                RetrofitManager.getRetrofitManager().getShortVideoService().video(mPageNo,mPageSize)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new Consumer<PageBean<VideoDetail>>() {
                            @Override
                            public void accept(PageBean<VideoDetail> pageBean) throws Exception {
                                // Type 4 returns a PageBean, whose records hold the page.
                                List<VideoDetail> list = pageBean.getRecords();
                                requestSuccess(list,isRefresh);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                requestDataError(throwable,isRefresh);
                            }
                        });
                break;
            case 5:
                // 喜欢
                RetrofitManager.getRetrofitManager().getShortVideoService().likeVideo(mPageNo,mPageSize)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new Consumer<List<VideoDetail>>() {
                            @Override
                            public void accept(List<VideoDetail> list) throws Exception {
                                requestSuccess(list,isRefresh);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                requestDataError(throwable,isRefresh);
                            }
                        });
                break;
            case 6:
                // 历史
                RetrofitManager.getRetrofitManager().getShortVideoService().historyVideo(mPageNo,mPageSize,"")
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new Consumer<List<VideoDetail>>() {
                            @Override
                            public void accept(List<VideoDetail> list) throws Exception {
                                requestSuccess(list,isRefresh);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                requestDataError(throwable,isRefresh);
                            }
                        });
                break;
            case 7:
                // 收藏
                RetrofitManager.getRetrofitManager().getShortVideoService().collectVideo(mPageNo,20)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new Consumer<List<VideoDetail>>() {
                            @Override
                            public void accept(List<VideoDetail> list) throws Exception {
                                requestSuccess(list,isRefresh);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                requestDataError(throwable,isRefresh);
                            }
                        });
                break;
            // Any other type sends no request, so neither callback method runs.
            default:
                break;
        }
    }

    private void requestSuccess(List<VideoDetail> list, boolean isRefresh) {
        List<VideoInfo> result = new ArrayList<>();
        // Each VideoDetail becomes a VideoInfo via coverVideoInfo, in the same order as received.
        for (VideoDetail detail:list){
            result.add(detail.coverVideoInfo());
        }

        // More pages are assumed while a page is at least as long as the size requested: types 1
        // to 6 ask for mPageSize, the others for 20, and a shorter page turns load-more off.
        int pageSize = (type >= 1 && type <= 6) ? mPageSize : 20;
        // Example: with mPageSize 10, type 3 returning 10 items keeps mLoadMore true, while type 7
        // returning 15 sets it false because 15 is less than 20.
        mLoadMore = list.size() >= pageSize;
        mCallback.onLoadedDataSuccess(isRefresh,mLoadMore,result);
    }

    /**
     * A failed refresh leaves mPageNo at 1; isRefresh goes to the callback so it can tell a failed
     * reload from a failed load-more.
     */
    private void requestDataError(Throwable throwable,boolean isRefresh) {
        // a failed load-more must not skip a page next time
        if (!isRefresh){
            mPageNo--;
        }
        mCallback.onLoadedDataFail(throwable,isRefresh);
    }
}
