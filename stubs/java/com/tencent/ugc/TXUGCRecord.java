// Stand-in for the LiteAV SDK's TXUGCRecord (com.tencent.ugc), whose native part (camera, encoder) doesn't
// load here, written from the calls of the UGCKit stand-in VideoRecordSDK and the app's record screens.
// The camera is a video clip named by the setting liteav.camera (a system property; without it there is no
// camera and recording can't start). The clip runs on while recording: each recorded part is the next stretch
// of the clip, written to the parts folder and kept in the SDK's TXUGCPartsManager, and stopRecord writes the
// recording (the clip's first total-recorded milliseconds, see VideoClips) and its cover (the clip's first
// picture). Progress is told every 100 ms; the recording stops by itself at the maximum duration. Answers
// reach the listener on the main thread. A photo is the clip's first picture. Beauty, speed, torch and sound
// effects are taken and kept.
package com.tencent.ugc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.beauty.BeautySettings;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class TXUGCRecord {
    /** The setting naming the clip that the camera shows. */
    public static final String CAMERA_CLIP_PROPERTY = "liteav.camera";
    private static final long PROGRESS_INTERVAL = 100;

    private static TXUGCRecord instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final TXUGCPartsManager partsManager;
    private final TXBeautyManager beautyManager = BeautySettings.create();
    private TXRecordCommon.ITXVideoRecordListener listener;

    private String cameraClip;
    private boolean previewing;
    private int minDuration;
    private int maxDuration;
    private int recordSpeed = TXRecordCommon.RECORD_SPEED_NORMAL;
    private int aspectRatio;
    private int homeOrientation;
    private boolean frontCamera;
    private boolean torch;
    private int reverb;
    private int voiceChanger;

    private String videoPath;
    private String partsDir;
    private String coverPath;
    /** True from startRecord to stopRecord; a part runs while recording and not paused. */
    private boolean recording;
    private boolean partRunning;
    private long partStart;

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord(context);
        }
        return instance;
    }

    protected TXUGCRecord(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        partsManager = new TXUGCPartsManager(this.context);
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        return startPreview(config.minDuration, config.maxDuration, config.isFront);
    }

    public int startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        return startPreview(config.minDuration, config.maxDuration, config.isFront);
    }

    private int startPreview(int min, int max, boolean front) {
        minDuration = min;
        maxDuration = max;
        frontCamera = front;
        cameraClip = System.getProperty(CAMERA_CLIP_PROPERTY);
        previewing = true;
        if (!VideoClips.exists(context, cameraClip)) {
            cameraClip = null;
            Bundle param = new Bundle();
            param.putString(TXRecordCommon.EVT_DESCRIPTION, "no camera");
            post(() -> {
                if (listener != null) {
                    listener.onRecordEvent(TXRecordCommon.EVT_CAMERA_CANNOT_USE, param);
                }
            });
        }
        return 0;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public int startRecord(String videoPath, String partsDir, String coverPath) {
        if (recording) {
            return TXRecordCommon.START_RECORD_ERR_IS_IN_RECORDING;
        }
        if (TextUtils.isEmpty(videoPath)) {
            return TXRecordCommon.START_RECORD_ERR_VIDEO_PATH_IS_EMPTY;
        }
        if (!previewing || cameraClip == null) {
            return TXRecordCommon.START_RECORD_ERR_NOT_INIT;
        }
        this.videoPath = videoPath;
        this.partsDir = partsDir;
        this.coverPath = coverPath;
        recording = true;
        startPart();
        return TXRecordCommon.START_RECORD_OK;
    }

    public int pauseRecord() {
        if (!partRunning) {
            return -1;
        }
        endPart();
        return 0;
    }

    public int resumeRecord() {
        if (!recording || partRunning || cameraClip == null) {
            return -1;
        }
        startPart();
        return 0;
    }

    /** Ends the recording; the listener hears onRecordComplete with the recorded video. */
    public int stopRecord() {
        if (partRunning) {
            endPart();
        }
        final boolean wasRecording = recording;
        recording = false;
        final long total = partsManager.getDuration();
        final String clip = cameraClip;
        final String output = videoPath;
        final String cover = coverPath;
        worker.execute(() -> {
            TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
            result.videoPath = output;
            result.coverPath = cover;
            if (!wasRecording || total <= 0 || clip == null) {
                result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
                result.descMsg = "nothing recorded";
            } else {
                try {
                    VideoClips.cut(context, clip, 0, total, output, part -> { }, new AtomicBoolean());
                    VideoClips.saveJpeg(VideoClips.frame(context, clip, 1), cover);
                    result.retCode = total < minDuration ? TXRecordCommon.RECORD_RESULT_OK_LESS_THAN_MINDURATION
                            : total >= maxDuration && maxDuration > 0 ? TXRecordCommon.RECORD_RESULT_OK_REACHED_MAXDURATION
                            : TXRecordCommon.RECORD_RESULT_OK;
                    result.descMsg = "ok";
                } catch (IOException e) {
                    result.retCode = TXRecordCommon.RECORD_RESULT_FILE_ERR;
                    result.descMsg = e.getMessage();
                }
            }
            post(() -> {
                if (listener != null) {
                    listener.onRecordComplete(result);
                }
            });
        });
        return 0;
    }

    private void startPart() {
        partRunning = true;
        partStart = SystemClock.uptimeMillis();
        mainHandler.postDelayed(progress, PROGRESS_INTERVAL);
    }

    /** The part just recorded: the next stretch of the clip, written to the parts folder. */
    private void endPart() {
        partRunning = false;
        mainHandler.removeCallbacks(progress);
        final long from = partsManager.getDuration();
        final long length = SystemClock.uptimeMillis() - partStart;
        final String path = new File(partsDir, "part_" + (partsManager.getPartsPathList().size() + 1) + "_" + partStart + ".mp4")
                .getAbsolutePath();
        PartInfo part = new PartInfo();
        part.setPath(path);
        part.setDuration(length);
        partsManager.addClipInfo(part);
        final String clip = cameraClip;
        worker.execute(() -> {
            try {
                VideoClips.cut(context, clip, from, from + length, path, p -> { }, new AtomicBoolean());
            } catch (IOException e) {
                // the part's file is missing; the recording is written from the clip at stopRecord
            }
        });
    }

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (!partRunning) {
                return;
            }
            long recorded = partsManager.getDuration() + SystemClock.uptimeMillis() - partStart;
            if (listener != null) {
                listener.onRecordProgress(recorded);
            }
            if (maxDuration > 0 && recorded >= maxDuration) {
                stopRecord();
            } else {
                mainHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /** The camera's picture (the clip's first picture); nothing when there is no camera. */
    public void snapshot(final TXRecordCommon.ITXSnapshotListener snapshotListener) {
        final String clip = cameraClip;
        if (clip == null || snapshotListener == null) {
            return;
        }
        worker.execute(() -> {
            android.graphics.Bitmap bitmap = VideoClips.frame(context, clip, 1);
            if (bitmap != null) {
                snapshotListener.onSnapshot(bitmap);
            }
        });
    }

    public void setRecordSpeed(int speed) {
        recordSpeed = speed;
    }

    public void setAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setHomeOrientation(int orientation) {
        homeOrientation = orientation;
    }

    public boolean switchCamera(boolean front) {
        frontCamera = front;
        return true;
    }

    /** The front camera has no torch. */
    public boolean toggleTorch(boolean on) {
        torch = on && !frontCamera;
        return torch == on;
    }

    public void setFocusPosition(float x, float y) {
    }

    public void setReverb(int type) {
        reverb = type;
    }

    public void setVoiceChangerType(int type) {
        voiceChanger = type;
    }

    /** No background music plays here. */
    public boolean stopBGM() {
        return true;
    }

    public void release() {
        mainHandler.removeCallbacks(progress);
        partRunning = false;
        recording = false;
        previewing = false;
        listener = null;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
