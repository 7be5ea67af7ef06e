/*
 * Extends the GSY standard player with a cover image, a top strip of view count and duration that
 * shows while the controls are hidden, a seek-time readout, and a set of lock buttons for
 * landscape fullscreen. Each UI-state override calls the parent first and then
 * setExternalContainer. That method swaps externalLayout against the bottom controls and picks the
 * lock icons from the fullscreen, vertical-video and lock flags. Playback, lock and fullscreen
 * events reach the host through an OnInfoListener. Entering fullscreen creates another instance,
 * whose cover is reloaded from the URL or resource id stored here. byStartedClick records a manual
 * tap or seek, so the playing and buffering states then leave the controls up.
 */
package com.dalretro.lanlinghui.base.video;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.ui.MarqueeTextView;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import moe.codeest.enviews.ENPlayView;

/**
 * 带封面的视频播放器
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Holds the view count and duration. setExternalContainer hides it while the bottom controls
     * are visible and shows it otherwise, and a blank tap hides it too.
     */
    public RelativeLayout externalLayout;
    /**
     * Set by a seek-bar touch or a UI toggle, and cleared only in changeUiToNormal.
     */
    protected boolean byStartedClick;//是否为手动的暂停和开始，防止滑动过程中显示问题
    private TextView tvView;
    private TextView tvDuration;
    /**
     * ivUnlock locks the screen when tapped, and either ivLock icon unlocks it; each handler hides
     * the set it came from and shows the other.
     */
    private ImageView ivUnlock;
    private ImageView ivLock1;
    private ImageView ivLock2;
    private MarqueeTextView tvTitle;
    public LinearLayout llTop;
    /**
     * Shows the current and total seek time during a user drag; hideScheduleRunnable hides it.
     */
    private LinearLayout llSchedule;
    private TextView tvCurSchedule;
    private TextView tvTolSchedule;
    /**
     * May be null, so every call site checks it before forwarding.
     */
    private OnInfoListener listener;

    ImageView mCoverImage;

    /**
     * When non-null, startWindowFullscreen reloads the cover from this URL in preference to
     * mCoverOriginId.
     */
    String mCoverOriginUrl;

    /**
     * Fallback drawable: Glide's error image for URL covers, and the value passed along with the
     * id for resource covers.
     */
    int mDefaultRes;

    /**
     * Zero means no resource cover is set, because startWindowFullscreen copies the id only when
     * it is non-zero.
     */
    int mCoverOriginId = 0;

    ImageView mPlayImage;

    /**
     * Stored and handed to the fullscreen instance's loadCoverImage.
     */
    boolean isImageFull = true;

    public SampleCoverVideo(Context context, Boolean fullFlag) {

        super(context, fullFlag);

    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    /**
     * Binds the views, fixes the show type, installs the playback callbacks and the lock-button
     * handlers; the lookups rely on super.init having set up the view hierarchy first.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        mPlayImage = (ImageView) findViewById(R.id.start);
        llTop = findViewById(R.id.layout_top);
        ivUnlock = findViewById(R.id.iv_unlock);
        ivLock1 = findViewById(R.id.iv_lock1);
        ivLock2 = findViewById(R.id.iv_lock2);
        tvTitle = findViewById(R.id.title);
        llSchedule = findViewById(R.id.ll_schedule);
        tvCurSchedule = findViewById(R.id.tv_cur_schedule);
        tvTolSchedule = findViewById(R.id.tv_total_schedule);
        tvView = findViewById(R.id.viewNum);
        tvDuration = findViewById(R.id.duration);
        externalLayout = findViewById(R.id.external_layout);
        // A static call, so this show type is a shared setting rather than a per-instance one.
        GSYVideoType.setShowType(0);

        // 未播放、初始或出错状态下显示封面
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // 设置播放回调
        setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickBlank(String url, Object... objects) {
                super.onClickBlank(url, objects);
                externalLayout.setVisibility(GONE);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                mThumbImageViewLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                if (listener != null) {
                    listener.onPrepare();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                if (listener != null) {
                    listener.enterFullScreen();
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (listener != null) {
                    listener.quitFullScreen();
                }
            }
        });

        //锁屏开关按键点击事件
        ivUnlock.setOnClickListener(v -> {
            // Locking turns off auto rotation and sets mLockCurScreen, which the Show overrides
            // check before changing anything. super.hideAllWidget is called inside the lambda, so
            // it skips this class's hideAllWidget override and its setExternalContainer call.
            setRotateViewAuto(false);
            if (listener != null) {
                listener.lock(true);
            }
            mLockCurScreen = true;
            ivUnlock.setVisibility(View.INVISIBLE);
            ivLock1.setVisibility(View.VISIBLE);
            ivLock2.setVisibility(View.VISIBLE);

            super.hideAllWidget();
        });

        // Both lock icons unlock in the same way: rotation returns, the flag clears,
        // onClickUiToggle(null) brings the controls back, and the dismiss timer restarts so they
        // hide again.
        ivLock1.setOnClickListener(v -> {
            setRotateViewAuto(true);
            if (listener != null) {
                listener.lock(false);
            }
            mLockCurScreen = false;
            ivUnlock.setVisibility(View.VISIBLE);
            ivLock1.setVisibility(View.INVISIBLE);
            ivLock2.setVisibility(View.INVISIBLE);
            onClickUiToggle(null);
            startDismissControlViewTimer();

        });

        ivLock2.setOnClickListener(v -> {
            setRotateViewAuto(true);
            if (listener != null) {
                listener.lock(false);
            }
            mLockCurScreen = false;
            ivUnlock.setVisibility(View.VISIBLE);
            ivLock1.setVisibility(View.INVISIBLE);
            ivLock2.setVisibility(View.INVISIBLE);
            onClickUiToggle(null);
            startDismissControlViewTimer();
        });
    }

    /**
     * Chooses the start button's look from mCurrentState. An ENPlayView animates over 500 ms to
     * its play shape while playing and to pause otherwise. An ImageView gets the playing icon, the
     * error selector, or the pause icon.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.ic_learn_video_play);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.mipmap.ic_learn_video_pause);
            }
        }
    }

    /**
     * 加载封面
     */
    public void loadCoverImage(String url, int res, boolean isFull) {
        // Keeps the arguments so startWindowFullscreen can repeat the load. Glide is bound to the
        // application context, so the request is not tied to the Activity's lifecycle, and res is
        // shown if the URL fails.
        mCoverOriginUrl = url;
        mDefaultRes = res;
        isImageFull = isFull;
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .error(res)
                .into(mCoverImage);
    }


    public void loadCoverImageBy(int id, int res) {

        // mCoverOriginUrl is left untouched, so if a URL cover was loaded earlier, fullscreen
        // still reloads that URL rather than this id.
        mCoverOriginId = id;
        mDefaultRes = res;
        mCoverImage.setImageResource(id);
    }


    public void setPlayImageShow(boolean visible) {
        if (visible) {
            mPlayImage.setVisibility(View.VISIBLE);
        } else {
            mPlayImage.setVisibility(View.GONE);
        }
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }


    /**
     * viewNum is formatted by processMaxNumFormatW and followed by the first_watch string;
     * duration goes through stringForTime.
     */
    public void setData(int viewNum, int duration) {
        tvView.setText(String.format("%s%s", NumberUtils.processMaxNumFormatW(viewNum), getContext().getString(R.string.first_watch)));
        tvDuration.setText(NumberUtils.stringForTime(duration));
    }

    /**
     * Fills the same two views with the same formatting as setData.
     */
    public void setExternalView(int viewCount, int duration) {
        tvView.setText(String.format("%s%s", NumberUtils.processMaxNumFormatW(viewCount), getContext().getString(R.string.first_watch)));
        tvDuration.setText(NumberUtils.stringForTime(duration));
    }


    /**
     * This layout must contain every id looked up in init, because the results are used without
     * null checks.
     */
    @Override
    public int getLayoutId() {
        return R.layout.video_layout_conver_standard;
    }

    /**
     * Overridden empty, so a transient loss of audio focus runs nothing here.
     */
    @Override
    protected void onLossTransientAudio() {

    }

    /**
     * Empty, so no seek dialog appears during a slide gesture; the llSchedule readout is the only
     * seek feedback this class adds.
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String seekTotalTime, int seekTotalTimePosition) {

    }

    /**
     * Posted on mInnerHandler, and every post first removes any pending copy, so only the latest
     * delay takes effect.
     */
    private Runnable hideScheduleRunnable = new Runnable() {
        @Override
        public void run() {
            llSchedule.setVisibility(GONE);
        }
    };

    /**
     * Acts only on user drags. It converts progress from percent to time: with getDuration()
     * 120000 and progress 25, curTime is 120000*25/100 = 30000. An empty formatted result falls
     * back to "00:00". Each change re-posts the hide 2 s out, so the readout stays up while
     * dragging and goes 2 s after the last change.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (fromUser) {
            llSchedule.setVisibility(VISIBLE);
            if (getDuration() > 0) {
                int curTime = getDuration() * progress / 100;
                if (TextUtils.isEmpty(TimeUtil.formatVideoDuration(curTime))) {
                    tvCurSchedule.setText("00:00");
                } else {
                    tvCurSchedule.setText(TimeUtil.formatVideoDuration(curTime));
                }
                tvTolSchedule.setText(TimeUtil.formatVideoDuration(getDuration()));
            }
            mInnerHandler.removeCallbacks(this.hideScheduleRunnable);
            mInnerHandler.postDelayed(this.hideScheduleRunnable, 2000);
        }
    }


    /**
     * Sets byStartedClick before the parent runs, so the playing and buffering overrides leave the
     * controls up during a drag. The 3 s hide posted here is replaced by the 2 s post from the
     * next user change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
        llSchedule.setVisibility(VISIBLE);
        if (getDuration() > 0) {
            int curTime = getDuration() * seekBar.getProgress() / 100;
            tvCurSchedule.setText(TimeUtil.formatVideoDuration(curTime));
            tvTolSchedule.setText(TimeUtil.formatVideoDuration(getDuration()));
        }
        mInnerHandler.removeCallbacks(this.hideScheduleRunnable);
        mInnerHandler.postDelayed(this.hideScheduleRunnable, 3000);
    }

    /**
     * Exposes the parent's mHadSeekTouch flag to callers.
     */
    public boolean hadTouch() {
        return mHadSeekTouch;
    }

    /**
     * 进入全屏播放
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast requires the parent to build the fullscreen player as this class. The cover is
        // copied by hand, URL first and resource id second, because cloneParams here adds only
        // mShowFullAnimation.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        //给全屏播放器设置封面
        if (mCoverOriginUrl != null) {
            sampleCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes, isImageFull);
        } else if (mCoverOriginId != 0) {
            sampleCoverVideo.loadCoverImageBy(mCoverOriginId, mDefaultRes);
        }
        if (listener != null) {
            listener.enterFullScreen();
        }
        return sampleCoverVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small window's start button is hidden and its reference nulled, so updateStartImage
        // on that instance matches neither instanceof branch and does nothing.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    //复制参数
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Copies mShowFullAnimation, which clearFullscreenLayout reads to decide whether to delay
        // the return to normal.
        super.cloneParams(from, to);
        SampleCoverVideo sf = (SampleCoverVideo) from;
        SampleCoverVideo st = (SampleCoverVideo) to;
        st.mShowFullAnimation = sf.mShowFullAnimation;
    }


    /**
     * 退出全屏时恢复普通播放状态
     */
    @Override
    protected void clearFullscreenLayout() {
        // Does nothing until the fullscreen animation has finished.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        // delay is the rotation time returned by backToProtVideo; OrientationUtils is then
        // disabled, released and dropped. Without the full animation the delay is forced to 0.
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }

        if (!mShowFullAnimation) {
            delay = 0;
        }


        // Finds the fullscreen player in the Activity's content view by getFullId and clears its
        // fullscreen flag; the cast assumes that view is this class.
        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) oldF;
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }

        // With a non-zero delay, backToNormal is posted on this view to run after the rotation.
        // listener.quitFullScreen runs immediately in both cases.
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        }

        if (listener != null) {
            listener.quitFullScreen();
        }
    }


    /**
     * For a video not judged vertical by its size, auto rotation is turned on and the lock button
     * appears. A vertical video gets no rotation and no lock icons, which matches
     * setExternalContainer's rule.
     */
    public void enterFull() {
        if (!isVerticalFullByVideoSize()) {
            setRotateViewAuto(true);
            ivUnlock.setVisibility(View.VISIBLE);
            ivLock1.setVisibility(View.INVISIBLE);
            ivLock2.setVisibility(View.INVISIBLE);
        } else {
            setRotateViewAuto(false);
            ivUnlock.setVisibility(View.INVISIBLE);
            ivLock1.setVisibility(View.INVISIBLE);
            ivLock2.setVisibility(View.INVISIBLE);
        }
        if (listener != null) {
            listener.enterFullScreen();
        }
    }

    /**
     * Leaving fullscreen turns off rotation and hides all three lock icons.
     */
    public void quitFull() {
        setRotateViewAuto(false);
        ivUnlock.setVisibility(View.INVISIBLE);
        ivLock1.setVisibility(View.INVISIBLE);
        ivLock2.setVisibility(View.INVISIBLE);
        if (listener != null) {
            listener.quitFullScreen();
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * When the parent hides mLockScreen, ivLock1 and ivLock2 are hidden with it. Requests to hide
     * mThumbImageViewLayout are dropped, so the parent's state changes can only show the cover,
     * and the surface callbacks do the hiding.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        if (view == mLockScreen &&
                visibility == View.GONE) {
            ivLock1.setVisibility(GONE);
            ivLock2.setVisibility(GONE);
        }
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * For render types other than TEXTURE, hides the cover 200 ms after the surface appears, using
     * a handler on the current thread's looper.
     */
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            new Handler(Looper.myLooper())
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                                mThumbImageViewLayout.setVisibility(INVISIBLE);
                            }
                        }
                    }, 200);
        }
    }

    /**
     * While locked in fullscreen with mNeedLockFull set, a tap shows both unlock icons. Every tap
     * also sets byStartedClick before the parent toggles the controls.
     */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            ivLock1.setVisibility(View.VISIBLE);
            ivLock2.setVisibility(View.VISIBLE);
        }
        byStartedClick = true;
        super.onClickUiToggle(e);
    }

    /**
     * Resetting byStartedClick lets the next playing or buffering state hide the controls again.
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        byStartedClick = false;
        setExternalContainer();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);

        setExternalContainer();
    }

    /**
     * Returns without changes while locked in fullscreen with mNeedLockFull set, which keeps the
     * locked UI as it is. Otherwise the controls hide unless a manual tap set byStartedClick.
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            return;
        }

        super.changeUiToPlayingBufferingShow();

        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
        setExternalContainer();
    }

    /**
     * Uses the same lock guard and byStartedClick rule as the buffering case.
     */
    @Override
    protected void changeUiToPlayingShow() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            return;
        }
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
        setExternalContainer();
    }

    /**
     * After playback starts, only the thin bottom progress bar stays visible.
     */
    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * This and the following Clear and hideAllWidget overrides re-run setExternalContainer after
     * the parent, so externalLayout and the lock icons follow the new bottom-bar visibility.
     */
    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();

        setExternalContainer();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setExternalContainer();
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setExternalContainer();
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        setExternalContainer();
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        setExternalContainer();
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setExternalContainer();
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        setExternalContainer();
    }

    /**
     * Uses the same fullscreen lock guard as the other Show states.
     */
    @Override
    protected void changeUiToPauseShow() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            return;
        }
        super.changeUiToPauseShow();
        setExternalContainer();
    }

    /**
     * The cover is forced visible last, after the container update.
     */
    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setExternalContainer();
        mThumbImageViewLayout.setVisibility(VISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setExternalContainer();
    }

    /**
     * externalLayout hides when mBottomContainer is visible and shows otherwise. Lock icons appear
     * only in fullscreen for a non-vertical video. With the controls up, that means ivUnlock when
     * unlocked or both ivLock icons when locked. With the controls hidden, it means only the
     * ivLock icons, and only when locked. Every other case hides all three.
     */
    private void setExternalContainer() {
        XLog.d("setExternalContainer-mIfCurrentIsFullscreen:" + mIfCurrentIsFullscreen);
        if (mBottomContainer.getVisibility() == VISIBLE) {
            setViewShowState(externalLayout, View.GONE);
            if (mIfCurrentIsFullscreen && !isVerticalFullByVideoSize()) {
                if (!mLockCurScreen) {
                    ivLock1.setVisibility(View.INVISIBLE);
                    ivLock2.setVisibility(View.INVISIBLE);
                    ivUnlock.setVisibility(View.VISIBLE);
                } else {
                    ivUnlock.setVisibility(View.INVISIBLE);
                    ivLock1.setVisibility(View.VISIBLE);
                    ivLock2.setVisibility(View.VISIBLE);
                }
            } else {
                ivUnlock.setVisibility(View.INVISIBLE);
                ivLock1.setVisibility(View.INVISIBLE);
                ivLock2.setVisibility(View.INVISIBLE);
            }
        } else {
            setViewShowState(externalLayout, VISIBLE);
            if (mIfCurrentIsFullscreen && !isVerticalFullByVideoSize()) {
                if (mLockCurScreen) {
                    ivLock1.setVisibility(View.VISIBLE);
                    ivLock2.setVisibility(View.VISIBLE);
                    ivUnlock.setVisibility(View.INVISIBLE);
                } else {
                    ivUnlock.setVisibility(View.INVISIBLE);
                    ivLock1.setVisibility(View.INVISIBLE);
                    ivLock2.setVisibility(View.INVISIBLE);
                }
            } else {
                ivUnlock.setVisibility(View.INVISIBLE);
                ivLock1.setVisibility(View.INVISIBLE);
                ivLock2.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 根据视频宽高检查是否适合全屏播放并做适配
     */
    public void checkAutoFullWithSize() {
        // Passes this player to the parent's size-based fullscreen check and adaptation.
        super.checkAutoFullWithSizeAndAdaptation(this);
    }

    /**
     * Host callbacks: onPrepare comes from onPrepared, lock from the lock buttons, and the
     * fullscreen pair from the playback callbacks and the fullscreen methods.
     */
    public interface OnInfoListener {

        void onPrepare();

        void lock(boolean isLock);

        void enterFullScreen();

        void quitFullScreen();
    }

    /**
     * Replaces any earlier listener; passing null stops all forwarding.
     */
    public void setOnInfoListener(OnInfoListener listener) {
        this.listener = listener;
    }
}
