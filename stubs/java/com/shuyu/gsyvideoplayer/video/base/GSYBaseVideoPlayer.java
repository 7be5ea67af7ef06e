// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer.video.base), written from the
// app's player subclasses and callers: window full screen and the small floating window. Each is a new
// player of the same class (its (Context, Boolean) or (Context) constructor) added to the activity's
// content view; it takes over playback from this player (GSYVideoManager listener) and hands it back when
// it closes (clearFullscreenLayout / hideSmallVideo / GSYVideoManager.backFromWindowFull).
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.reflect.Constructor;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    protected OrientationUtils mOrientationUtils;
    protected View.OnClickListener mBackFromFullScreenListener;
    protected int mSystemUiVisibility;
    protected boolean mActionBar;
    protected boolean mStatusBar;
    protected boolean mFullAnimEnd = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mRotateWithSystem = true;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mOnlyRotateLand;
    protected boolean mNeedAutoAdaptation;
    protected boolean mFullHideStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getFullId() {
        return GSYVideoManager.FULLSCREEN_ID;
    }

    public int getSmallId() {
        return GSYVideoManager.SMALL_ID;
    }

    private ViewGroup getViewGroup() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }

    /** Removes the player with id (and the frame it was put in) from the content view. */
    private void removeVideo(ViewGroup vp, int id) {
        View old = vp.findViewById(id);
        if (old != null && old.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) old.getParent();
            if (parent != vp && parent.getParent() == vp) {
                vp.removeView(parent);
            } else {
                parent.removeView(old);
            }
        }
    }

    private GSYBaseVideoPlayer newPlayer(Context context, boolean full) {
        try {
            if (full) {
                try {
                    Constructor<? extends GSYBaseVideoPlayer> c = getClass().getConstructor(Context.class, Boolean.class);
                    return c.newInstance(context, true);
                } catch (NoSuchMethodException ignored) {
                    // fall back to the one-argument constructor
                }
            }
            return getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            // In this stub, a player subclass without a public (Context, Boolean) constructor
            // falls back to its (Context) constructor, and a reflection failure throws
            // IllegalStateException. GSYVideoPlayer's startWindowFullscreen and showSmallVideo
            // catch the reflection exception, print it and return null instead.
            throw new IllegalStateException(getClass().getName() + " needs a public (Context) constructor", e);
        }
    }

    // ---- full screen ----

    /**
     * Shows this video in a new full-screen player over the activity's content and moves playback to it.
     *
     * @param actionBar hide the action bar while full screen
     * @param statusBar hide the status bar while full screen
     * @return the full-screen player
     */
    public GSYBaseVideoPlayer startWindowFullscreen(final Context context, final boolean actionBar, final boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity != null) {
            mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        }
        CommonUtil.hideSupportActionBar(context, actionBar, statusBar);
        if (mHideKey) {
            CommonUtil.hideNavKey(context);
        }
        mActionBar = actionBar;
        mStatusBar = statusBar;
        final ViewGroup vp = getViewGroup();
        removeVideo(vp, getFullId());
        cancelProgressTimer();
        cancelDismissControlViewTimer();

        final GSYBaseVideoPlayer gsyVideoPlayer = newPlayer(mContext, true);
        gsyVideoPlayer.setId(getFullId());
        gsyVideoPlayer.setIfCurrentIsFullscreen(true);
        cloneParams(this, gsyVideoPlayer);
        gsyVideoPlayer.mActionBar = actionBar;
        gsyVideoPlayer.mStatusBar = statusBar;
        View.OnClickListener back = v -> {
            if (mBackFromFullScreenListener == null) {
                clearFullscreenLayout();
            } else {
                mBackFromFullScreenListener.onClick(v);
            }
        };
        if (gsyVideoPlayer.getFullscreenButton() != null) {
            if (getShrinkImageRes() != 0) {
                gsyVideoPlayer.getFullscreenButton().setImageResource(getShrinkImageRes());
            }
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(back);
        }
        if (gsyVideoPlayer.getBackButton() != null) {
            gsyVideoPlayer.getBackButton().setVisibility(VISIBLE);
            gsyVideoPlayer.getBackButton().setOnClickListener(back);
        }
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.BLACK);
        // With auto adaptation the full-screen controls keep clear of cutouts and system bars.
        frameLayout.setFitsSystemWindows(mNeedAutoAdaptation);
        frameLayout.addView(gsyVideoPlayer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vp.addView(frameLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(gsyVideoPlayer);
        getGSYVideoManager().setDisplay(null);
        removeTextureView();
        mIfCurrentIsFullscreen = true;
        gsyVideoPlayer.addTextureView();
        gsyVideoPlayer.showState(gsyVideoPlayer.mCurrentState);

        if (activity != null) {
            mOrientationUtils = new OrientationUtils(activity, gsyVideoPlayer);
            mOrientationUtils.setEnable(isRotateViewAuto());
            mOrientationUtils.setRotateWithSystem(mRotateWithSystem);
            mOrientationUtils.setOnlyRotateLand(mOnlyRotateLand);
            gsyVideoPlayer.mOrientationUtils = mOrientationUtils;
            if (isLockLandByAutoFullSize() && mOrientationUtils.getIsLand() != 1) {
                mOrientationUtils.resolveByClick();
            }
        }
        // The full-screen player is placed over the content at once, with no transition, so
        // mFullAnimEnd is already true and clearFullscreenLayout is never blocked. GSYVideoPlayer,
        // when mShowFullAnimation is on, clears this flag and animates the move to full screen
        // after a short delay.
        mFullAnimEnd = true;
        gsyVideoPlayer.mFullAnimEnd = true;
        checkAutoFullWithSizeAndAdaptation(gsyVideoPlayer);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, gsyVideoPlayer);
        }
        return gsyVideoPlayer;
    }

    /** Shows a copied state on a new player without releasing anything (NORMAL would release the engine). */
    protected void showState(int state) {
        if (state == CURRENT_STATE_NORMAL || state < 0) {
            changeUiToNormal();
        } else {
            setStateAndUi(state);
        }
    }

    /** Leaves full screen: portrait first (after its delay), then the normal player takes playback back. */
    protected void clearFullscreenLayout() {
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        if (!mShowFullAnimation) {
            delay = 0;
        }
        ViewGroup vp = getViewGroup();
        View oldF = vp == null ? null : vp.findViewById(getFullId());
        if (oldF instanceof GSYVideoView) {
            ((GSYVideoView) oldF).mIfCurrentIsFullscreen = false;
        }
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(this::backToNormal, delay);
        }
    }

    protected void backToNormal() {
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return;
        }
        View oldF = vp.findViewById(getFullId());
        resolveNormalVideoShow(oldF, vp, oldF instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) oldF : null);
    }

    /** Removes the full-screen player oldF and continues its playback in this player. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYBaseVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.cancelProgressTimer();
            gsyVideoPlayer.cancelDismissControlViewTimer();
            cloneParams(gsyVideoPlayer, this);
        }
        if (getGSYVideoManager().lastListener() != null) {
            getGSYVideoManager().setListener(getGSYVideoManager().lastListener());
        }
        getGSYVideoManager().setLastListener(null);
        getGSYVideoManager().setDisplay(null);
        if (oldF != null) {
            removeVideo(vp, getFullId());
        }
        mIfCurrentIsFullscreen = false;
        showState(mCurrentState);
        addTextureView();
        mSaveChangeViewTIme = System.currentTimeMillis();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
        if (mHideKey) {
            CommonUtil.showNavKey(mContext, mSystemUiVisibility);
        }
        CommonUtil.showSupportActionBar(mContext, mActionBar, mStatusBar);
        if (getFullscreenButton() != null && getEnlargeImageRes() != 0) {
            getFullscreenButton().setImageResource(getEnlargeImageRes());
        }
    }

    /** Called by GSYVideoManager.backFromWindowFull on the player that went full screen. */
    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** The system rotated: landscape enters full screen, portrait leaves it (vertical videos stay). */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen()) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (isIfCurrentIsFullscreen() && !isVerticalFullByVideoSize()) {
                backFromFull(activity);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        onConfigurationChanged(activity, newConfig, orientationUtils, true, true);
    }

    /** Leaves window full screen in the activity of context; true if it was full screen. */
    public static boolean backFromFull(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }

    /** For a vertical video with auto-full-with-size, full screen stays portrait. */
    protected void checkAutoFullWithSizeAndAdaptation(GSYBaseVideoPlayer player) {
        if (player != null && player.isVerticalFullByVideoSize() && mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
        }
    }

    public boolean isVerticalVideo() {
        int width = getCurrentVideoWidth();
        int height = getCurrentVideoHeight();
        if (mRotate == 90 || mRotate == 270) {
            int t = width;
            width = height;
            height = t;
        }
        return width > 0 && height > 0 && height > width;
    }

    /** True when full screen should stay portrait: auto-full-with-size is on and the video is taller than wide. */
    public boolean isVerticalFullByVideoSize() {
        return isVerticalVideo() && isAutoFullWithSize();
    }

    protected boolean isLockLandByAutoFullSize() {
        boolean lockLand = mLockLand;
        if (isAutoFullWithSize()) {
            lockLand = !isVerticalVideo();
        }
        return lockLand;
    }

    // ---- small window ----

    /**
     * Shows this video in a small draggable window at the bottom end of the activity and moves playback to it.
     *
     * @param size width (x) and height (y) in px
     */
    public GSYBaseVideoPlayer showSmallVideo(Point size, final boolean actionBar, final boolean statusBar) {
        final ViewGroup vp = getViewGroup();
        removeVideo(vp, getSmallId());
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        final GSYBaseVideoPlayer small = newPlayer(mContext, false);
        small.setId(getSmallId());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END);
        int margin = CommonUtil.dip2px(mContext, 12);
        lp.setMargins(margin, margin, margin, margin);
        vp.addView(small, lp);
        cloneParams(this, small);
        small.setIsTouchWiget(false);
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(small);
        getGSYVideoManager().setDisplay(null);
        removeTextureView();
        small.addTextureView();
        small.showState(small.mCurrentState);
        small.hideAllWidget();
        small.setSmallVideoTextureView();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, small);
        }
        return small;
    }

    /** Lets the small window be dragged by its video; a tap still toggles its controls. */
    protected void setSmallVideoTextureView() {
        if (mTextureViewContainer == null) {
            return;
        }
        mTextureViewContainer.setOnTouchListener(new View.OnTouchListener() {
            private float downRawX;
            private float downRawY;
            private float startX;
            private float startY;
            private boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        startX = getTranslationX();
                        startY = getTranslationY();
                        dragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        if (Math.abs(dx) > mThreshold / 4f || Math.abs(dy) > mThreshold / 4f) {
                            dragged = true;
                        }
                        setTranslationX(startX + dx);
                        setTranslationY(startY + dy);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!dragged) {
                            onClickUiToggle(event);
                            startDismissControlViewTimer();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /** Closes the small window and continues its playback in this player. */
    public void hideSmallVideo() {
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return;
        }
        View small = vp.findViewById(getSmallId());
        if (small instanceof GSYBaseVideoPlayer) {
            GSYBaseVideoPlayer smallPlayer = (GSYBaseVideoPlayer) small;
            smallPlayer.cancelProgressTimer();
            smallPlayer.cancelDismissControlViewTimer();
            cloneParams(smallPlayer, this);
        }
        if (getGSYVideoManager().lastListener() != null) {
            getGSYVideoManager().setListener(getGSYVideoManager().lastListener());
        }
        getGSYVideoManager().setLastListener(null);
        getGSYVideoManager().setDisplay(null);
        removeVideo(vp, getSmallId());
        showState(mCurrentState);
        addTextureView();
        mSaveChangeViewTIme = System.currentTimeMillis();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitSmallWidget(mOriginUrl, mTitle, this);
        }
    }

    /** The player now showing this video: the full-screen one, else the small window, else this. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        GSYBaseVideoPlayer full = getFullWindowPlayer();
        if (full != null) {
            return full;
        }
        GSYBaseVideoPlayer small = getSmallWindowPlayer();
        if (small != null) {
            return small;
        }
        return this;
    }

    public GSYBaseVideoPlayer getFullWindowPlayer() {
        ViewGroup vp = getViewGroup();
        View full = vp == null ? null : vp.findViewById(getFullId());
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }

    public GSYBaseVideoPlayer getSmallWindowPlayer() {
        ViewGroup vp = getViewGroup();
        View small = vp == null ? null : vp.findViewById(getSmallId());
        return small instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) small : null;
    }

    /** Copies what is being played, and how, from one player to its full-screen or small-window twin. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mHadPrepared = from.mHadPrepared;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mMapHeadData = from.mMapHeadData;
        to.mLooping = from.mLooping;
        to.mCurrentState = from.mCurrentState;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mRotate = from.mRotate;
        to.mBackUpPlayingBufferState = from.mBackUpPlayingBufferState;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mShowPauseCover = from.mShowPauseCover;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mGSYStateUiListener = from.mGSYStateUiListener;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mSeekRatio = from.mSeekRatio;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mIsTouchWigetFull = from.mIsTouchWigetFull;
        to.mThumbPlay = from.mThumbPlay;
        to.mHideKey = from.mHideKey;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mRotateWithSystem = from.mRotateWithSystem;
        to.mLockLand = from.mLockLand;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mOnlyRotateLand = from.mOnlyRotateLand;
        to.mNeedAutoAdaptation = from.mNeedAutoAdaptation;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mFullHideStatusBar = from.mFullHideStatusBar;
        to.mBackFromFullScreenListener = from.mBackFromFullScreenListener;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    // ---- settings ----

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    /** Lets the orientation sensor turn full screen (when entering full screen). */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        if (mOrientationUtils != null) {
            mOrientationUtils.setEnable(rotateViewAuto);
        }
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    /** Entering full screen turns to landscape first. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
        if (mOrientationUtils != null) {
            mOrientationUtils.setRotateWithSystem(rotateWithSystem);
        }
    }

    /** In full screen the sensor turns only between landscapes, never back to portrait. */
    public void setOnlyRotateLand(boolean onlyRotateLand) {
        mOnlyRotateLand = onlyRotateLand;
        if (mOrientationUtils != null) {
            mOrientationUtils.setOnlyRotateLand(onlyRotateLand);
        }
    }

    public boolean isShowFullAnimation() {
        return mShowFullAnimation;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public boolean isAutoFullWithSize() {
        return mAutoFullWithSize;
    }

    /** Full screen follows the video: portrait for a taller-than-wide video, landscape otherwise. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    /** Full screen keeps its controls clear of display cutouts and system bars. */
    public void setNeedAutoAdaptation(boolean needAutoAdaptation) {
        mNeedAutoAdaptation = needAutoAdaptation;
    }

    public boolean isFullHideStatusBar() {
        return mFullHideStatusBar;
    }

    public void setFullHideStatusBar(boolean fullHideStatusBar) {
        mFullHideStatusBar = fullHideStatusBar;
    }

    /** Replaces leaving full screen by the back and full-screen buttons of the full-screen player. */
    public void setBackFromFullScreenListener(View.OnClickListener backFromFullScreenListener) {
        mBackFromFullScreenListener = backFromFullScreenListener;
    }
}
