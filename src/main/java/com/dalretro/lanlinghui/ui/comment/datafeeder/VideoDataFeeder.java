/*
 * Supplies video lists and per-video actions to a screen through VideoDataCallback, sending each
 * request through a RetrofitManager service and reporting outcomes on the callback instead of
 * returning values. loadData pages through either the followed-accounts feed or one of three
 * recommendation feeds chosen by mType. Across calls it keeps the page number, a load-more flag
 * and a growing list of already-seen video ids. The setters must run before loadData for mode,
 * type, category and page size to take effect. The detail, like, favour, share and view calls
 * choose an endpoint by their type argument, with 0 selecting the short-video service.
 */
package com.dalretro.lanlinghui.ui.comment.datafeeder;

import android.app.Activity;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.entry.request.DeviceTokenRequest;
import com.dalretro.lanlinghui.entry.request.FavourRequest;
import com.dalretro.lanlinghui.entry.request.LikeRequest;
import com.dalretro.lanlinghui.entry.study.LearnVideo;
import com.dalretro.lanlinghui.ext.MobileInfoExtKt;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.utils.DialogUtils;
import com.dalretro.lanlinghui.utils.MD5;
import com.dalretro.lanlinghui.widget.dialog.CollectSelectDialog;
import com.tencent.liteav.demo.beauty.utils.ResourceUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ui.AppManager;
import com.ui.BaseApplication;
import com.ui.BaseThrowable;
import com.ui.Settings;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import retrofit2.HttpException;

/**
 * 短视频数据提供者
 */
public class VideoDataFeeder implements IVideoDataFeeder {

    /**
     * Page to request next. loadData sets it to 1 on refresh or increments it on load-more, and
     * loadFail/loadEmpty step it back so a failed or empty load-more retries the same page.
     */
    protected int mPageNo = 1;

    /**
     * True when the last non-empty page held at least mPageSize items; read through canLoadMore.
     */
    protected boolean mLoadMore;

    /**
     * Selects the followed-accounts feed in loadData and makes login a requirement there; the
     * recommendation endpoints also receive it as an argument.
     */
    protected boolean mFollowStatus;

    /**
     * Recommendation source outside follow mode: 0 uses reCommentVideos, 2 uses
     * reCommentArtistVideos with categoryId, and any other value uses reCommentLearnVideos.
     */
    protected int mType = 0;

    /**
     * Sent only with the mType 2 request.
     */
    protected int categoryId = 0;

    protected int videoId;

    /**
     * Items per page and also the full-page threshold for mLoadMore: 20 results out of 20 means
     * another page may exist, 19 means paging ends.
     */
    protected int mPageSize = 20;

    /**
     * Passed to handleResult by the detail, like, favour, follow, share and view requests;
     * loadData does not use it.
     */
    protected LifecycleProvider<FragmentEvent> mLifecycleProvider;

    /**
     * Receives the results of loadData and of every action method except accumulateVideoView.
     */
    protected VideoDataCallback mCallback;

    /**
     * Ids of every recommended video received so far, joined with commas and sent with each
     * recommendation request. Ids are only added here, so they accumulate across pages and
     * refreshes, and duplicates are kept.
     */
    private final List<Integer> ignoreVideoIdList = new ArrayList<>();

    /**
     * Guards loadData against overlapping requests. It is set before the request and cleared at
     * the end of onNext or onError. The noLogin path returns with it still set, so setRequest must
     * be called before the next load.
     */
    private boolean isRequest;

    public VideoDataFeeder(LifecycleProvider<FragmentEvent> lifecycleProvider, VideoDataCallback callback) {
        this.mCallback = callback;
        this.mLifecycleProvider = lifecycleProvider;
    }

    /**
     * Every result reaches the UI through this interface; none of the methods in this class return
     * data directly.
     */
    public interface VideoDataCallback {
        /**
         * isRefresh echoes the loadData argument. loadMore is mLoadMore for the follow feed, but
         * the recommendation feeds always pass true.
         */
        void onLoadedDataSuccess(boolean isRefresh, boolean loadMore, List<VideoInfo> videoInfoList);

        /**
         * Receives either a BaseThrowable built from a failed BaseResp or the stream's own error.
         */
        void onLoadedDataFail(Throwable throwable, boolean isRefresh);

        /**
         * Fires for a null or empty result list, after any load-more page rollback.
         */
        void onLoadedDataEmpty(boolean isRefresh);

        /**
         * Fires instead of a new request when one is still in flight.
         */
        void onRequesting(boolean isRefresh);

        /**
         * Fires when follow mode is requested without login; no request is made.
         */
        void noLogin(boolean isRefresh);

        /**
         * videoInfo is filled for type 0 and learnVideo for other types; both are null when the
         * request fails.
         */
        void onLoadedVideoDetail(int position, VideoInfo videoInfo, LearnVideo learnVideo);

        /**
         * success tells whether the request went through. favourStatus is the server value for
         * type 0, the negated argument for other types on success, and the unchanged argument on
         * failure.
         */
        void onFavourUser(int videoId, int accountId, boolean success, boolean favourStatus);

        /**
         * success reports whether followAccount went through.
         */
        void onFocusUser(int targetAccountId, boolean success);

        /**
         * success is true when the like request or the collect dialog succeeded.
         */
        void onLikeUser(int videoId, int accountId, boolean success);

        /**
         * Fires only when the share endpoint answers true.
         */
        void onShareSuccess();
    }

    /**
     * Fetches one page and reports it through mCallback. A refresh resets to page 1 and a
     * load-more advances the page. Follow mode converts each VideoDetail with coverVideoInfo;
     * otherwise the endpoint is chosen by mType and receives the device token and the excluded
     * ids. Success, empty and failure each clear isRequest at the end of the response handler.
     */
    @Override
    public void loadData(boolean isRefresh) {
      // A second call while a request is in flight is turned away here, before the page number
      // changes.
      if (isRequest){
        mCallback.onRequesting(isRefresh);
        return;
      }
        isRequest=true;
        // This check runs after isRequest is set, so returning here leaves the flag true.
        if (mFollowStatus && !CurrentInfoSetting.INSTANCE.isLogin()) {
            mCallback.noLogin(isRefresh);
            return;
        }
        // From page 3, a load-more requests page 4. If that page comes back empty or fails,
        // loadEmpty or loadFail returns mPageNo to 3.
        if (isRefresh) {
            mPageNo = 1;
        } else {
            ++mPageNo;
        }
        if (mFollowStatus) {
            RetrofitManager.getRetrofitManager().getShortVideoService().
                    getFollowVideos(mPageNo, mPageSize)
                    .compose(RxSchedulers.rxFSchedulerHelper())
                    .subscribe(new LlhFlowableSubscriber<BaseResp<List<VideoDetail>>>() {
                        @Override
                        public void onNext(BaseResp<List<VideoDetail>> response) {
                            // A false resultStatus goes to loadFail; a true status with null or
                            // empty data goes to loadEmpty.
                            if (response.resultStatus) {
                                List<VideoDetail> dataList = response.resultData;
                                if (null != dataList && dataList.size() > 0) {
                                    List<VideoInfo> videoInfoList = new ArrayList<>();
                                    for (VideoDetail detail : dataList) {
                                        // Each follow-feed entry is converted to the VideoInfo
                                        // form that the callback takes.
                                        videoInfoList.add(detail.coverVideoInfo());
                                    }
                                    // A full page means more may follow; a short page ends paging.
                                    mLoadMore = videoInfoList.size() >= mPageSize;
                                    mCallback.onLoadedDataSuccess(isRefresh, mLoadMore, videoInfoList);
                                } else {
                                    loadEmpty(isRefresh);
                                }
                            } else {
                              // Wraps the response's error code and message in a BaseThrowable, so
                              // the callback gets one error type for both business and transport
                              // failures.
                              loadFail(new BaseThrowable(response.errorCode, response.errorMessage), isRefresh);
                            }
                            // Cleared only after the callback has run.
                            isRequest=false;
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The base handler runs first, followed by the page rollback and the
                            // failure callback.
                            super.onError(t);
                            loadFail(t, isRefresh);
                            isRequest=false;
                        }
                    });
        } else {
            // The stored device token is preferred, and the device id is used when it is empty.
            // The chosen value is passed through MD5.encryption before it is sent.
            String deviceToken = Settings.INSTANCE.getDevice_token();
            if (TextUtils.isEmpty(deviceToken)) {
                deviceToken = MobileInfoExtKt.getDeviceId(MyApp.getInstance().getApplicationContext());
            }
            XLog.d("设备ID：" + deviceToken);
            StringBuilder stringBuilder = new StringBuilder();
            // Builds the exclusion string: ids 5, 9 and 12 become "5,9,12", with the delete
            // dropping the trailing comma. With no ids the string stays empty.
            if (null != ignoreVideoIdList && ignoreVideoIdList.size() > 0) {
                for (int id : ignoreVideoIdList) {
                    stringBuilder.append(id).append(",");
                }
                stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            }

            Flowable<BaseResp<List<VideoInfo>>> flowable;

            // All three endpoints take the same page, size, follow-flag, token and exclusion
            // arguments; only mType 2 adds categoryId.
            if (mType == 0) {
                flowable = RetrofitManager.getRetrofitManager().getShortVideoService().
                        reCommentVideos(mPageNo, mPageSize, "", mFollowStatus,
                                MD5.encryption(deviceToken), stringBuilder.toString());
            } else if (mType == 2) {
                flowable = RetrofitManager.getRetrofitManager().getLearnVideoService().
                        reCommentArtistVideos(mPageNo, mPageSize, "", mFollowStatus,
                                MD5.encryption(deviceToken), stringBuilder.toString(), categoryId);
            } else {
                flowable = RetrofitManager.getRetrofitManager().getShortVideoService().reCommentLearnVideos(mPageNo,
                        mPageSize, "", mFollowStatus, MD5.encryption(deviceToken), stringBuilder.toString());
            }

            flowable.compose(RxSchedulers.rxFSchedulerHelper())
                    .subscribe(new LlhFlowableSubscriber<BaseResp<List<VideoInfo>>>() {
                        @Override
                        public void onNext(BaseResp<List<VideoInfo>> response) {
                            if (response.resultStatus) {
                                List<VideoInfo> dataList = response.resultData;
                                if (null != dataList && dataList.size() > 0) {
                                    for (VideoInfo videoInfo : dataList) {
                                        // Remembered so that later recommendation requests exclude
                                        // these videos.
                                        ignoreVideoIdList.add(videoInfo.getVideoId());
                                    }
                                    // mLoadMore is computed as in the follow branch, but the
                                    // callback receives true, so canLoadMore and the callback's
                                    // loadMore flag can differ.
                                    mLoadMore = dataList.size() >= mPageSize;
                                    mCallback.onLoadedDataSuccess(isRefresh, true, dataList);
                                } else {
                                    loadEmpty(isRefresh);
                                }
                            } else {
                               loadFail(new BaseThrowable(response.errorCode,response.errorMessage), isRefresh);
                            }
                            isRequest=false;
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            loadFail(t, isRefresh);
                            isRequest=false;
                        }
                    });
        }

    }

    /**
     * Shared failure path. On load-more it undoes the increment made in loadData so the same page
     * is requested again; a refresh stays on page 1.
     */
    private void loadFail(Throwable t, boolean isRefresh) {
        if (!isRefresh) {
            --mPageNo;
        }
        mCallback.onLoadedDataFail(t, isRefresh);
    }

    /**
     * Applies the same page rollback as loadFail, then reports an empty result.
     */
    private void loadEmpty(boolean isRefresh) {
        if (!isRefresh) {
            --mPageNo;
        }
        mCallback.onLoadedDataEmpty(isRefresh);
    }

    /**
     * Loads one video's details. Type 0 uses the short-video service and converts the VideoDetail
     * with coverVideoInfo; other types load a LearnVideo. position is passed through unchanged to
     * onLoadedVideoDetail.
     */
    @Override
    public void queryVideoDetail(int targetId, int position, int type) {
        XLog.d("queryVideoDetail-Position:"+position);
        if (type == 0) {
            RetrofitManager.getRetrofitManager().getShortVideoService().fetchVideoDetail(targetId)
                    .compose(RxSchedulers.handleResult(mLifecycleProvider))
                    .subscribe(new LlhFlowableSubscriber<VideoDetail>() {
                        @Override
                        public void onNext(VideoDetail videoDetail) {
                            VideoInfo videoInfo = videoDetail.coverVideoInfo();
                            mCallback.onLoadedVideoDetail(position, videoInfo, null);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Failures are reported through the same callback with both payloads
                            // null, not through a separate error method.
                            mCallback.onLoadedVideoDetail(position, null, null);
                        }
                    });
        } else {
            RetrofitManager.getRetrofitManager().getStudyService().learnVideo(targetId)
                    .compose(RxSchedulers.handleResult(mLifecycleProvider))
                    .subscribe(new LlhFlowableSubscriber<LearnVideo>() {
                        @Override
                        public void onNext(LearnVideo learnVideo) {
                            mCallback.onLoadedVideoDetail(position, null, learnVideo);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mCallback.onLoadedVideoDetail(position, null, null);
                        }
                    });
        }

    }

    /**
     * When isLike is false, this opens the collect selection dialog tagged "LIVE_VIDEO" for type 0
     * or "LEARN_VIDEO" otherwise, and reports the dialog's outcome. When isLike is true, it sends
     * a like request to the service for that type.
     */
    @Override
    public void likeVideo(final int videoId, final int accountId, final boolean isLike, int type) {
        if (type == 0) {
            if (!isLike) {
                // With no current activity the method returns here and no callback fires.
                Activity activity = AppManager.currentActivity();
                if (activity==null){
                    return;
                }
                // dismiss is empty, so closing the dialog without success or failure sends no
                // onLikeUser.
                DialogUtils.showCollectSelectDialog(activity, "LIVE_VIDEO", videoId, 0, mLifecycleProvider, new CollectSelectDialog.CallBack() {
                    @Override
                    public void success() {
                        mCallback.onLikeUser(videoId, accountId, true);
                    }

                    @Override
                    public void fail(Throwable t) {
                        mCallback.onLikeUser(videoId, accountId, false);
                    }

                    @Override
                    public void dismiss() {

                    }
                });
            } else {
                // LikeRequest carries isLike, which is always true on this branch.
                RetrofitManager.getRetrofitManager().
                        getShortVideoService().likeVideo(videoId, new LikeRequest(isLike))
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                mCallback.onLikeUser(videoId, accountId, true);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                // This error mapping is shared by like, favour and follow. For a
                                // BaseThrowable, one code triggers logout, one stays silent and
                                // any other shows its message. HTTP 401 and 403 stay silent and
                                // other HTTP codes show the message. Anything else shows the
                                // network-anomaly string. The failure callback fires in every
                                // case.
                                if (throwable instanceof BaseThrowable) {
                                    BaseThrowable baseThrowable = (BaseThrowable) throwable;
                                    if (TextUtils.equals(baseThrowable.getErrorCode(), "100106")) {
                                        BaseApplication.getLogOut().logout();
                                    } else if (!TextUtils.equals(baseThrowable.getErrorCode(), "000601")) {
                                        ToastUtil.showToast(throwable.getMessage());
                                    }
                                } else if (throwable instanceof HttpException) {
                                    HttpException httpException = (HttpException) throwable;
                                    int code = httpException.code();
                                    if (code != 401 && code != 403) {
                                        ToastUtil.showToast(throwable.getMessage());
                                    }
                                } else {
                                    ToastUtil.showToast(ResourceUtils.getString(R.string.network_anomaly));
                                }
                                mCallback.onLikeUser(videoId, accountId, false);

                            }
                        });
            }
        } else {
            if (!isLike) {
                // Follows the same dialog flow as type 0, tagged "LEARN_VIDEO".
                DialogUtils.showCollectSelectDialog(AppManager.currentActivity(), "LEARN_VIDEO", videoId, 0, mLifecycleProvider, new CollectSelectDialog.CallBack() {
                    @Override
                    public void success() {
                        mCallback.onLikeUser(videoId, accountId, true);
                    }

                    @Override
                    public void fail(Throwable t) {
                        mCallback.onLikeUser(videoId, accountId, false);
                    }

                    @Override
                    public void dismiss() {

                    }
                });
            } else {
                // The learn-video like endpoint takes MyUtil.getNullRequest() as its body instead
                // of a LikeRequest.
                RetrofitManager.getRetrofitManager().
                        getLearnVideoService().like(videoId, MyUtil.getNullRequest())
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {

                                mCallback.onLikeUser(videoId, accountId, true);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                // Uses the same error mapping as the type 0 branch.
                                if (throwable instanceof BaseThrowable) {
                                    BaseThrowable baseThrowable = (BaseThrowable) throwable;
                                    if (TextUtils.equals(baseThrowable.getErrorCode(), "100106")) {
                                        BaseApplication.getLogOut().logout();
                                    } else if (!TextUtils.equals(baseThrowable.getErrorCode(), "000601")) {
                                        ToastUtil.showToast(throwable.getMessage());
                                    }
                                } else if (throwable instanceof HttpException) {
                                    HttpException httpException = (HttpException) throwable;
                                    int code = httpException.code();
                                    if (code != 401 && code != 403) {
                                        ToastUtil.showToast(throwable.getMessage());
                                    }
                                } else {
                                    ToastUtil.showToast(ResourceUtils.getString(R.string.network_anomaly));
                                }
                                mCallback.onLikeUser(videoId, accountId, false);

                            }
                        });
            }
        }

    }

    /**
     * Toggles the favourite state. Type 0 sends the desired state in a FavourRequest and reports
     * the Boolean the server returns. Other types call favour without a state and report the
     * negation of favourStatus on success.
     */
    @Override
    public void favourVideo(int videoId, int accountId, final boolean favourStatus, int type) {
        if (type == 0) {
            RetrofitManager.getRetrofitManager().getShortVideoService().
                    favourVideo(videoId, new FavourRequest(favourStatus))
                    .compose(RxSchedulers.handleResult(mLifecycleProvider))
                    .subscribe(new LlhFlowableSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // aBoolean is the server's resulting state, passed on as favourStatus.
                            mCallback.onFavourUser(videoId, accountId, true, aBoolean);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            if (throwable instanceof BaseThrowable) {
                                BaseThrowable baseThrowable = (BaseThrowable) throwable;
                                if (TextUtils.equals(baseThrowable.getErrorCode(), "100106")) {
                                    BaseApplication.getLogOut().logout();
                                } else if (!TextUtils.equals(baseThrowable.getErrorCode(), "000601")) {
                                    ToastUtil.showToast(throwable.getMessage());
                                }
                            } else if (throwable instanceof HttpException) {
                                HttpException httpException = (HttpException) throwable;
                                int code = httpException.code();
                                if (code != 401 && code != 403) {
                                    ToastUtil.showToast(throwable.getMessage());
                                }
                            } else {
                                ToastUtil.showToast(ResourceUtils.getString(R.string.network_anomaly));
                            }
                            // On failure, the original favourStatus is reported with success
                            // false.
                            mCallback.onFavourUser(videoId, accountId, false, favourStatus);
                        }
                    });
        } else {
            RetrofitManager.getRetrofitManager().getLearnVideoService().favour(videoId)
                    .compose(RxSchedulers.handleResult(mLifecycleProvider))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // Reports the flipped state: a favourStatus of true arrives at the
                            // callback as false.
                            mCallback.onFavourUser(videoId, accountId, true, !favourStatus);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Uses the same error mapping as the type 0 branch.
                            super.onError(throwable);
                            if (throwable instanceof BaseThrowable) {
                                BaseThrowable baseThrowable = (BaseThrowable) throwable;
                                if (TextUtils.equals(baseThrowable.getErrorCode(), "100106")) {
                                    BaseApplication.getLogOut().logout();
                                } else if (!TextUtils.equals(baseThrowable.getErrorCode(), "000601")) {
                                    ToastUtil.showToast(throwable.getMessage());
                                }
                            } else if (throwable instanceof HttpException) {
                                HttpException httpException = (HttpException) throwable;
                                int code = httpException.code();
                                if (code != 401 && code != 403) {
                                    ToastUtil.showToast(throwable.getMessage());
                                }
                            } else {
                                ToastUtil.showToast(ResourceUtils.getString(R.string.network_anomaly));
                            }
                            mCallback.onFavourUser(videoId, accountId, false, favourStatus);
                        }
                    });
        }

    }

    /**
     * Follows targetId through followAccount. On success it calls saveFollowNum(true, 1) on
     * CurrentInfoSetting before onFocusUser.
     */
    @Override
    public void followUser(final int targetId, boolean followStatus) {
        RetrofitManager.getRetrofitManager().getMyService().followAccount(targetId)
                .compose(RxSchedulers.handleResult(mLifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                        mCallback.onFocusUser(targetId, true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Uses the same error mapping as likeVideo, then reports onFocusUser with
                        // false.
                        if (t instanceof BaseThrowable) {
                            BaseThrowable baseThrowable = (BaseThrowable) t;
                            if (TextUtils.equals(baseThrowable.getErrorCode(), "100106")) {
                                BaseApplication.getLogOut().logout();
                            } else if (!TextUtils.equals(baseThrowable.getErrorCode(), "000601")) {
                                ToastUtil.showToast(t.getMessage());
                            }
                        } else if (t instanceof HttpException) {
                            HttpException httpException = (HttpException) t;
                            int code = httpException.code();
                            if (code != 401 && code != 403) {
                                ToastUtil.showToast(t.getMessage());
                            }
                        } else {
                            ToastUtil.showToast(ResourceUtils.getString(R.string.network_anomaly));
                        }
                        mCallback.onFocusUser(targetId, false);
                    }
                });
    }

    /**
     * Records a share through accumulateVideoShare for type 0 or transpond for other types. A true
     * response fires onShareSuccess and false shows the already-shared string. No onError is
     * overridden, so failures get only LlhFlowableSubscriber's own handling and no callback.
     */
    @Override
    public void accumulateVideoShare(int videoId, int type) {
        if (type == 0) {
            RetrofitManager.getRetrofitManager().getShortVideoService().accumulateVideoShare(videoId)
                    .compose(RxSchedulers.handleResult(mLifecycleProvider))
                    .subscribe(new LlhFlowableSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean response) {
                            if (response) {
                                mCallback.onShareSuccess();
                            } else {
                                ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_video));
                            }
                        }
                    });
        } else {
            RetrofitManager.getRetrofitManager().getLearnVideoService().transpond(videoId)
                    .compose(RxSchedulers.handleResult(mLifecycleProvider))
                    .subscribe(new LlhFlowableSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean response) {
                            if (response) {
                                mCallback.onShareSuccess();
                            } else {
                                ToastUtil.showToast(MyApp.getInstance().getString(R.string.you_ve_already_shared_this_video));
                            }
                        }
                    });
        }
    }

    /**
     * Records a view and reports nothing back. Logged-in users hit endpoints that take only the
     * video id; otherwise the hashed device token is sent in a DeviceTokenRequest.
     */
    @Override
    public void accumulateVideoView(int videoId, int type) {
        //视频播放量累加

        if (CurrentInfoSetting.INSTANCE.isLogin()) {
            if (type == 0) {
                RetrofitManager.getRetrofitManager().getShortVideoService().accumulateVideoView(videoId)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {

                            }
                        });
            } else {
                // For non-zero types, a logged-in view is sent as learnVideoHistory.
                RetrofitManager.getRetrofitManager().getLearnVideoService().learnVideoHistory(videoId)
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {

                            }
                        });
            }
        } else {
            // Uses the same token fallback as loadData, but the id is logged only when the
            // fallback is taken.
            String deviceToken = Settings.INSTANCE.getDevice_token();
            if (TextUtils.isEmpty(deviceToken)) {
                deviceToken = MobileInfoExtKt.getDeviceId(MyApp.getInstance().getApplicationContext());
                XLog.d("设备ID：" + deviceToken);
            }
            if (type == 0) {
                RetrofitManager.getRetrofitManager().getShortVideoService().accumulateVideoView(videoId,
                        new DeviceTokenRequest(MD5.encryption(deviceToken)))
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {

                            }
                        });
            } else {
                RetrofitManager.getRetrofitManager().getLearnVideoService().accumulateLearnVideoView(videoId,
                        new DeviceTokenRequest(MD5.encryption(deviceToken)))
                        .compose(RxSchedulers.handleResult(mLifecycleProvider))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {

                            }
                        });
            }
        }
    }

    /**
     * Reflects mLoadMore from the most recent non-empty page; an empty or failed load leaves it
     * unchanged.
     */
    @Override
    public boolean canLoadMore() {
        return mLoadMore;
    }

    /**
     * Takes effect on the next loadData and also changes the full-page threshold.
     */
    @Override
    public void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    /**
     * The next loadData overwrites this with 1 on refresh or adds one on load-more, so setting n
     * makes the next load-more fetch page n+1.
     */
    @Override
    public void setPageNo(int mPageNo) {
        this.mPageNo = mPageNo;
    }

    /**
     * Switches loadData between the follow feed and the recommendation feeds.
     */
    @Override
    public void setFollowStatus(boolean mFollowStatus) {
        this.mFollowStatus = mFollowStatus;
    }

    @Override
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Used only when mType is 2.
     */
    @Override
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

  /**
   * Clears the in-flight flag so loadData can run again; this is needed after the noLogin path,
   * which leaves the flag set.
   */
  @Override
  public void setRequest() {
    isRequest=false;
  }
}
