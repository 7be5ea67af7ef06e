/*
 * Uploads queued videos one at a time. Each request from MyBinder is saved per account through
 * publishVideoDao and, when nothing is running, a MyRunnable on a one-thread executor starts a
 * TXUGCPublish upload with this service as listener. onPublishComplete then either uploads the
 * cover and publishes a learning video, or publishes a short video, by request type. After the
 * server replies, the row is deleted and the account's first remaining row starts, so the table,
 * not the executor, holds the queue. The shared fields describe the one upload in progress, and
 * EventBus events report its start, progress and end.
 */
package com.dalretro.lanlinghui.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.bean.PublishVideoRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishLearnVideoRequest;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ext.OSSKt;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.utils.UploadUtils;
import com.dalretro.lanlinghui.utils.VideoPublishUtils;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.ui.AppManager;
import com.ui.Configs;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频上传服务，按队列依次上传待发布的视频
 */

public class UploadService extends Service implements TXUGCPublishTypeDef.ITXVideoPublishListener {

    /**
     * Replaced by each MyRunnable, so cancelUpload cancels the upload started last.
     */
    private TXUGCPublish mVideoPublish = null;
    /**
     * Video ID of the last successful publish, copied into the learning-video request by
     * requestLearnApi.
     */
    private String fileId;
    private MyBinder myBinder;
    /**
     * The one request in progress, set in MyRunnable.run; the publish callbacks, the cover thread
     * and the server callbacks all read and change this object.
     */
    private PublishVideoRequest mRequest;
    /**
     * One thread, so MyRunnable and cancelUpload tasks run one at a time in submission order.
     */
    private ExecutorService singleThreadExecutor;
    /**
     * While true, upload() only stores a request and starts nothing; it is cleared when the
     * account's queue empties or a step fails.
     */
    private boolean isUploading;

    public class MyBinder extends Binder {

        /**
         * Runs upload() on the caller's thread, so its database reads and insert happen there, not
         * on the executor.
         */
        public void startUpload(PublishVideoRequest request) {
            upload(request);
        }

        /**
         * The current row is deleted, so the next run starts from whatever getAll returns first.
         * It runs on the upload thread, after the upload already handed to it has started, so
         * mVideoPublish and mRequest are the ones of the request in the queue.
         */
        public void cancelUpload() {
            singleThreadExecutor.execute(() -> {
                mVideoPublish.canclePublish();
                CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                // The row is found by mRequest's account and tag, the same keys the server-reply
                // handlers use to delete a finished row.
                MyApp.getInstance().getAppDatabase().publishVideoDao()
                        .delete(MyApp.getInstance().getAppDatabase().publishVideoDao().get(mRequest.getAccount(), mRequest.getTag()));
                // With no current account the list is empty, so the else branch clears isUploading
                // and posts UPLOAD_VIDEO_SUCCESS.
                List<PublishVideoRequest> publishVideoRequests = currentInfo == null ? new ArrayList<>() : MyApp.getInstance().getAppDatabase().publishVideoDao()
                        .getAll(currentInfo.getAccountId() + "");
                if (publishVideoRequests.size() > 0){
                    singleThreadExecutor.execute(new MyRunnable(publishVideoRequests.get(0)));
                }else{
                    isUploading = false;
                    // 队列已全部上传完成
                    EventBus.getDefault().post(new EventBean(EventConstant.UPLOAD_VIDEO_SUCCESS));
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before onBind, so the binder and executor exist before any client
        // call.
        myBinder = new MyBinder();
        singleThreadExecutor= newSingleThreadExecutor();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder != null ? myBinder : null;
    }

    /**
     * Stores the request once per tag for the current account, then starts it only if nothing
     * runs. Example: rows with tags a and b exist and b arrives again: nothing is inserted; if
     * isUploading is false b starts at once, otherwise it waits in the table.
     */
    private void upload(PublishVideoRequest request) {

        XLog.d("上传时的专业名："+request.getTagName());
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        // Without a current account nothing is saved, yet the request still starts below when
        // idle.
        if (currentInfo != null) {
            boolean contian = false;
            List<PublishVideoRequest> publishVideoRequests = MyApp.getInstance().getAppDatabase().publishVideoDao()
                    .getAll(currentInfo.getAccountId() + "");
            for (PublishVideoRequest publishVideoRequest : publishVideoRequests) {
                if (request.getTag().equals(publishVideoRequest.getTag())) {
                    contian = true;
                    break;
                }
            }
            if (!contian)
                MyApp.getInstance().getAppDatabase().publishVideoDao().insert(request);
        }
        // A busy service does not queue the request on the executor; it starts later through the
        // getAll lookup after a server reply or a cancel.
        if (!isUploading) {
            isUploading = true;
            singleThreadExecutor.execute(new MyRunnable(request));
        }
    }

    /**
     * One upload step per request: it ends once publishVideo is called, and the rest happens in
     * the listener callbacks.
     */
    class MyRunnable implements Runnable{

        private PublishVideoRequest request;

        public MyRunnable(PublishVideoRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            isUploading = true;
            // 开始上传
            EventBus.getDefault().post(new EventBean(EventConstant.START_UPLOAD_VIDEO));
            // A new publisher per request, all sharing this service as listener, so the callbacks
            // act on mRequest rather than on a request of their own.
            mVideoPublish = new TXUGCPublish(getApplicationContext(), request.getTag());
            mVideoPublish.setListener(UploadService.this);
            // Assigned before publishVideo so the callbacks and cancelUpload see this request.
            mRequest = request;
            TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
            param.enableResume = true;
            param.signature = CurrentInfoSetting.INSTANCE.getDemandSig();
            // videoUrl holds the local file path here; onPublishComplete replaces it with the play
            // URL.
            param.videoPath = request.getVideoUrl();
            // The code is only logged; the queue moves on only from the listener callbacks and
            // cancelUpload.
            int result = mVideoPublish.publishVideo(param);

            XLog.d("腾讯视频上传CODE值返回：" + result);
        }
    }

    /**
     * Dividing as double avoids long division, which would give 0 until the end: 512 of 2048 bytes
     * gives 0.25 * 100 = 25. A totalBytes of 0 gives NaN or Infinity, which the cast turns into 0
     * or Integer.MAX_VALUE.
     */
    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // 上传进度（百分比）
        EventBus.getDefault().post(new EventBean(EventConstant.UPLOAD_LEARN_VIDEO_PROGRESS_CHANGE, (int) (((double) uploadBytes / totalBytes) * 100)));
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // Only retCode 0 counts as success. On any other code, the row stays in the database and
        // isUploading is cleared, so the next request starts at once.
        if (result.retCode == 0) {
            // The video ID and the play URL replace the local values, and requestLearnApi later
            // sends both.
            fileId = result.videoId;
            String playUrl = result.videoURL;
            mRequest.setVideoUrl(playUrl);
            // Only type 0 goes through ossSts and the cover upload; any other type calls
            // requestShortApi directly.
            if (mRequest.getType() == 0) { //0：专业学习视频，其它：短视频
                RetrofitManager.getRetrofitManager().getCommonService().ossSts()
                        .compose(RxSchedulers.rxFSchedulerHelper())
                        .subscribe(new LlhFlowableSubscriber<BaseResp<Upload>>() {
                            @Override
                            public void onNext(BaseResp<Upload> baseResp) {
                                if (baseResp.resultStatus) {
                                    upLoadCover(baseResp.resultData);
                                } else {
                                    // Neither failure branch deletes the row or starts the next
                                    // one; the request stays in the table.
                                    isUploading = false;
                                    if (mRequest.getActivityTag()==1) Configs.INSTANCE.set_publish_active_video(false);
                                    ToastUtil.showToast(baseResp.errorMessage);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                isUploading = false;
                                if (mRequest.getActivityTag()==1) Configs.INSTANCE.set_publish_active_video(false);
                                ToastUtil.showToast(result.retCode + " Msg:" + result.descMsg);
                            }
                        });
            } else {
                requestShortApi();
            }

        } else {
            isUploading = false;
            if (mRequest.getActivityTag()==1) Configs.INSTANCE.set_publish_active_video(false);
            ToastUtil.showToast(this.getString(com.dalretro.lanlinghui.R.string.network_anomaly_upload_fail) + result.retCode);
        }
    }

    /**
     * Uploads the local cover file, then replaces coverUrl with the returned URL and calls
     * requestLearnApi.
     */
    private void upLoadCover(final Upload upload) {

        String path = mRequest.getCoverUrl();

        // A plain new thread, not the executor, so the cover upload does not wait behind queued
        // MyRunnable or cancel tasks.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Both callbacks are Kotlin Function1 values returning Unit, so each Java lambda
                // returns null.
                OSSKt.uploadSingleFile(UploadService.this, upload, new File(path), url -> {
                    // Set before requestLearnApi, which copies coverUrl into the server request.
                    mRequest.setCoverUrl(url);
                    requestLearnApi();
                    return null;
                }, message -> {
                    // A failed cover upload only logs and clears the flags. The row stays queued
                    // and no toast is shown.
                    XLog.e(message);
                    isUploading = false;
                    if (mRequest.getActivityTag()==1) Configs.INSTANCE.set_publish_active_video(false);
                    return null;
                });
            }
        }.start();



    }

    /**
     * Copies mRequest into the learning-video request after the video and cover uploads have
     * replaced their local paths with URLs.
     */
    private void requestLearnApi() {
        mRequest.setFileId(fileId);
        PublishLearnVideoRequest videoRequest = new PublishLearnVideoRequest();
        videoRequest.setFileId(mRequest.getFileId());
        videoRequest.setCoverUrl(mRequest.getCoverUrl());
        videoRequest.setDownloadState(mRequest.getDownloadState());
        videoRequest.setPrivacyState(mRequest.getPrivacyState());
        videoRequest.setCategoryId(mRequest.getCategoryId());
        videoRequest.setReprintPermission(mRequest.getReprintPermission());
        videoRequest.setVideoAbout(mRequest.getVideoAbout());
        videoRequest.setVideoDuration(mRequest.getVideoDuration());
        videoRequest.setVideoSize(mRequest.getVideoSize());
        videoRequest.setVideoSource(mRequest.getVideoSource());
        videoRequest.setVideoSourceType(mRequest.getVideoSourceType());
        videoRequest.setVideoTitle(mRequest.getVideoTitle());
        videoRequest.setVideoUrl(mRequest.getVideoUrl());
        videoRequest.setWidth(mRequest.getWidth());
        videoRequest.setHeight(mRequest.getHeight());
        videoRequest.setTagName(mRequest.getTagName());
        videoRequest.setActivityTag(mRequest.getActivityTag());
        XLog.d("上传时的专业名2："+videoRequest.getTagName());
        RetrofitManager.getRetrofitManager().getLearnVideoService()
                .publishNewLearnVideo(videoRequest)
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        if (mRequest.getActivityTag()==1) Configs.INSTANCE.set_publish_active_video(false);
                        if (baseResp.resultStatus) {
                            Activity activity = AppManager.currentActivity();
                            VideoPublishUtils.getInstance(activity).show(activity, 0);
                        } else {
                            ToastUtil.showToast(baseResp.errorMessage);
                        }
                        // The row is deleted and the queue advances even when resultStatus is
                        // false, so a rejected publish is not retried; only onError leaves the
                        // row.
                        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                        if (mRequest != null) {
                            // The row is looked up by its own account and tag, which are the same
                            // keys upload() uses to spot duplicates.
                            PublishVideoRequest request = MyApp.getInstance().getAppDatabase().publishVideoDao().get(mRequest.getAccount(), mRequest.getTag());
                            MyApp.getInstance().getAppDatabase().publishVideoDao().delete(request);
                        }
                        List<PublishVideoRequest> publishVideoRequests = currentInfo == null ? new ArrayList<>() : MyApp.getInstance().getAppDatabase().publishVideoDao()
                                .getAll(currentInfo.getAccountId() + "");
                        if (publishVideoRequests.size() > 0){
                            singleThreadExecutor.execute(new MyRunnable(publishVideoRequests.get(0)));
                            // 继续上传队列中的下一条
                            EventBus.getDefault().post(new EventBean(EventConstant.UPLOAD_VIDEO_SUCCESS_CHANGE_STATE));
                        }else{
                            isUploading = false;
                            // 队列已全部上传完成
                            EventBus.getDefault().post(new EventBean(EventConstant.UPLOAD_VIDEO_SUCCESS));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // No row is deleted and nothing is queued; work resumes on the next
                        // startUpload call.
                        isUploading = false;
                        if (mRequest.getActivityTag()==1) Configs.INSTANCE.set_publish_active_video(false);
                        ToastUtil.showToast(t.getMessage());
                    }
                });
    }

    /**
     * Publishes any video whose type is not 0 with UploadUtils.getShortVideoRequest, without a
     * cover upload or setting fileId on mRequest; replies and errors are handled the same way as
     * in requestLearnApi.
     */
    private void requestShortApi() {
        RetrofitManager.getRetrofitManager().getShortVideoService()
                .publishNewVideo(UploadUtils.getShortVideoRequest(mRequest))
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        if (mRequest.getActivityTag()==1) Configs.INSTANCE.set_publish_active_video(false);
                        if (baseResp.resultStatus) {
                            Activity activity = AppManager.currentActivity();
                            VideoPublishUtils.getInstance(activity).show(activity, 1);
                        } else {
                            ToastUtil.showToast(baseResp.errorMessage);
                        }
                        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                        if (mRequest != null) {
                            PublishVideoRequest request =  MyApp.getInstance().getAppDatabase().publishVideoDao().get(mRequest.getAccount(), mRequest.getTag());
                            MyApp.getInstance().getAppDatabase().publishVideoDao().delete(request);
                        }
                        List<PublishVideoRequest> publishVideoRequests = currentInfo == null ? new ArrayList<>() : MyApp.getInstance().getAppDatabase().publishVideoDao()
                                .getAll(currentInfo.getAccountId() + "");
                        if (publishVideoRequests.size() > 0){
                            singleThreadExecutor.execute(new MyRunnable(publishVideoRequests.get(0)));
                            // 继续上传队列中的下一条
                            EventBus.getDefault().post(new EventBean(EventConstant.UPLOAD_VIDEO_SUCCESS_CHANGE_STATE));
                        }else{
                            isUploading = false;
                            // 队列已全部上传完成
                            EventBus.getDefault().post(new EventBean(EventConstant.UPLOAD_VIDEO_SUCCESS));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        isUploading = false;
                        if (mRequest.getActivityTag()==1) Configs.INSTANCE.set_publish_active_video(false);
                        ToastUtil.showToast(t.getMessage());
                    }
                });
    }


    /**
     * One core thread with an unbounded LinkedBlockingQueue, so tasks run strictly in submission
     * order and are never rejected for space; the core thread does not time out, so the keep-alive
     * of 0 has no effect.
     */
    public static ExecutorService newSingleThreadExecutor() {
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    }
}
