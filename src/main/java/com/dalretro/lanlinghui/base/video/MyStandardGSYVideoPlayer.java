/*
 * A custom video player view that builds on the GSY standard player with an extra layout. Its
 * UI-state overrides all call setExternalContainer, which hides the info overlay while the bottom
 * controls show and picks which lock icons appear in landscape fullscreen. The lock icons switch
 * orientation locking on or off and report it through Listener. Seek-bar handlers show a time
 * preview panel that a delayed runnable hides again. Other parts add a blurred background built
 * with Glide and RxJava, a brightness dialog laid over the player, and audio-focus handlers that
 * keep playback going.
 */
package com.dalretro.lanlinghui.base.video;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.RenderScriptGaussianBlur;
import com.dalretro.lanlinghui.utils.TimeUtil;
import com.dalretro.lanlinghui.widget.ui.MarqueeTextView;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import moe.codeest.enviews.ENPlayView;

/**
 * The lock state is held in the base fields mLockCurScreen and the lock-land flag, and only the
 * lock icon clicks change it. In fullscreen, while locked and with mNeedLockFull set, the
 * show-state overrides below return early so the controls stay hidden.
 */
public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    private ImageView ivBg, ivUnlock, ivLock1, ivLock2, ivMore;
    private TextView mTvViewNum, mTvDuration;
    private View mExternalContainer, vStatus;
    private MarqueeTextView tvTitle;
    private ProgressBar bottomProgressbar, brightnessProgressBar;
    private Dialog brightnessDialog;
    /**
     * Public so outside code can reach the top bar directly; it is bound in init like the other
     * views.
     */
    public LinearLayout llTop;
    private LinearLayout llSchedule;
    private TextView tvCurSchedule, tvTolSchedule;

    private Listener listener;

    private RenderScriptGaussianBlur blurRender;

    /**
     * Blur radius for the next background blur. setIvBg reads it and advances it under a lock on
     * this player, so radii run 10, 11, … 24, then wrap to 1 and climb again.
     */
    private float blurRadius = 10;

    /**
     * Records the last value passed to setIvMoreShow; the icon's visibility is set from it at the
     * same time.
     */
    private boolean isShowMoreIcon;
    /**
     * Hides the seek preview panel. The seek handlers remove it and post it again on
     * mInnerHandler, so only the most recent delay counts.
     */
    private Runnable hideScheduleRunnable = new Runnable() {
        @Override
        public void run() {
            llSchedule.setVisibility(GONE);
        }
    };

    public MyStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The play button may be an animated ENPlayView or a plain ImageView, depending on the
     * inflated layout. Each is driven from mCurrentState.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            // A 500 duration on the play/pause morph animation. Every state except playing shows
            // the paused shape, error included.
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
            // The ImageView gets three icons: one for playing, one for error, and one for every
            // other state.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.ic_learn_video_play);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.mipmap.ic_learn_video_pause);
            }
        }
    }

    @Override
    protected void init(Context context) {
        // super.init inflates getLayoutId(), so every findViewById below relies on that layout
        // having run first.
        super.init(context);
        blurRender = new RenderScriptGaussianBlur(context);
        // A state of -1 is treated like normal and error here: the cover stays visible until a
        // surface replaces it.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL ||
                        mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        //进度条的drawable
        mDialogProgressBarDrawable = ContextCompat.getDrawable(getContext(),
                R.drawable.my_video_progress_progress);
        mVolumeProgressDrawable = ContextCompat.getDrawable(getContext(),
                R.drawable.my_video_volume_progress_bg);
        //额外的东西
        mExternalContainer = findViewById(R.id.external_layout);
        tvTitle = findViewById(R.id.title);
        mTvViewNum = findViewById(R.id.viewNum);
        mTvDuration = findViewById(R.id.duration);
        bottomProgressbar = findViewById(R.id.bottomProgressbar);
        llTop = findViewById(R.id.layout_top);
        ivUnlock = findViewById(R.id.iv_unlock);
        ivLock1 = findViewById(R.id.iv_lock1);
        ivLock2 = findViewById(R.id.iv_lock2);
        vStatus = findViewById(R.id.vStatus);
        llSchedule = findViewById(R.id.ll_schedule);
        tvCurSchedule = findViewById(R.id.tv_cur_schedule);
        tvTolSchedule = findViewById(R.id.tv_total_schedule);
        ivBg = findViewById(R.id.iv_bg);
        ivMore = findViewById(R.id.ivMore);

        // This listener removes itself on the first focus change anywhere in the tree, so its log
        // line runs only once.
        mBottomContainer.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                XLog.e("");
                mBottomContainer.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
            }
        });
        // Mirrors the playback percentage onto the thin bottom progress bar. That bar stays
        // meaningful while the main controls are hidden.
        setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress,
                                   int currentPosition, int totalDuration) {
                bottomProgressbar.setProgress(progress);
            }
        });
        // Keeps the player from being released when audio focus is lost. This works with the empty
        // audio-loss overrides near the end of the class.
        setReleaseWhenLossAudio(false);
        // Locking turns off auto-rotation and the orientation helper, tells the listener, and
        // swaps the open lock icon for the two closed ones. It then calls the base hideAllWidget,
        // so this class's override and its setExternalContainer pass are skipped and the icons
        // just set stay as they are.
        ivUnlock.setOnClickListener(v -> {
            setLockLand(true);
            setRotateViewAuto(false);
            mOrientationUtils.setEnable(false);
            if (listener != null) {
                listener.lock(true);
            }
            mLockCurScreen = true;
            ivUnlock.setVisibility(INVISIBLE);
            ivLock1.setVisibility(VISIBLE);
            ivLock2.setVisibility(VISIBLE);
            super.hideAllWidget();
        });
        // Unlocking reverses the lock steps, then toggles the controls back into view. It also
        // restarts the auto-dismiss timer, which the second lock icon's handler does not do.
        ivLock1.setOnClickListener(v -> {
            setLockLand(false);
            setRotateViewAuto(true);
            mOrientationUtils.setEnable(true);
            if (listener != null) {
                listener.lock(false);
            }
            mLockCurScreen = false;
            ivUnlock.setVisibility(VISIBLE);
            ivLock1.setVisibility(INVISIBLE);
            ivLock2.setVisibility(INVISIBLE);
            onClickUiToggle(null);
            startDismissControlViewTimer();
        });
        ivLock2.setOnClickListener(v -> {
            setLockLand(false);
            setRotateViewAuto(true);
            mOrientationUtils.setEnable(true);
            if (listener != null) {
                listener.lock(false);
            }
            mLockCurScreen = false;
            ivUnlock.setVisibility(VISIBLE);
            ivLock1.setVisibility(INVISIBLE);
            ivLock2.setVisibility(INVISIBLE);
            onClickUiToggle(null);
        });
    }

    /**
     * The image is loaded as a bitmap and blurred on a computation thread, and the result is set
     * on ivBg on the main thread. If the load is cleared or the blur fails, nothing is done and
     * the background keeps its previous image.
     */
    public void setIvBg(String picUrl) {
        Glide.with(getContext()).asBitmap().load(picUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        float radius;
                        // Glide can call this again before an earlier blur finishes, so the radius
                        // is read and advanced under the lock. Each call then gets its own value,
                        // for example 24 and then 1 after the wrap at 25.
                        synchronized (MyStandardGSYVideoPlayer.this) {
                            radius = blurRadius;
                            blurRadius++;
                            if (blurRadius == 25) {
                                blurRadius = 1;
                            }
                        }
                        Bitmap blur = blurRender.blur(radius, resource);
                        emitter.onNext(blur);
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Bitmap>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Bitmap value) {
                                ivBg.setImageBitmap(value);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    /**
     * Shows or fully removes the more icon; GONE also frees its layout space.
     */
    public void setIvMoreShow(boolean ifShow) {
        isShowMoreIcon = ifShow;
        if (isShowMoreIcon) {
            ivMore.setVisibility(VISIBLE);
        } else {
            ivMore.setVisibility(GONE);
        }
    }

    /**
     * Gives callers the more icon so they can attach their own click handling.
     */
    public ImageView getIvMore() {
        return ivMore;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // Only user drags update the preview. For example, with a duration of 200000 and progress
        // 25, the panel shows 50000 against 200000. The panel hides 2 seconds after the last
        // change.
        if (fromUser) {
            //seekBar拖动的显示
            llSchedule.setVisibility(VISIBLE);
            // Before the duration is known it is 0, and the time texts are left as they were.
            if (getDuration() > 0) {
                int curPro = getDuration() * progress / 100;
                tvCurSchedule.setText(TimeUtil.formatVideoDuration(curPro));
                tvTolSchedule.setText(TimeUtil.formatVideoDuration(getDuration()));
            }
            mInnerHandler.removeCallbacks(hideScheduleRunnable);
            mInnerHandler.postDelayed(hideScheduleRunnable, 2 * 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        //seekBar拖动的显示
        llSchedule.setVisibility(VISIBLE);
        if (getDuration() > 0) {
            int curPro = getDuration() * seekBar.getProgress() / 100;
            tvCurSchedule.setText(TimeUtil.formatVideoDuration(curPro));
            tvTolSchedule.setText(TimeUtil.formatVideoDuration(getDuration()));
        }
        mInnerHandler.removeCallbacks(hideScheduleRunnable);
        mInnerHandler.postDelayed(hideScheduleRunnable, 3 * 1000);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * 提前处理显示锁屏按钮
     * 单击显示相应UI，锁屏情况不出现此UI
     * 单击显示或去掉其他UI
     */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // While locked in fullscreen, a tap shows only the two closed lock icons. The base toggle
        // then runs, but the show-state overrides return early in this mode.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            ivLock1.setVisibility(VISIBLE);
            ivLock2.setVisibility(VISIBLE);
        }
        super.onClickUiToggle(e);
    }


    /**
     * 提前处理隐藏锁屏按钮
     * 隐藏其他UI按钮，隐藏或显示相应的锁屏按钮
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        // When the base hides its own lock button, both custom lock icons are hidden with it.
        if (view == mLockScreen && visibility == GONE) {
            ivLock1.setVisibility(GONE);
            ivLock2.setVisibility(GONE);
        }
        // Every request to hide the cover through this method is ignored. The cover can only be
        // hidden by the surface callbacks, which set its visibility directly.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    //非TextureView渲染时隐藏封面
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // For TextureView rendering the cover stays until onSurfaceUpdated, when a frame has
        // actually been drawn.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Call after init so mThumbImageView exists; if it is null nothing is attached. A click
     * resumes from pause and starts playback from any other state.
     */
    public void setThumbImageViewClick() {
        if (mThumbImageView != null) {
            mThumbImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //暂停时恢复播放，否则开始播放
                    if (getCurrentState() == CURRENT_STATE_PAUSE) {
                        onVideoResume(false);
                    } else {
                        startPlayLogic();
                    }
                }
            });
        }
    }

    /**
     * A value of 0 or less leaves the current text unchanged. The view count is formatted and
     * given a suffix string, and the duration is formatted as a time.
     */
    public void setExternalView(int viewNum, int duration) {
        if (viewNum > 0) {
            mTvViewNum.setText(NumberUtils.processMaxNumFormatW(viewNum) +
                    MyApp.getInstance().getString(R.string.first_watch));
        }
        if (duration > 0) {
            mTvDuration.setText(NumberUtils.stringForTime(duration));
        }
    }

    /**
     * A null or empty title keeps the previous one.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }


    /**
     * Each UI-state change below runs the base layout change first. setExternalContainer then
     * reads the bottom container's new visibility.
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


    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setExternalContainer();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setExternalContainer();
    }

    @Override
    protected void changeUiToPlayingShow() {
        // In locked fullscreen the playing, pause and buffering show states are skipped. This
        // keeps the controls hidden until the user unlocks.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            return;
        }
        super.changeUiToPlayingShow();
        setExternalContainer();
    }

    @Override
    protected void changeUiToPauseShow() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            return;
        }
        super.changeUiToPauseShow();
        setExternalContainer();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            return;
        }
        super.changeUiToPlayingBufferingShow();
        setExternalContainer();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setExternalContainer();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setExternalContainer();
    }

    //控制外部容器的显示状态
    private void setExternalContainer() {
        if (mBottomContainer.getVisibility() == VISIBLE) {
            //只显示锁
            setViewShowState(mExternalContainer, GONE);
            if (mIfCurrentIsFullscreen && !isVerticalFullByVideoSize()) {
                if (!isLockLand()) {
                    ivLock1.setVisibility(INVISIBLE);
                    ivLock2.setVisibility(INVISIBLE);
                    ivUnlock.setVisibility(VISIBLE);
                } else {
                    ivUnlock.setVisibility(INVISIBLE);
                    ivLock1.setVisibility(VISIBLE);
                    ivLock2.setVisibility(VISIBLE);
                }
            } else {
                ivUnlock.setVisibility(INVISIBLE);
                ivLock1.setVisibility(INVISIBLE);
                ivLock2.setVisibility(INVISIBLE);
            }

        } else {
            setViewShowState(mExternalContainer, VISIBLE);
            if (mIfCurrentIsFullscreen && !isVerticalFullByVideoSize()) {
                if (isLockLand()) {
                    ivLock1.setVisibility(VISIBLE);
                    ivLock2.setVisibility(VISIBLE);
                    ivUnlock.setVisibility(INVISIBLE);
                } else {
                    ivUnlock.setVisibility(INVISIBLE);
                    ivLock1.setVisibility(INVISIBLE);
                    ivLock2.setVisibility(INVISIBLE);
                }
            } else {
                ivUnlock.setVisibility(INVISIBLE);
                ivLock1.setVisibility(INVISIBLE);
                ivLock2.setVisibility(INVISIBLE);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_layout_my_standard;
    }

    public boolean isPauseToOther = false;


    @Override
    protected void clickStartIcon() {
        super.clickStartIcon();
        isPauseToOther = (mCurrentState == CURRENT_STATE_PAUSE);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    @Override
    protected void setTextAndProgress(int secProgress, boolean forceChange) {
        // Returns early on a zero duration, which avoids dividing by zero before the video is
        // prepared. For example, position 30000 with duration 120000 gives a progress of 25.
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        if (duration == 0) {
            return;
        }

        int progress = position * 100 / duration;
        setProgressAndTime(progress, secProgress, position, duration, forceChange);
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        // The dialog is built on first use and sized and placed over the player's current screen
        // bounds. Its window is non-focusable and non-touchable, so the brightness swipe keeps
        // reaching the player underneath.
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(getActivityContext()).inflate(
                    R.layout.video_brightness_dialog, null);
            if (localView.findViewById(R.id.brightness_progressbar) instanceof ProgressBar) {
                brightnessProgressBar = (ProgressBar) localView.findViewById
                        (R.id.brightness_progressbar);

                brightnessProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.my_video_volume_progress_bg));
            }

            brightnessDialog = new Dialog(getActivityContext(),
                    R.style.video_style_dialog_progress);
            brightnessDialog.setContentView(localView);
            Window localWindow = brightnessDialog.getWindow();
            localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            localWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            WindowManager.LayoutParams params = localWindow.getAttributes();
            params.gravity = Gravity.START | Gravity.TOP;
            params.width = getWidth();
            params.height = getHeight();
            int[] location = new int[2];
            getLocationOnScreen(location);
            params.x = location[0];
            params.y = location[1];

            localWindow.setAttributes(params);
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        if (brightnessProgressBar != null) {
            // percent is used as a fraction, so 0.4 sets the bar to 40.
            brightnessProgressBar.setProgress((int) (percent * 100));
        }
    }

    @Override
    protected void dismissBrightnessDialog() {
        // Dropping the dialog means the next gesture builds a new one, sized and placed from the
        // player's bounds at that time, for example after entering fullscreen.
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
            brightnessDialog = null;
        }
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress,
                                      int currentTime,
                                      int totalTime, boolean forceChange) {
        XLog.d("学习视频的进度progress:" + progress + "  currentTime:" + currentTime + "  totalTime:" + totalTime + "  duration:" + getDuration() + "  position:" + getCurrentPositionWhenPlaying());
        // Logs every value before passing it on unchanged, including getDuration and the current
        // position for comparison with the arguments.
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
    }

    @Override
    protected void onLossTransientAudio() {
        //不需要对更高权限服务播放出现的情况进行暂停
    }

    @Override
    protected void onLossAudio() {
        //不需要对更高权限服务播放出现的情况进行暂停
    }

    /**
     * Only one listener is kept; a new call replaces it, and null stops the lock notifications.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    //锁屏状态的监听
    public interface Listener {
        /**
         * 屏幕锁
         *
         * @param isLocked true 锁屏
         */
        void lock(boolean isLocked);
    }
}
