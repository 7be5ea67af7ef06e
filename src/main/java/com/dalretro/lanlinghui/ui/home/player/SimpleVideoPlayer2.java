/*
 * A lighter variant of the GSY standard player with its own layout, a play/pause icon and a cover
 * image loaded through Glide, but with no landscape lock. init finds the views and wires the
 * play/pause click. The surface callbacks hide the thumbnail and tell one VideoSurfaceListener
 * about surface changes and first frames, and the seek-bar callbacks record whether the user is
 * dragging. Overrides turn off fullscreen drag gestures, double taps and any reaction to
 * audio-focus loss.
 */
package com.dalretro.lanlinghui.ui.home.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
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

public class SimpleVideoPlayer2 extends StandardGSYVideoPlayer {

    private ImageView ivPlayPause;
    private ProgressBar mProgressBar;
    /**
     * Cover target, found by R.id.thumbImage in init and filled by loadCoverImage.
     */
    ImageView mCoverImage;

    private VideoSurfaceListener videoSurfaceListener;


    public SimpleVideoPlayer2(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * Only this constructor turns on looping and keeps playback alive when audio focus is lost;
     * the other constructors keep the base defaults.
     */
    public SimpleVideoPlayer2(Context context) {
        super(context);
        mLooping = true;
        mReleaseWhenLossAudio = false;
    }

    public SimpleVideoPlayer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(final Context context) {
        super.init(context);
        // The thumbnail is forced visible only in state -1, normal or error, when nothing is
        // playing.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        mCoverImage = findViewById(R.id.thumbImage);
        mProgressBar = findViewById(R.id.bottom_progressbar);
        ivPlayPause = findViewById(R.id.iv_play_pause);


        // Acts only in the playing or pause state, leaving btn_play showing while playing and
        // btn_pause while paused.
        ivPlayPause.setOnClickListener(view -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                ivPlayPause.setImageResource(R.mipmap.btn_pause);
                clickStartIcon();

            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                ivPlayPause.setImageResource(R.mipmap.btn_play);
                clickStartIcon();

            }
        });
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Clearing the flags after the base method has chosen a gesture means a fullscreen drag
        // never seeks and never changes volume or brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }


    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return super.setUp(url, cacheWithPlay, title);
    }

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
    protected void setViewShowState(View view, int visibility) {

        // The thumbnail can only be shown through here. Other views change only when getIsLand()
        // returns 1, and requests are dropped while mOrientationUtils is null.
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

        // Non-texture render types hide the thumbnail at once and also get a delayed onFirstFrame
        // 100 ms after the surface appears, on the calling thread's looper, in addition to the
        // onInfo signal.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }


            if (videoSurfaceListener != null) {
                videoSurfaceListener.onSurfaceChange();
            }

            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoSurfaceListener != null) {
                        videoSurfaceListener.onFirstFrame();
                    }
                }
            }, 100);
        }

        // Resyncs the icon: btn_play while playing, btn_pause in every other state.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            ivPlayPause.setImageResource(R.mipmap.btn_play);
        } else {
            ivPlayPause.setImageResource(R.mipmap.btn_pause);
        }
    }


    @Override
    protected void pauseLogic(Surface surface, boolean render) {
        super.pauseLogic(surface, render);
        XLog.d("\u7b2c\u4e00\u5e27\u51fa\u73b0pauseLogic");
        // When render is false and the Exo backend is active, reaches the internal ExoPlayer by
        // reflection and adds a one-shot analytics listener. That listener removes itself on the
        // first rendered frame without calling videoSurfaceListener, so first-frame reports in
        // this class come from onInfo and onSurfaceAvailable.
        if (!render) {
            IPlayerManager player = getGSYVideoManager().getPlayer();
            if (player instanceof Exo2PlayerManager) {
                IMediaPlayer mediaPlayer = ((Exo2PlayerManager) player).getMediaPlayer();
                if (mediaPlayer instanceof IjkExo2MediaPlayer) {
                    final IjkExo2MediaPlayer ijkExo2MediaPlayer = (IjkExo2MediaPlayer) mediaPlayer;

                    try {
                        Field internalPlayerField = ijkExo2MediaPlayer.getClass().getDeclaredField("mInternalPlayer");
                        internalPlayerField.setAccessible(true);
                        Object internalPlayerObj = internalPlayerField.get(ijkExo2MediaPlayer);
                        if (internalPlayerObj instanceof SimpleExoPlayer) {
                            final SimpleExoPlayer simpleExoPlayer = (SimpleExoPlayer) internalPlayerObj;
                            simpleExoPlayer.addAnalyticsListener(new AnalyticsListener() {
                                @Override
                                public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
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
     * Loads url into the cover using the application context, so the request is not tied to an
     * activity; res is shown if loading fails.
     */
    public void loadCoverImage(String url, int res) {
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .error(res)
                .into(mCoverImage);
    }


    /**
     * true shows btn_pause, false shows btn_play.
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
        // Rendering-start info triggers onFirstFrame.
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
     * True from the start of a seek-bar drag until its end.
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
     * Hides the bottom bar after 600 ms; the caller's thread needs a Looper or creating the
     * Handler fails.
     */
    public void hideBtmProgress() {
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(() -> mBottomProgressBar.setVisibility(INVISIBLE), 600);
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_browser_layout_simple_player2;

    }


    public interface VideoSurfaceListener {
        void onSurfaceChange();

        void onFirstFrame();

    }

    /**
     * Empty overrides, so audio-focus loss never pauses or releases playback.
     */
    @Override
    protected void onLossAudio() {

    }

    @Override
    protected void onLossTransientAudio() {

    }

    @Override
    protected void touchDoubleUp(android.view.MotionEvent e) {
        //do nothing
    }
}
