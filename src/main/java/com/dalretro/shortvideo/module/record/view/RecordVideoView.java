/*
 * Drives a camera recording screen around the shared VideoRecordSDK and UGCKitRecordConfig
 * singletons. The top, right and bottom control bars report clicks to this view, and the segmented
 * progress button reports start, pause and resume; this view turns those events into SDK calls and
 * UI state changes. While recording, a main-thread handler blinks a dot and SDK progress callbacks
 * update the elapsed-time text. When the SDK reports a finished recording, a cover frame is
 * grabbed and saved, and the editor activity is opened with the video and cover paths. Hosts call
 * start() and stop() for the preview, and release() to drop the SDK listener and the broadcast
 * receiver.
 */
package com.dalretro.shortvideo.module.record.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lxj.xpopup.XPopup;
import com.dalretro.shortvideo.R;
import com.dalretro.shortvideo.module.edit.TCVideoEditorActivity;
import com.dalretro.shortvideo.widget.CommonDialog;
import com.dalretro.shortvideo.widget.HorizontalChooseView;
import com.dalretro.shortvideo.widget.SegmentCircleProgressBar;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.dialogfragment.ProgressFragmentUtil;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.module.mixrecord.ICountDownTimerView;
import com.tencent.qcloud.ugckit.module.record.AudioFocusManager;
import com.tencent.qcloud.ugckit.module.record.MusicInfo;
import com.tencent.qcloud.ugckit.module.record.PhotoSoundPlayer;
import com.tencent.qcloud.ugckit.module.record.RecordModeView;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordButton;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.tencent.ugc.TXRecordCommon;
import com.ui.ClickLimit;

import java.io.File;
import java.util.List;

/**
 * Implements the SDK record listener, the three bars' operator listeners and the progress bar's
 * state listener, so callbacks from all of these sources land in this one object.
 */
public class RecordVideoView extends AbsRecordVideoUI implements VideoRecordSDK.OnVideoRecordListener, RecordVideoRightView.OperatorListener, RecordVideoTopView.OperatorListener, RecordVideoBottomView.OperatorListener, SegmentCircleProgressBar.StateListener {
    private final Context context;
    /**
     * Host callback for the album button; onClickAlbum does nothing while it is null.
     */
    private OnRecordVideoListener onRecordVideoListener;
    /*布局控件*/
    private SegmentCircleProgressBar recordProgressBar;
    private LinearLayout llRecordTips;
    private View vRecordDot;
    private TextView tvRunTime;
    private TextView tvTotalTime;
    /**
     * One dialog instance serves both the delete-last-segment prompt and the exit prompt; each
     * show method replaces its texts and click listener before showing it, so the most recent
     * caller's handlers apply.
     */
    private CommonDialog deleteDialog;
    private ProgressFragmentUtil mProgressFragmentUtil;

    // 画面比例选项对应的宽高比类型
    private final int[] videoScaleTypes = new int[]{2, 1, 4, 0, 3};
    // 变速选项对应的录制速度
    private final int[] videoSpeedTypes = new int[]{0, 1, 2, 3, 4};


    /**
     * Set just before all parts are deleted on exit, so that a completion callback arriving
     * afterwards is swallowed once instead of opening the editor; onRecordComplete clears it
     * again.
     */
    private boolean isManualDelete = false;
    /**
     * Receives photo results and cancel events; every call site checks it for null first.
     */
    private StateListener stateListener;

    /**
     * Bound to the main looper so the view changes run on the UI thread. Each message flips the
     * dot and posts the next one 500 ms later, so the loop keeps going until stopRecordTips or
     * release removes all pending messages.
     */
    private final Handler recordTipsHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // isShown also checks ancestors, so the dot is only toggled off when it and its
            // parents are visible.
            vRecordDot.setVisibility(vRecordDot.isShown() ? INVISIBLE : VISIBLE);
            recordTipsHandler.sendEmptyMessageDelayed(0, 500);
        }
    };
    /*美颜*/
    private VideoEffectDialog effectDialog;
    /**
     * Listens for local broadcasts with action "action.video.effect.show" and boolean extra
     * "extra.visible". With speed on, the speed chooser is hidden while the effect panel shows and
     * restored when it hides; with speed off, only the showing event matters, and it hides the
     * aspect chooser.
     */
    private final BroadcastReceiver videoEffectReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action.video.effect.show".equalsIgnoreCase(intent.getAction())) {
                boolean isShow = intent.getBooleanExtra("extra.visible", false);
                if (getRightView().isSpeedOn()) {
                    //慢动作拍摄
                    getBottomView().setVideoSpeedViewVisible(!isShow);
                } else {
                    if (isShow)
                        getBottomView().setVideoScaleViewVisible(false);
                }

            }
        }
    };
    /**
     * Last filter position chosen by swiping the filter view; onClickFilter pushes it into the
     * effect dialog so the dialog opens on the same filter.
     */
    private int beautyFilterIndex = 0;

    public RecordVideoView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RecordVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RecordVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Order matters: initUGC configures the SDK first, initView caches the child views, and
     * initListener then wires them. The receiver registered here is only unregistered in
     * release().
     */
    private void init() {
        initUGC();
        initView();
        initListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.video.effect.show");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(videoEffectReceive, filter);
    }

    private void initView() {
        deleteDialog = new CommonDialog(getContext());
        // The progress bar belongs to the bottom bar; this view keeps a reference and drives it.
        recordProgressBar = getBottomView().getRecordProgressBar();
        llRecordTips = findViewById(R.id.llRecordTips);
        vRecordDot = llRecordTips.findViewById(R.id.vRecordDot);
        tvRunTime = llRecordTips.findViewById(R.id.tvRunTime);
        tvTotalTime = llRecordTips.findViewById(R.id.tvTotalTime);
    }

    /**
     * 删除上一段录制的视频
     */
    public void showDeleteVideoDialog() {
        deleteDialog.setConfirmText(R.string.sv_dialog_delete);
        deleteDialog.setContent(R.string.sv_dialog_delete_last_video);
        // On confirm, the last cut mark on the progress bar and the last recorded part in the SDK
        // are removed together, so segments and parts stay matched. If no segment remains, all
        // three bars go back to normal and the timer row hides; otherwise the timer text shows the
        // bar's remaining run time.
        deleteDialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // 删除割点
                recordProgressBar.removeLastTimeSegment();
                // 删除视频
                VideoRecordSDK.getInstance().deleteLastPart();
                if (!recordProgressBar.hasTimeSegment()) {
                    getBottomView().refreshViewToNormalState();
                    getRightView().refreshViewToNormalState();
                    getTopView().refreshViewToNormalState();
                    llRecordTips.setVisibility(INVISIBLE);
                } else {
                    refreshRunTime(recordProgressBar.getRunTime());
                }

                deleteDialog.dismiss();
            }
        });

        new XPopup.Builder(getContext()).asCustom(deleteDialog).show();
    }

    /**
     * Shown from back and close when at least one segment exists.
     */
    private void showExitDialog() {
        deleteDialog.setConfirmText(R.string.sv_dialog_exit_record_confirm);
        deleteDialog.setContent(R.string.sv_dialog_exit_record);
        deleteDialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // Clears the bar and raises isManualDelete before deleting every part, so that a
                // later completion callback does not open the editor.
                recordProgressBar.reset();
                isManualDelete = true;
                // 中断拍摄，回到拍摄初始化状态
                VideoRecordSDK.getInstance().deleteAllParts();
                deleteDialog.dismiss();
                stopRecordTips();
                // The host decides what a cancel means, for example leaving the screen.
                if (stateListener != null)
                    stateListener.onRecordCancel();
            }
        });

        new XPopup.Builder(getContext()).asCustom(deleteDialog).show();
    }

    private void initListener() {
        getTopView().setOperatorListener(this);
        getRightView().setOperatorListener(this);
        getBottomView().setOperatorListener(this);
        // Only the photo hook does work here; the part, start and pause hooks are empty, because
        // recording start and pause arrive through the progress bar's StateListener.
        getBottomView().setOnRecordButtonListener(new IRecordButton.OnRecordButtonListener() {
            @Override
            public void onTakePhoto() {

                // 播放拍照声音
                PhotoSoundPlayer.playPhotoSound();
                // 点击拍照按钮
                VideoRecordSDK.getInstance().takePhoto(new RecordModeView.OnSnapListener() {
                    @Override
                    public void onSnap(final Uri path, final Bitmap bitmap) {
                        if (stateListener != null)
                            stateListener.onTakeCompleted(path, bitmap);
                    }
                });

            }

            @Override
            public void onDeleteParts(int part, long duration) {
            }

            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecordPause() {
            }
        });
        recordProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a countdown is set and the bar's state is -1, the countdown animation runs,
                // the bar is hidden and the bars switch to record state; recording itself starts
                // in onCountDownComplete. Any other tap goes to recordProgressBar.run().
                if (getRightView().getCountdownSeconds() != 0 && recordProgressBar.getState() == -1) {
                    getCountDownTimerView().countDownAnimation(getRightView().getCountdownSeconds());
                    recordProgressBar.setVisibility(INVISIBLE);
                    refreshToRecordState();
                } else {
                    recordProgressBar.run();
                }
            }
        });
        recordProgressBar.setStateListener(this);
        getBottomView().getVideoScaleView().setOnItemClickListener(new HorizontalChooseView.OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(int position) {
                // The tapped position indexes videoScaleTypes, so tapping item 0 stores 2 in
                // mAspectRatio before the SDK is asked to update the ratio. The aspect chooser
                // then closes, and the speed chooser comes back if speed is on.
                UGCKitRecordConfig.getInstance().mAspectRatio = videoScaleTypes[position];
                VideoRecordSDK.getInstance().updateAspectRatio();
                if (getRightView().isSpeedOn())
                    getBottomView().setVideoSpeedViewVisible(true);
                getBottomView().setVideoScaleViewVisible(false);
            }
        });
        getBottomView().getVideoSpeedView().setOnItemClickListener(new HorizontalChooseView.OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(int position) {
                // The speed is written both to the config and to the SDK. videoSpeedTypes maps
                // each position to the same number, so position 3 sends 3.
                UGCKitRecordConfig.getInstance().mRecordSpeed = videoSpeedTypes[position];
                VideoRecordSDK.getInstance().setRecordSpeed(videoSpeedTypes[position]);
            }
        });
        getCountDownTimerView().setOnCountDownListener(new ICountDownTimerView.ICountDownListener() {
            @Override
            public void onCountDownComplete() {
                // The bar was hidden when the countdown started; it is shown again before
                // recording begins.
                recordProgressBar.setVisibility(VISIBLE);
                startRecordVideo();
            }
        });
        getFilterView().setOnRecordFilterListener(new ScrollFilterView.OnRecordFilterListener() {
            @Override
            public void onFilterChange(int position) {
                setVideoEffectFilter(position);
            }

            @Override
            public void onSingleClick(float x, float y) {

            }
        });
        // Built before setFilterItems, because the filter list shown in the filter view is read
        // from this dialog.
        effectDialog = new VideoEffectDialog(getContext(), 1);
        getFilterView().setFilterItems(getBeautyFilterItems());
    }

    /**
     * 设置滤镜
     */
    private void setVideoEffectFilter(int filterIndex) {
        // Kept in a field so that reopening the dialog restores this selection.
        beautyFilterIndex = filterIndex;
        if (effectDialog != null)
            effectDialog.setFilterIndex(filterIndex);
    }

    private List<ItemInfo> getBeautyFilterItems() {
        return effectDialog.getFilterEffects();
    }

    private void initUGC() {
        // 初始化SDK
        VideoRecordSDK.getInstance().initSDK();
        // 草稿箱功能初始化
        VideoRecordSDK.getInstance().initRecordDraft(getContext());
        VideoRecordSDK.getInstance().setOnRestoreDraftListener(new VideoRecordSDK.OnRestoreDraftListener() {
            @Override
            public void onDraftProgress(long duration) {
            }

            @Override
            public void onDraftTotal(long duration) {
                float durationS = duration / 1000F;
                float fMinDuration = (UGCKitRecordConfig.getInstance().mMinDuration) / 1000;
                if (durationS > fMinDuration) {
                }
            }
        });
        // 重新进入拍摄界面时，将上次没完成的录制片段删掉
        List<String> partsPathList = VideoRecordSDK.getInstance().getPartManager().getPartsPathList();
        // Parts left over from an earlier session are deleted, so a new recording starts with no
        // parts, matching the empty progress bar.
        if (partsPathList != null && partsPathList.size() > 0) {
            VideoRecordSDK.getInstance().deleteAllParts();
        }
        // This view stays the SDK listener except during the paused-finish path in onClickFinish;
        // release() clears it.
        VideoRecordSDK.getInstance().setVideoRecordListener(this);
        // 设置Config
        UGCKitRecordConfig config = UGCKitRecordConfig.getInstance();
        // Beauty is fixed at style 0, level 4 and white level 1, passed first in initConfig and
        // then again through updateBeautyParam.
        config.mBeautyParams = new BeautyParams();
        config.mBeautyParams.mBeautyStyle = 0;
        config.mBeautyParams.mBeautyLevel = 4;
        config.mBeautyParams.mWhiteLevel = 1;
        VideoRecordSDK.getInstance().initConfig(config);
        // 设置美颜
        VideoRecordSDK.getInstance().updateBeautyParam(config.mBeautyParams);

    }

    /**
     * 设置当前是哪一个模式
     */
    public void setCurrentRecordMode(int mode) {
        // The bottom and right bars receive the same mode value.
        getBottomView().setCurrentRecordMode(mode);
        getRightView().setCurrentRecordMode(mode);
    }

    /**
     * 启动相机预览
     */
    public void start() {
        VideoRecordSDK.getInstance().startCameraPreview(getVideoView());
    }

    /**
     * 停止相机预览并暂停录制
     */
    public void stop() {
        // The preview is stopped before any running recording is paused.
        VideoRecordSDK.getInstance().stopCameraPreview();
        VideoRecordSDK.getInstance().pauseRecord();
    }

    /**
     * 释放录制资源
     */
    public void release() {
        // Releases the recorder, discards all parts, clears the shared config and removes the
        // handler messages and the receiver. The receiver is registered only in the constructor's
        // init, so this view cannot be reused after release.
        VideoRecordSDK.getInstance().releaseRecord();
        VideoRecordSDK.getInstance().deleteAllParts();
        UGCKitRecordConfig.getInstance().clear();
        getRightView().releaseBeauty();
        VideoRecordSDK.getInstance().setVideoRecordListener(null);
        recordTipsHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(videoEffectReceive);
    }

    /**
     * 屏幕旋转改变尺寸
     */
    public void screenOrientationChange() {
        // Stops the preview, pauses recording, then restarts the preview on the same video view,
        // in that order.
        VideoRecordSDK.getInstance().stopCameraPreview();
        VideoRecordSDK.getInstance().pauseRecord();
        VideoRecordSDK.getInstance().startCameraPreview(getVideoView());
    }

    /**
     * 后退键按下
     */
    public void backPressed() {
        // A running recording (STATE_START or STATE_RESUME) is paused through the progress bar,
        // not directly through the SDK.
        if ((VideoRecordSDK.getInstance().getRecordState() == VideoRecordSDK.STATE_START) || (VideoRecordSDK.getInstance().getRecordState() == VideoRecordSDK.STATE_RESUME)) {
            recordProgressBar.pause();
        }
        // With no segments the host is told to cancel at once; otherwise the user must confirm the
        // exit.
        if (!recordProgressBar.hasTimeSegment()) {
            if (stateListener != null)
                stateListener.onRecordCancel();
        } else {
            showExitDialog();
        }
    }

    /**
     * 添加录制配置项
     */
    public void setConfig(UGCKitRecordConfig config) {
        // The right bar's camera toggle is matched to config.mFrontCamera before the config goes
        // to the SDK.
        getRightView().setFrontCamera(config.mFrontCamera);
        VideoRecordSDK.getInstance().setConfig(config);
    }

    /**
     * 视频录制结束，启动编辑界面
     */
    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // A one-shot guard, set by the exit dialog, that skips this completion.
        if (isManualDelete) {
            isManualDelete = false;
            return;
        }
        // Results with a negative retCode are dropped, and no editor is opened.
        if (result.retCode >= 0) {
            startPreProcess(result.videoPath);
        }
    }

    /**
     * 预处理录制视频
     */
    private void startPreProcess(String videoPath) {
        loadVideoInfo(videoPath);
    }


    /**
     * 加载视频信息
     *
     * @param videoPath 视频路径
     */
    private void loadVideoInfo(String videoPath) {
        // The editor SDK gets the path first. getFrameAtTime takes microseconds, so the sync frame
        // nearest to 1 µs (in practice the first keyframe) becomes the cover. If saving returns
        // null, coverPath is an empty string. Opening the editor casts the context, so it must be
        // an Activity.
        VideoEditerSDK.getInstance().setVideoPath(videoPath);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        // Errors from release are ignored so that the cover is still saved and the editor still
        // opens.
        try {
            mmr.release();
        } catch (Exception ignored) {
        }
        File coverFile = PublishBitmapUtils.saveImage(getContext(), bitmap);
        String coverPath = coverFile != null ? coverFile.getAbsolutePath() : "";
        TCVideoEditorActivity.start((Activity) getContext(), 3, videoPath, coverPath);
    }

    /**
     * 点击变速
     */
    @Override
    public void onClickSpeed(boolean on) {
        // The aspect chooser always closes; the speed chooser shows only when speed is turned on.
        getBottomView().setVideoScaleViewVisible(false);
        getBottomView().setVideoSpeedViewVisible(on);
    }

    /**
     * 点击关闭
     */
    @Override
    public void onClickClose() {
        // With no segments the activity finishes directly; otherwise the exit dialog asks first.
        // The context must be an Activity.
        if (!recordProgressBar.hasTimeSegment()) {
            ((Activity) context).finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * 点击画面比例
     */
    @Override
    public void onClickVideoScale() {
        // Toggles the aspect chooser. With speed on, the speed chooser is shown exactly when the
        // aspect chooser is hidden, so at most one of them is visible.
        getBottomView().setVideoScaleViewVisible(!getBottomView().isVideoScaleViewShow());
        if (getRightView().isSpeedOn()) {
            getBottomView().setVideoSpeedViewVisible(!getBottomView().isVideoScaleViewShow());
        }
    }

    @Override
    public void onClickRecord() {

    }

    @Override
    public void onRecordProgress(long milliSecond) {

    }

    @Override
    public void onRecordEvent() {

    }

    @Override
    public void setRecordMusicInfo(MusicInfo musicInfo) {

    }

    @Override
    public void setOnRecordListener(IVideoRecordKit.OnRecordListener onRecordListener) {

    }

    @Override
    public void setOnMusicChooseListener(IVideoRecordKit.OnMusicChooseListener onMusicDownloadListener) {

    }

    @Override
    public void disableBeauty() {

    }

    @Override
    public void disableLongPressRecord() {

    }

    @Override
    public void disableAspect() {

    }

    @Override
    public void disableRecordSoundEffect() {

    }

    @Override
    public void disableRecordMusic() {

    }

    @Override
    public void disableRecordSpeed() {

    }

    @Override
    public void disableTakePhoto() {

    }

    /**
     * 设置编辑视频增加标志
     *
     * @param showEditVideo
     */
    public void setEditVideoFlag(boolean showEditVideo) {

    }

    @Override
    public void onClickMusic() {
    }

    /**
     * 点击开始录制
     */
    @Override
    public void onStart() {
        // Resets the elapsed text, starts the blinking tips and switches the bars to record state
        // before starting the SDK.
        tvRunTime.setText("00s");
        startRecordTips();
        refreshToRecordState();
        startRecordVideo();
    }

    /**
     * The first blink comes 500 ms after this call. The total time is the bottom bar's record time
     * followed by "s".
     */
    private void startRecordTips() {
        llRecordTips.setVisibility(VISIBLE);
        vRecordDot.setVisibility(VISIBLE);
        recordTipsHandler.sendEmptyMessageDelayed(0, 500);
        tvTotalTime.setText(getBottomView().getRecordTime() + "s");
    }

    /**
     * Stops the blink loop and leaves the dot visible, so it does not stay hidden if it stopped
     * mid-blink.
     */
    private void stopRecordTips() {
        recordTipsHandler.removeCallbacksAndMessages(null);
        vRecordDot.setVisibility(VISIBLE);
    }

    private void refreshToRecordState() {
        getTopView().refreshViewToRecordState();
        getRightView().refreshViewToRecordState();
        getBottomView().refreshViewToRecordState();
    }

    /**
     * 启动视频录制
     */
    private void startRecordVideo() {
        // The bar starts before the SDK. If startRecord returns START_RECORD_FAIL, the bar is
        // reset and the tips and bars are rolled back to normal, and audio focus is never
        // requested.
        recordProgressBar.start();
        if (VideoRecordSDK.getInstance().startRecord() == VideoRecordSDK.START_RECORD_FAIL) {
            recordProgressBar.reset();
            stopRecordTips();
            getBottomView().refreshViewToNormalState();
            getRightView().refreshViewToNormalState();
            getTopView().refreshViewToNormalState();
            llRecordTips.setVisibility(INVISIBLE);
            return;
        }
        // Losing audio focus pauses SDK recording. The listener is installed again on every start
        // and resume.
        AudioFocusManager.getInstance().setAudioFocusListener(new AudioFocusManager.OnAudioFocusListener() {
            @Override
            public void onAudioFocusChange() {
                VideoRecordSDK.getInstance().pauseRecord();
            }
        });
        AudioFocusManager.getInstance().requestAudioFocus();
    }

    /**
     * 继续录制
     */
    @Override
    public void onResume() {
        // Mirrors startRecordVideo, but resumes the SDK's current recording instead of starting a
        // new one.
        getTopView().refreshViewToRecordState();
        getRightView().refreshViewToRecordState();
        getBottomView().refreshViewToRecordState();
        VideoRecordSDK.getInstance().resumeRecord();
        startRecordTips();
        AudioFocusManager.getInstance().setAudioFocusListener(new AudioFocusManager.OnAudioFocusListener() {
            @Override
            public void onAudioFocusChange() {
                VideoRecordSDK.getInstance().pauseRecord();
            }
        });
        AudioFocusManager.getInstance().requestAudioFocus();
    }

    /**
     * 暂停录制
     */
    @Override
    public void onPause() {
        // Shows the delete button so the just-finished segment can be removed, and gives up audio
        // focus after pausing the SDK.
        getBottomView().refreshViewToPauseState();
        getRightView().refreshViewToPauseState();
        getTopView().refreshViewToPauseState();
        getBottomView().setDeleteButtonVisible(true);
        VideoRecordSDK.getInstance().pauseRecord();
        AudioFocusManager.getInstance().abandonAudioFocus();
        stopRecordTips();
    }

    /**
     * 停止录制
     */
    @Override
    public void onStop() {
        // Updates only the bars and the tips; no SDK call is made here.
        getRightView().refreshViewToPauseState();
        getTopView().refreshViewToPauseState();
        getBottomView().refreshViewToPauseState();
        stopRecordTips();
    }

    /**
     * 录制进度
     */
    @Override
    public void onProgress(int part, long duration) {
        refreshRunTime(duration);
    }

    /**
     * Whole seconds, truncated and zero-padded below 10: 7500 ms gives "07s" and 12300 ms gives
     * "12s".
     */
    private void refreshRunTime(long duration) {
        int time = (int) (duration / 1000);
        tvRunTime.setText((time < 10 ? "0" : "") + time + "s");
    }

    /**
     * Callbacks from this view to its host for photos, completion and cancel.
     */
    public interface StateListener {

        void onTakeCompleted(Uri path, Bitmap bitmap);

        void onRecordCompleted(UGCKitResult result);

        void onRecordCancel();

    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 点击滤镜
     */
    @Override
    public void onClickFilter() {
        // The dialog opens on the last swiped filter and without a dimmed background.
        effectDialog.setFilterIndex(beautyFilterIndex);
        new XPopup.Builder(getContext()).hasShadowBg(false).asCustom(effectDialog).show();

    }


    @Override
    public void onClickBeauty() {

    }

    @Override
    public void onClickSoundEffect() {

    }

    /**
     * 点击相册
     */
    @Override
    public void onClickAlbum() {
        if (onRecordVideoListener != null)
            onRecordVideoListener.onClickAlbum();
    }


    /**
     * 点击删除
     */
    @Override
    public void onClickDelete() {
        showDeleteVideoDialog();
    }

    /**
     * 点击完成
     */
    @Override
    public void onClickFinish() {
        // While recording runs, stopRecord is called, the bar is paused, and completion reaches
        // this view's onRecordComplete. When recording is not running, a one-shot listener takes
        // the completion: it reinstalls this view and opens the editor with the SDK's record video
        // path.
        if ((VideoRecordSDK.getInstance().getRecordState() == VideoRecordSDK.STATE_RESUME) || (VideoRecordSDK.getInstance().getRecordState() == VideoRecordSDK.STATE_START)) {
            VideoRecordSDK.getInstance().stopRecord();
            stopRecordTips();
            recordProgressBar.pause();
        } else {
            VideoRecordSDK.getInstance().stopRecord();
            VideoRecordSDK.getInstance().setVideoRecordListener(new VideoRecordSDK.OnVideoRecordListener() {
                @Override
                public void onRecordEvent() {

                }

                @Override
                public void onRecordProgress(long milliSecond) {

                }

                @Override
                public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
                    // This view is restored first, so later SDK events reach the normal handlers.
                    VideoRecordSDK.getInstance().setVideoRecordListener(RecordVideoView.this);
                    startPreProcess(VideoRecordSDK.getInstance().getRecordVideoPath());
                }
            });
        }

    }

    /**
     * 设置录制时间
     */
    @Override
    public void onChangeRecordTime(int timeStamp) {
        UGCKitRecordConfig config = UGCKitRecordConfig.getInstance();
        getRightView().setFrontCamera(config.mFrontCamera);
        // Seconds become milliseconds, so 15 stores 15000 in mMaxDuration. The config is then
        // reapplied and the preview restarted.
        UGCKitRecordConfig.getInstance().mMaxDuration = timeStamp * 1000;
        VideoRecordSDK.getInstance().setConfig(config);
        VideoRecordSDK.getInstance().stopCameraPreview();
        VideoRecordSDK.getInstance().startCameraPreview(getVideoView());

    }

    /**
     * 相册回调
     */
    public interface OnRecordVideoListener {
        void onClickAlbum();
    }

    /**
     * Only onClickAlbum uses this listener.
     */
    public void setOnRecordVideoListener(OnRecordVideoListener onRecordVideoListener) {
        this.onRecordVideoListener = onRecordVideoListener;
    }
}
