/*
 * Wraps one platform MediaPlayer in a FrameLayout. Settings are kept in fields and pushed to the
 * player whenever one exists. start() prepares a new player for the stored URL asynchronously, and
 * the player's callbacks move playState, which setPlayState announces to every
 * OnStateChangeListener. The picture goes to a render view made by the factory on the first
 * prepare, and its Surface is kept so that whichever of player and surface comes second joins
 * them. Full screen moves this very view into the activity's content frame, remembering parent,
 * index and params to put it back.
 */
package com.dalretro.lanlinghui.widget.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elvishew.xlog.XLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import xyz.doikki.video_player.render.IRenderView;
import xyz.doikki.video_player.render.RenderViewFactory;

/**
 * The feed's video player: plays a URL (or local file) with the platform MediaPlayer on the
 * render view from the factory, and can go full screen over the activity with its own title,
 * progress bar and back button.
 * <p>
 * Play states (getCurrentPlayState, OnStateChangeListener.onPlayStateChanged): -1 error,
 * 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered.
 * Player states (onPlayerStateChanged): 10 normal, 11 full screen.
 */
public class DkVideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /**
     * Added first, so the render view stays under fullControls, which is added later and draws on
     * top.
     */
    private final FrameLayout renderContainer;
    private final LinearLayout fullControls;
    private final TextView tvTitle;
    private final TextView tvTime;
    private final SeekBar seekBar;

    /**
     * Null before the first start and after release; each call into it is guarded.
     */
    private MediaPlayer mediaPlayer;
    private IRenderView renderView;
    private RenderViewFactory renderViewFactory;
    /**
     * The last surface from the render view, kept so that a player made later can use it at once.
     */
    private Surface surface;
    private String url;
    private boolean looping;
    private int scaleType = IRenderView.SCALE_DEFAULT;
    private int playState = STATE_IDLE;
    /**
     * Set by prepare() and by start() while preparing, and cleared by pause() and release(); the
     * prepared callback starts playback only while it is set.
     */
    private boolean startWhenPrepared;
    private int videoWidth;
    private int videoHeight;
    private boolean fullScreen;
    /**
     * Where the view sat before full screen; quitFullScreen puts it back with these.
     */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    /**
     * The requested orientation saved on entering full screen and restored on leaving.
     */
    private int orientationBeforeFull = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private OnInfoListener onInfoListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    /**
     * Listeners are called over a copy, so one may add another during a callback.
     */
    private final List<OnStateChangeListener> stateListeners = new ArrayList<>();
    private CallBack callBack;

    public DkVideoView(Context context) {
        this(context, null);
    }

    public DkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black shows wherever the render view leaves space.
        setBackgroundColor(Color.BLACK);
        renderContainer = new FrameLayout(context);
        addView(renderContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        fullControls = new LinearLayout(context);
        fullControls.setOrientation(LinearLayout.VERTICAL);
        fullControls.setVisibility(GONE);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        top.setPadding(pad, pad, pad, pad);
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_media_previous);
        back.setOnClickListener(v -> quitFullScreen());
        top.addView(back, new LinearLayout.LayoutParams(dp(32), dp(32)));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setSingleLine(true);
        // The title takes the width left in the top bar after the back button.
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        titleLp.leftMargin = pad;
        top.addView(tvTitle, titleLp);
        fullControls.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View spacer = new View(context);
        // Zero height with weight 1 takes all spare height, pushing the bottom bar to the lower
        // edge.
        fullControls.addView(spacer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(pad, pad, pad, pad);
        seekBar = new SeekBar(context);
        // With a maximum of 100 the progress is a percentage.
        seekBar.setMax(100);
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        tvTime = new TextView(context);
        tvTime.setTextColor(Color.WHITE);
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bottom.addView(tvTime);
        fullControls.addView(bottom, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(fullControls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek, since setProgress from code also fires this listener.
                // Progress 25 of a 200000 ms video seeks to 50000 ms, and the long duration keeps
                // the product from overflowing.
                if (fromUser) {
                    seekTo(getDuration() * progress / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    // ---- settings ----

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            // A player that already exists gets the value now, and prepare() applies it to the
            // next one.
            mediaPlayer.setLooping(looping);
        }
    }

    public void setRenderViewFactory(RenderViewFactory factory) {
        this.renderViewFactory = factory;
    }

    /**
     * How the picture fills the view (IRenderView.SCALE_*; 0 keeps the aspect ratio, 5 crops to
     * fill).
     */
    public void setScreenScaleType(int scaleType) {
        // Kept for a render view created later.
        this.scaleType = scaleType;
        if (renderView != null) {
            renderView.setScaleType(scaleType);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        stateListeners.add(listener);
    }

    public void setCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }

    // ---- playback ----

    /**
     * Starts (preparing the URL first if needed) or resumes playback.
     */
    public void start() {
        // The cases run in order. A ready, paused, finished or buffered player resumes; while
        // preparing, playback is queued; playing or buffering needs nothing; without a URL nothing
        // happens; anything else, such as idle or error, builds a new player.
        if (mediaPlayer != null && (playState == STATE_PREPARED || playState == STATE_PAUSED
                || playState == STATE_PLAYBACK_COMPLETED || playState == STATE_BUFFERED)) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        if (playState == STATE_PREPARING) {
            startWhenPrepared = true;
            return;
        }
        if (mediaPlayer != null && (playState == STATE_PLAYING || playState == STATE_BUFFERING)) {
            return;
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        prepare();
    }

    private void prepare() {
        // Frees an earlier player, for example one left in the error state, before making a new
        // one; the render view is reused if present.
        releasePlayer();
        addRenderView();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        mediaPlayer.setLooping(looping);
        // Without a surface yet, onSurfaceAvailable attaches it later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            setPlayState(STATE_PREPARED);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            // The flag is consumed here, so one start() leads to one automatic play; pause()
            // during preparing clears it and the video stays prepared.
            if (startWhenPrepared) {
                startWhenPrepared = false;
                mp.start();
                setPlayState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            if (renderView != null) {
                renderView.setVideoSize(width, height);
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlayState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                // Listeners see BUFFERED and then, if the player is still running, PLAYING.
                setPlayState(STATE_BUFFERED);
                if (mp.isPlaying()) {
                    setPlayState(STATE_PLAYING);
                }
            }
            if (onInfoListener != null) {
                onInfoListener.onInfo(mp, what, extra);
            }
            return false;
        });
        // After completion, start() resumes from STATE_PLAYBACK_COMPLETED on the same player.
        mediaPlayer.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            XLog.e("video error " + what + "/" + extra + ": " + url);
            setPlayState(STATE_ERROR);
            // true marks the error as handled, so MediaPlayer does not also call the completion
            // listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            startWhenPrepared = true;
            setPlayState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            XLog.e("video not playable: " + url + " " + e.getMessage());
            setPlayState(STATE_ERROR);
        }
    }

    private void addRenderView() {
        // One render view serves all later players until release(); with no factory none is made.
        if (renderView != null) {
            return;
        }
        if (renderViewFactory == null) {
            return;
        }
        renderView = renderViewFactory.createRenderView(getContext());
        renderView.setScaleType(scaleType);
        renderView.setSurfaceListener(new IRenderView.SurfaceListener() {
            @Override
            public void onSurfaceAvailable(Surface s) {
                surface = s;
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(s);
                }
            }

            @Override
            public void onSurfaceDestroyed(Surface s) {
                // Only the surface in use is forgotten, so a late destroy of an older one cannot
                // drop the current surface.
                if (surface == s) {
                    surface = null;
                }
            }
        });
        renderContainer.addView(renderView.getView(), new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void pause() {
        startWhenPrepared = false;
        // Buffering is covered separately because isPlaying excludes it.
        if (mediaPlayer != null && (isPlaying() || playState == STATE_BUFFERING)) {
            mediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        // True only when playState says playing and the player confirms it, so buffering and
        // queued starts read false.
        return mediaPlayer != null && playState == STATE_PLAYING && mediaPlayer.isPlaying();
    }

    public void seekTo(long position) {
        // MediaPlayer cannot seek before preparation; the long is cast to int milliseconds.
        if (mediaPlayer != null && playState != STATE_IDLE && playState != STATE_PREPARING && playState != STATE_ERROR) {
            mediaPlayer.seekTo((int) position);
        }
    }

    /** Length in milliseconds (0 until prepared). */
    public long getDuration() {
        // Same guard as seekTo: the player is asked only after preparation.
        if (mediaPlayer == null || playState == STATE_IDLE || playState == STATE_PREPARING || playState == STATE_ERROR) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    /** Position in milliseconds. */
    public long getCurrentPosition() {
        if (mediaPlayer == null || playState == STATE_IDLE || playState == STATE_PREPARING || playState == STATE_ERROR) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public int getCurrentPlayState() {
        return playState;
    }

    /** {width, height} of the video, 0 until known. */
    public int[] getVideoSize() {
        // A new array on each call; changing it does not touch the view.
        return new int[]{videoWidth, videoHeight};
    }

    /**
     * Stops playback and frees the player and its render view; setUrl and start play again.
     */
    public void release() {
        // The flag is cleared first, so nothing starts by itself; IDLE is announced last, after
        // player, render view, surface and size are cleared.
        startWhenPrepared = false;
        releasePlayer();
        if (renderView != null) {
            renderContainer.removeView(renderView.getView());
            renderView.release();
            renderView = null;
        }
        surface = null;
        videoWidth = 0;
        videoHeight = 0;
        setPlayState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setPlayState(int state) {
        // Repeats of the current state are not announced.
        if (playState == state) {
            return;
        }
        playState = state;
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onPlayStateChanged(state);
        }
    }

    /**
     * Unlike play states, player states are announced every time, even unchanged.
     */
    private void setPlayerState(int state) {
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onPlayerStateChanged(state);
        }
    }

    // ---- full screen ----

    /**
     * Shows the progress of the full-screen bar: percent, and position / length in ms.
     */
    public void setProgress(int progress, int position, int duration) {
        // Nothing here polls the player, so this bar moves only when a caller reports progress.
        seekBar.setProgress(progress);
        tvTime.setText(String.format(Locale.US, "%s/%s", time(position), time(duration)));
    }

    private static String time(int millis) {
        // Negative input counts as 0 and minutes don't wrap: 125000 ms gives "02:05", and 3725000
        // ms gives "62:05".
        int s = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * In full screen, shows the controls when hidden and hides them when shown.
     */
    public void toggleMediaControlsVisiblity() {
        // Outside full screen nothing changes and the controls stay GONE.
        if (fullScreen) {
            fullControls.setVisibility(fullControls.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }

    /**
     * Moves the player over the whole activity (turned to landscape for a wide video).
     */
    public void enterFullScreen() {
        Activity activity = activityOf(getContext());
        // A second call while in full screen, or a context with no activity, does nothing.
        if (fullScreen || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        if (normalParent != null) {
            normalIndex = normalParent.indexOfChild(this);
            normalParams = getLayoutParams();
            // A view can have only one parent, so it leaves its place before joining the content
            // frame.
            normalParent.removeView(this);
        }
        // Filling the content frame covers the activity's own views.
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        orientationBeforeFull = activity.getRequestedOrientation();
        // Only a wider-than-tall video turns the screen; with the size still 0 by 0 the
        // orientation stays.
        if (videoWidth > videoHeight) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        fullScreen = true;
        // The controls show at once; toggleMediaControlsVisiblity hides them.
        fullControls.setVisibility(VISIBLE);
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    /**
     * Puts the player back where it was and tells the CallBack.
     */
    public void quitFullScreen() {
        Activity activity = activityOf(getContext());
        // There is nothing to undo unless in full screen.
        if (!fullScreen) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (normalParent != null) {
            if (normalParams != null) {
                // The index is clamped in case the old parent has fewer children now: index 3 with
                // 2 children left adds at the end.
                normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
            } else {
                normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()));
            }
        }
        if (activity != null) {
            activity.setRequestedOrientation(orientationBeforeFull);
        }
        fullScreen = false;
        fullControls.setVisibility(GONE);
        // Listeners hear about the return before the CallBack is told.
        setPlayerState(PLAYER_NORMAL);
        if (callBack != null) {
            callBack.quitFullScreen();
        }
    }

    private static Activity activityOf(Context context) {
        // Unwraps context wrappers, for example a themed wrapper around the activity, until an
        // Activity is found; returns null if there is none.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        // Converts dp to pixels; at density 3, dp(12) is 36.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnStateChangeListener {
        /** 10 normal, 11 full screen. */
        void onPlayerStateChanged(int playerState);

        /** See the play states above. */
        void onPlayStateChanged(int playState);
    }

    /**
     * Player information, e.g. what 3 (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START): the first
     * frame is drawn.
     */
    public interface OnInfoListener {
        void onInfo(MediaPlayer mp, int what, int extra);
    }

    /**
     * Told only when full screen is actually left, after the view is back in place.
     */
    public interface CallBack {
        void quitFullScreen();
    }
}
