/*
 * Extends the GSY standard player with its own layout, a play/pause icon, a bottom progress bar
 * and a landscape lock made of one unlock icon and two lock icons. init finds these views and
 * wires their clicks. Each changeUiTo* and hideAllWidget override runs the base logic first and
 * then setExternalContainer, which works out which lock icons show from the fullscreen, lock and
 * bottom-bar state. The surface, info and pauseLogic callbacks hide the thumbnail and pass
 * onSurfaceChange and onFirstFrame to one VideoSurfaceListener, while Listener hears lock changes.
 * Both listeners may be set at any time because every call site checks for null.
 */
package com.dalretro.lanlinghui.ui.home.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.elvishew.xlog.XLog;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.dalretro.lanlinghui.R;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.reflect.Field;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SimpleVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView ivPlayPause;
    private ProgressBar mProgressBar;

    /**
     * Receives surface and first-frame events, and can get onFirstFrame more than once for one
     * playback, because pauseLogic, its ExoPlayer hook and onInfo can each fire it.
     */
    private VideoSurfaceListener videoSurfaceListener;
    private ImageView ivLock1;
    private ImageView ivLock2;
    private ImageView ivUnlock;
    /**
     * Told of lock changes from the icon clicks: true when ivUnlock locks, false when either lock
     * icon unlocks.
     */
    private Listener listener;


    public SimpleVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * Only this constructor turns on looping and keeps the player alive when audio focus is lost;
     * the other two constructors keep the base defaults.
     */
    public SimpleVideoPlayer(Context context) {
        super(context);
        mLooping = true;
        mReleaseWhenLossAudio = false;
    }

    public SimpleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init(final Context context) {
        super.init(context);
        // The thumbnail is forced visible only while nothing is playing, that is in state -1,
        // normal or error.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // These ids must exist in the layout from getLayoutId; a missing play/pause or lock view
        // comes back null and the click setup below throws.
        mProgressBar = findViewById(R.id.bottom_progressbar);
        ivPlayPause = findViewById(R.id.iv_play_pause);
        ivUnlock = findViewById(R.id.iv_unlock);
        ivLock1 = findViewById(R.id.iv_lock1);
        ivLock2 = findViewById(R.id.iv_lock2);

        // Toggles only in the playing or pause state; in any other state the click does nothing.
        // The icon set here leaves btn_play showing while playing and btn_pause while paused, the
        // same mapping onSurfaceAvailable applies.
        ivPlayPause.setOnClickListener(view -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                ivPlayPause.setImageResource(R.mipmap.btn_pause);
                clickStartIcon();

            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                ivPlayPause.setImageResource(R.mipmap.btn_play);
                clickStartIcon();
            }
        });

        // Locking fixes landscape, stops auto-rotation and orientation tracking, shows both lock
        // icons and hides the unlock icon. It calls the base hideAllWidget directly, so the
        // override below and its setExternalContainer pass are skipped.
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

        // Unlocking undoes every step of the lock handler, brings the controls back through
        // onClickUiToggle and restarts the auto-hide timer. The ivLock2 handler below does the
        // same except the timer restart, so both handlers must be kept in step when either is
        // edited.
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
     * The base method chooses the drag gesture first; clearing its three flags afterwards means a
     * fullscreen drag never seeks and never changes volume or brightness.
     */
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    /**
     * Left empty, so losing audio focus, for a long or a brief time, neither pauses nor releases
     * playback.
     */
    @Override
    protected void onLossAudio() {

    }

    @Override
    protected void onLossTransientAudio() {

    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return super.setUp(url, cacheWithPlay, title);
    }

    /**
     * With texture rendering the thumbnail is hidden here, when the surface is first updated,
     * rather than in onSurfaceAvailable.
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
        if (videoSurfaceListener != null) {
            videoSurfaceListener.onSurfaceChange();
        }
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // In locked fullscreen a tap brings back both lock icons before the base toggle runs. The
        // PlayingShow, PauseShow and PlayingBufferingShow overrides return early in the same
        // state.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            ivLock1.setVisibility(VISIBLE);
            ivLock2.setVisibility(VISIBLE);
        }
        super.onClickUiToggle(e);


    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // When the lock-screen view is hidden with GONE, both custom lock icons go GONE with it.
        if (view == mLockScreen && visibility == GONE) {
            ivLock1.setVisibility(GONE);
            ivLock2.setVisibility(GONE);
        }
        // The thumbnail can be shown through here but never hidden. Other views change only when
        // getIsLand() returns 1, and every request is dropped while mOrientationUtils is null or
        // reports another value.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        } else {
            if (mOrientationUtils != null && mOrientationUtils.getIsLand() == 1) {
                super.setViewShowState(view, visibility);
            }
        }
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // Texture rendering is handled in onSurfaceUpdated; other render types hide the thumbnail
        // and send onSurfaceChange as soon as the surface exists.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }

            if (videoSurfaceListener != null) {
                videoSurfaceListener.onSurfaceChange();
            }
        }
        // Resyncs the icon once the surface is back: btn_play while playing, btn_pause in every
        // other state.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            ivPlayPause.setImageResource(R.mipmap.btn_play);
        } else {
            ivPlayPause.setImageResource(R.mipmap.btn_pause);
        }

    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
    }

    @Override
    protected void pauseLogic(Surface surface, boolean render) {
        // Calls onFirstFrame at once. When render is false and the Exo backend is active, it also
        // hooks the first frame that is actually drawn.
        super.pauseLogic(surface, render);
        XLog.d("\u7b2c\u4e00\u5e27\u51fa\u73b0pauseLogic");
        if (videoSurfaceListener != null) {
            videoSurfaceListener.onFirstFrame();
        }
        if (!render) {
            IPlayerManager player = getGSYVideoManager().getPlayer();
            if (player instanceof Exo2PlayerManager) {
                IMediaPlayer mediaPlayer = ((Exo2PlayerManager) player).getMediaPlayer();
                if (mediaPlayer instanceof IjkExo2MediaPlayer) {
                    final IjkExo2MediaPlayer ijkExo2MediaPlayer = (IjkExo2MediaPlayer) mediaPlayer;

                    // Reads the private mInternalPlayer field by reflection. If the field is
                    // missing or cannot be read, the exception is printed and only the earlier
                    // onFirstFrame call stands.
                    try {
                        Field internalPlayerField = ijkExo2MediaPlayer.getClass().getDeclaredField("mInternalPlayer");
                        internalPlayerField.setAccessible(true);
                        Object internalPlayerObj = internalPlayerField.get(ijkExo2MediaPlayer);
                        if (internalPlayerObj instanceof SimpleExoPlayer) {
                            final SimpleExoPlayer simpleExoPlayer = (SimpleExoPlayer) internalPlayerObj;
                            simpleExoPlayer.addAnalyticsListener(new AnalyticsListener() {

                                @Override
                                public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
                                    if (videoSurfaceListener != null) {
                                        videoSurfaceListener.onFirstFrame();
                                    }
                                    simpleExoPlayer.removeAnalyticsListener(this);
                                }
                            });
                        }

                        XLog.e("");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Lets callers set the icon directly: true shows btn_pause, false shows btn_play.
     */
    public void onClickVideo(boolean show) {
        if (show) {
            ivPlayPause.setImageResource(R.mipmap.btn_pause);
        } else {
            ivPlayPause.setImageResource(R.mipmap.btn_play);
        }
    }

    public void setVideoSurfaceListener(VideoSurfaceListener videoSurfaceListener) {
        this.videoSurfaceListener = videoSurfaceListener;
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        XLog.d("\u7b2c\u4e00\u5e27\u51fa\u73b0onInfo:" + what + "/" + extra);
        // Rendering-start info is a separate first-frame signal, independent of pauseLogic.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            XLog.d("\u7b2c\u4e00\u5e27\u51fa\u73b0onInfo");
            if (videoSurfaceListener != null) {
                videoSurfaceListener.onFirstFrame();
            }

        }

    }

    public void setInfoListener() {

    }

    public boolean isHadTouch() {
        return hadTouch;
    }

    /**
     * True from the start of a seek-bar drag until its end, and read through isHadTouch.
     */
    private boolean hadTouch = false;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        hadTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        hadTouch = false;
    }

    /**
     * Hides the bottom progress bar 600 ms later on the calling thread's looper. It must be called
     * from a thread that has a Looper, such as the main thread, or creating the Handler fails.
     */
    public void hideBtmProgress() {
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(() -> mBottomProgressBar.setVisibility(INVISIBLE), 600);
    }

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

    /**
     * In locked fullscreen with mNeedLockFull set, the shown state is skipped entirely, so a tap
     * does not restore the controls. The lock icons keep whatever setExternalContainer or
     * onClickUiToggle last set.
     */
    @Override
    protected void changeUiToPlayingShow() {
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

    /**
     * Hides all three icons outside fullscreen or in vertical fullscreen. Otherwise, with the
     * bottom bar showing, the unlocked state shows ivUnlock and the locked state shows both lock
     * icons; with the bar hidden, only the locked state shows icons. Example: landscape
     * fullscreen, locked, bar hidden leaves ivLock1 and ivLock2 visible.
     */
    private void setExternalContainer() {
        if (mBottomContainer.getVisibility() == VISIBLE) {
            if (!mIfCurrentIsFullscreen || isVerticalFullByVideoSize()) {
                ivUnlock.setVisibility(INVISIBLE);
                ivLock1.setVisibility(INVISIBLE);
                ivLock2.setVisibility(INVISIBLE);
                return;
            }
            if (!isLockLand()) {
                ivLock1.setVisibility(View.INVISIBLE);
                ivLock2.setVisibility(View.INVISIBLE);
                ivUnlock.setVisibility(VISIBLE);
            } else {
                ivUnlock.setVisibility(View.INVISIBLE);
                ivLock1.setVisibility(VISIBLE);
                ivLock2.setVisibility(VISIBLE);
            }
        } else {
            if (!mIfCurrentIsFullscreen || isVerticalFullByVideoSize()) {
                ivUnlock.setVisibility(INVISIBLE);
                ivLock1.setVisibility(INVISIBLE);
                ivLock2.setVisibility(INVISIBLE);
                return;
            }
            if (isLockLand()) {
                ivUnlock.setVisibility(INVISIBLE);
                ivLock1.setVisibility(VISIBLE);
                ivLock2.setVisibility(VISIBLE);
            } else {
                ivUnlock.setVisibility(INVISIBLE);
                ivLock1.setVisibility(INVISIBLE);
                ivLock2.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_browser_layout_simple_player;
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Receives true on lock and false on unlock.
     */
    public interface Listener {
        void lock(boolean show);
    }


    /**
     * onSurfaceChange follows a usable surface; onFirstFrame follows any of the first-frame
     * signals above.
     */
    public interface VideoSurfaceListener {
        void onSurfaceChange();

        void onFirstFrame();

    }


}
