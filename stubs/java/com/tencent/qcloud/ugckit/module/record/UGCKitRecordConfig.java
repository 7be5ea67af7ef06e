// Stand-in for UGCKit's UGCKitRecordConfig (com.tencent.qcloud.ugckit.module.record), written from the app's
// reads and writes: the shared settings of the short-video recorder. Values use the served SDK's
// TXRecordCommon constants (aspect ratio VIDEO_ASPECT_RATIO_*, quality VIDEO_QUALITY_*, resolution
// VIDEO_RESOLUTION_*, speed RECORD_SPEED_*); durations are in ms.
package com.tencent.qcloud.ugckit.module.record;

import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.ugc.TXRecordCommon;

public class UGCKitRecordConfig {
    private static UGCKitRecordConfig instance;

    public int mMinDuration;
    public int mMaxDuration;
    public int mAspectRatio;
    /** -1: custom (resolution, bitrate, fps, gop); else a TXRecordCommon.VIDEO_QUALITY_*. */
    public int mQuality;
    public int mResolution;
    public int mVideoBitrate;
    public int mFPS;
    public int mGOP;
    /** TXLiveConstants home orientation. */
    public int mHomeOrientation;
    public boolean mTouchFocus;
    public boolean mIsNeedEdit;
    public int mRecordMode;
    public boolean mFrontCamera;
    public int mRecordSpeed;
    public BeautyParams mBeautyParams;

    private UGCKitRecordConfig() {
        clear();
    }

    public static synchronized UGCKitRecordConfig getInstance() {
        if (instance == null) {
            instance = new UGCKitRecordConfig();
        }
        return instance;
    }

    /** Back to the defaults: 5 s to 60 s, 9:16, medium quality 540x960 at 20 fps, front camera. */
    public void clear() {
        mMinDuration = 5 * 1000;
        mMaxDuration = 60 * 1000;
        mAspectRatio = TXRecordCommon.VIDEO_ASPECT_RATIO_9_16;
        mQuality = TXRecordCommon.VIDEO_QUALITY_MEDIUM;
        mResolution = TXRecordCommon.VIDEO_RESOLUTION_540_960;
        mVideoBitrate = 6500;
        mFPS = 20;
        mGOP = 3;
        mHomeOrientation = 1;
        mTouchFocus = false;
        mIsNeedEdit = true;
        mRecordMode = 0;
        mFrontCamera = true;
        mRecordSpeed = TXRecordCommon.RECORD_SPEED_NORMAL;
        mBeautyParams = new BeautyParams();
    }
}
