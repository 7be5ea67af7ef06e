// Stand-in for UGCKit's VideoRecordSDK (com.tencent.qcloud.ugckit.module.record), written from the app's
// record screens: the short-video recorder, on top of the served LiteAV SDK's TXUGCRecord (camera preview,
// recording in parts, speed, aspect ratio, beauty, photo) with the settings of UGCKitRecordConfig. Record
// states: STATE_START / STATE_RESUME while recording, STATE_PAUSE, STATE_STOP. Drafts are not kept between
// sessions, so the draft listener is never told of one.
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCPartsManager;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;

public class VideoRecordSDK implements TXRecordCommon.ITXVideoRecordListener {
    public static final int STATE_START = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_RESUME = 3;
    public static final int STATE_PAUSE = 4;

    public static final int START_RECORD_SUCC = 0;
    public static final int START_RECORD_FAIL = -1;

    private static VideoRecordSDK instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXUGCRecord mRecordSDK;
    private UGCKitRecordConfig mConfig;
    private OnVideoRecordListener mOnVideoRecordListener;
    private OnRestoreDraftListener mOnRestoreDraftListener;
    private Context mContext;
    private int mCurrentState = STATE_STOP;
    private boolean mPreviewFlag;
    private String mRecordVideoPath;

    public static synchronized VideoRecordSDK getInstance() {
        if (instance == null) {
            instance = new VideoRecordSDK();
        }
        return instance;
    }

    private Context context() {
        return mContext != null ? mContext : Utils.getApp();
    }

    public void initSDK() {
        if (mRecordSDK == null) {
            mRecordSDK = TXUGCRecord.getInstance(context().getApplicationContext());
        }
        mCurrentState = STATE_STOP;
    }

    /** The served SDK's recorder; null before initSDK() and after releaseRecord(). */
    public TXUGCRecord getRecorder() {
        return mRecordSDK;
    }

    public void initRecordDraft(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOnRestoreDraftListener(OnRestoreDraftListener listener) {
        mOnRestoreDraftListener = listener;
    }

    public void setVideoRecordListener(OnVideoRecordListener listener) {
        mOnVideoRecordListener = listener;
    }

    public void initConfig(UGCKitRecordConfig config) {
        mConfig = config;
    }

    /** Takes effect at the next startCameraPreview. */
    public void setConfig(UGCKitRecordConfig config) {
        mConfig = config;
    }

    private UGCKitRecordConfig config() {
        return mConfig != null ? mConfig : UGCKitRecordConfig.getInstance();
    }

    public TXUGCPartsManager getPartManager() {
        return mRecordSDK == null ? null : mRecordSDK.getPartsManager();
    }

    public int getRecordState() {
        return mCurrentState;
    }

    /** The file the last recording is written to. */
    public String getRecordVideoPath() {
        return mRecordVideoPath;
    }

    public void startCameraPreview(TXCloudVideoView videoView) {
        if (mRecordSDK == null || mPreviewFlag) {
            return;
        }
        mPreviewFlag = true;
        UGCKitRecordConfig config = config();
        if (config.mQuality >= 0) {
            TXRecordCommon.TXUGCSimpleConfig simpleConfig = new TXRecordCommon.TXUGCSimpleConfig();
            simpleConfig.videoQuality = config.mQuality;
            simpleConfig.minDuration = config.mMinDuration;
            simpleConfig.maxDuration = config.mMaxDuration;
            simpleConfig.isFront = config.mFrontCamera;
            simpleConfig.touchFocus = config.mTouchFocus;
            simpleConfig.needEdit = config.mIsNeedEdit;
            mRecordSDK.startCameraSimplePreview(simpleConfig, videoView);
        } else {
            TXRecordCommon.TXUGCCustomConfig customConfig = new TXRecordCommon.TXUGCCustomConfig();
            customConfig.videoResolution = config.mResolution;
            customConfig.videoFps = config.mFPS;
            customConfig.videoBitrate = config.mVideoBitrate;
            customConfig.videoGop = config.mGOP;
            customConfig.minDuration = config.mMinDuration;
            customConfig.maxDuration = config.mMaxDuration;
            customConfig.isFront = config.mFrontCamera;
            customConfig.touchFocus = config.mTouchFocus;
            customConfig.needEdit = config.mIsNeedEdit;
            mRecordSDK.startCameraCustomPreview(customConfig, videoView);
        }
        mRecordSDK.setRecordSpeed(config.mRecordSpeed);
        mRecordSDK.setHomeOrientation(config.mHomeOrientation);
        mRecordSDK.setAspectRatio(config.mAspectRatio);
        if (config.mBeautyParams != null) {
            updateBeautyParam(config.mBeautyParams);
        }
        mRecordSDK.setVideoRecordListener(this);
    }

    public void stopCameraPreview() {
        if (mRecordSDK != null) {
            mRecordSDK.stopCameraPreview();
        }
        mPreviewFlag = false;
    }

    /** Starts a recording (or resumes a paused one); START_RECORD_FAIL when the recorder refuses. */
    public int startRecord() {
        if (mRecordSDK == null) {
            return START_RECORD_FAIL;
        }
        if (mCurrentState == STATE_PAUSE) {
            resumeRecord();
            return START_RECORD_SUCC;
        }
        if (mCurrentState != STATE_STOP) {
            return START_RECORD_SUCC;
        }
        File dir = new File(PublishBitmapUtils.getFileRoot(context()), "record");
        File partsDir = new File(dir, "parts");
        if (!partsDir.exists() && !partsDir.mkdirs()) {
            return START_RECORD_FAIL;
        }
        long time = System.currentTimeMillis();
        String videoPath = new File(dir, "TXVideo_" + time + ".mp4").getAbsolutePath();
        String coverPath = new File(dir, "TXVideo_" + time + ".jpg").getAbsolutePath();
        int ret = mRecordSDK.startRecord(videoPath, partsDir.getAbsolutePath(), coverPath);
        if (ret != TXRecordCommon.START_RECORD_OK) {
            return START_RECORD_FAIL;
        }
        mRecordVideoPath = videoPath;
        mCurrentState = STATE_START;
        return START_RECORD_SUCC;
    }

    public void pauseRecord() {
        if (mRecordSDK != null && (mCurrentState == STATE_START || mCurrentState == STATE_RESUME)) {
            mRecordSDK.pauseRecord();
            mCurrentState = STATE_PAUSE;
        }
    }

    public void resumeRecord() {
        if (mRecordSDK != null && mCurrentState == STATE_PAUSE) {
            mRecordSDK.resumeRecord();
            mCurrentState = STATE_RESUME;
        }
    }

    /** Ends the recording; the listener hears onRecordComplete with the joined video. */
    public void stopRecord() {
        if (mRecordSDK != null) {
            mRecordSDK.stopRecord();
        }
        mCurrentState = STATE_STOP;
    }

    public void releaseRecord() {
        if (mRecordSDK != null) {
            mRecordSDK.stopBGM();
            mRecordSDK.stopCameraPreview();
            mRecordSDK.setVideoRecordListener(null);
            mRecordSDK.getPartsManager().deleteAllParts();
            mRecordSDK.release();
            mRecordSDK = null;
        }
        mPreviewFlag = false;
        mCurrentState = STATE_STOP;
    }

    public void deleteLastPart() {
        if (mRecordSDK != null) {
            mRecordSDK.getPartsManager().deleteLastPart();
        }
    }

    /** Deletes every part; a running recording ends (its completion still reaches the listener). */
    public void deleteAllParts() {
        if (mRecordSDK == null) {
            return;
        }
        mRecordSDK.getPartsManager().deleteAllParts();
        if (mCurrentState != STATE_STOP) {
            stopRecord();
        }
    }

    /** TXRecordCommon.RECORD_SPEED_*. */
    public void setRecordSpeed(int speed) {
        if (mRecordSDK != null) {
            mRecordSDK.setRecordSpeed(speed);
        }
    }

    /** Applies the config's aspect ratio (TXRecordCommon.VIDEO_ASPECT_RATIO_*). */
    public void updateAspectRatio() {
        if (mRecordSDK != null) {
            mRecordSDK.setAspectRatio(config().mAspectRatio);
        }
    }

    public void updateBeautyParam(BeautyParams params) {
        if (mRecordSDK == null || params == null) {
            return;
        }
        TXBeautyManager beautyManager = mRecordSDK.getBeautyManager();
        beautyManager.setBeautyStyle(params.mBeautyStyle);
        beautyManager.setBeautyLevel(params.mBeautyLevel);
        beautyManager.setWhitenessLevel(params.mWhiteLevel);
        beautyManager.setRuddyLevel(params.mRuddyLevel);
        if (params.mFilterBmp != null) {
            beautyManager.setFilter(params.mFilterBmp);
            beautyManager.setFilterStrength(params.mFilterMixLevel);
        }
    }

    /** Takes a picture from the camera, saves it as a JPEG and hands its file uri and the picture on. */
    public void takePhoto(final RecordModeView.OnSnapListener listener) {
        if (mRecordSDK == null) {
            return;
        }
        mRecordSDK.snapshot(new TXRecordCommon.ITXSnapshotListener() {
            @Override
            public void onSnapshot(final Bitmap bitmap) {
                final File file = PublishBitmapUtils.saveImage(context(), bitmap);
                if (file == null || listener == null) {
                    return;
                }
                mainHandler.post(() -> listener.onSnap(Uri.fromFile(file), bitmap));
            }
        });
    }

    // ---- the recorder's answers ----

    @Override
    public void onRecordEvent(int event, Bundle param) {
        if (mOnVideoRecordListener != null) {
            mOnVideoRecordListener.onRecordEvent();
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        if (mOnVideoRecordListener != null) {
            mOnVideoRecordListener.onRecordProgress(milliSecond);
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        mCurrentState = STATE_STOP;
        if (mOnVideoRecordListener != null) {
            mOnVideoRecordListener.onRecordComplete(result);
        }
    }

    public interface OnVideoRecordListener {
        void onRecordProgress(long milliSecond);

        void onRecordEvent();

        void onRecordComplete(TXRecordCommon.TXRecordResult result);
    }

    /** A restored draft: its recorded parts' progress and total duration (ms). */
    public interface OnRestoreDraftListener {
        void onDraftProgress(long duration);

        void onDraftTotal(long duration);
    }
}
