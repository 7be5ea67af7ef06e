// Stand-in for UGCKit's VideoEditerSDK (com.tencent.qcloud.ugckit.module.effect), written from the app's
// calls (getInstance, initSDK(path), setVideoPath, getEditer, resetDuration): holds the served LiteAV SDK's
// TXVideoEditer for the video being edited, with its duration and cut range.
package com.tencent.qcloud.ugckit.module.effect;

import android.media.MediaMetadataRetriever;

import com.blankj.utilcode.util.Utils;
import com.tencent.ugc.TXVideoEditer;

public class VideoEditerSDK {
    private static VideoEditerSDK instance;

    private TXVideoEditer mTXVideoEditer;
    private String mVideoPath;
    private long mVideoDuration;
    private long mCutterStartTime;
    private long mCutterEndTime;

    public static synchronized VideoEditerSDK getInstance() {
        if (instance == null) {
            instance = new VideoEditerSDK();
        }
        return instance;
    }

    /** Creates the editor if needed; a non-null videoPath becomes the video to edit. */
    public void initSDK(String videoPath) {
        if (mTXVideoEditer == null) {
            mTXVideoEditer = new TXVideoEditer(Utils.getApp());
        }
        if (videoPath != null) {
            setVideoPath(videoPath);
        }
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
        mVideoDuration = readDuration(videoPath);
        mCutterStartTime = 0;
        mCutterEndTime = mVideoDuration;
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setVideoPath(videoPath);
        }
    }

    public TXVideoEditer getEditer() {
        return mTXVideoEditer;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    /** Duration of the video in ms, 0 when it cannot be read. */
    public long getVideoDuration() {
        return mVideoDuration;
    }

    public long getCutterStartTime() {
        return mCutterStartTime;
    }

    public long getCutterEndTime() {
        return mCutterEndTime;
    }

    /** The cut range goes back to the whole video. */
    public void resetDuration() {
        mCutterStartTime = 0;
        mCutterEndTime = mVideoDuration;
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setCutFromTime(mCutterStartTime, mCutterEndTime);
        }
    }

    private static long readDuration(String path) {
        if (path == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
