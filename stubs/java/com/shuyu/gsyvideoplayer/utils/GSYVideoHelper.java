// Stand-in for GSYVideoPlayer's GSYVideoHelper (com.shuyu.gsyvideoplayer.utils), written from the app's calls
// (list adapters and fragments: addVideoPlayer, setPlayPositionAndTag, startPlay, showSmallVideo,
// smallVideoToNormal, isSmall, getPlayPosition, getPlayTAG, releaseVideoPlayer, backFromFull,
// setFullViewContainer, setGsyVideoOptionBuilder, getGsyVideoPlayer): plays list videos in ONE player view
// that moves into the container of the row being played; its full-screen button moves it into the
// full-view container, and it can continue in a small window while its row is scrolled away.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoHelper {
    private final Context mContext;
    private final StandardGSYVideoPlayer mGsyVideoPlayer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewGroup mFullViewContainer;
    private ViewGroup mListParent;
    private OrientationUtils mOrientationUtils;
    private GSYVideoHelperBuilder mGsyVideoOptionBuilder;
    private int mPlayPosition = -1;
    private String mPlayTAG = "NULL";
    private boolean mIsSmall;
    private boolean mIsFull;
    private int mSystemUiVisibility;

    public GSYVideoHelper(Context context) {
        this(context, new StandardGSYVideoPlayer(context));
    }

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        mContext = context;
        mGsyVideoPlayer = player;
    }

    /**
     * Binds a row: the row being played gets the player view, any other row its cover.
     *
     * @param position  the row's position
     * @param coverView shown in container when this row is not playing
     * @param tag       the list's tag (several lists may share one helper)
     * @param container where the player or the cover goes
     * @param playBtn   hidden while this row plays
     */
    public void addVideoPlayer(int position, View coverView, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        if (isCurrentViewPlaying(position, tag)) {
            if (!mIsFull) {
                ViewGroup parent = (ViewGroup) mGsyVideoPlayer.getParent();
                if (parent != null) {
                    parent.removeView(mGsyVideoPlayer);
                }
                container.addView(mGsyVideoPlayer, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mListParent = container;
            }
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            playBtn.setVisibility(View.VISIBLE);
            if (coverView.getParent() instanceof ViewGroup) {
                ((ViewGroup) coverView.getParent()).removeView(coverView);
            }
            container.addView(coverView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setPlayPositionAndTag(int playPosition, String tag) {
        mPlayPosition = playPosition;
        mPlayTAG = tag;
    }

    /** Plays the builder's url in the player (for the position and tag set before). */
    public void startPlay() {
        if (isSmall()) {
            smallVideoToNormal();
        }
        mGsyVideoPlayer.release();
        if (mGsyVideoOptionBuilder == null) {
            throw new NullPointerException("setGsyVideoOptionBuilder() first");
        }
        mGsyVideoOptionBuilder.setPlayTag(mPlayTAG).setPlayPosition(mPlayPosition);
        mGsyVideoOptionBuilder.build(mGsyVideoPlayer);
        if (mGsyVideoPlayer.getTitleTextView() != null) {
            mGsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        }
        if (mGsyVideoPlayer.getBackButton() != null) {
            mGsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        }
        if (mGsyVideoPlayer.getFullscreenButton() != null) {
            mGsyVideoPlayer.getFullscreenButton().setOnClickListener(v -> doFullBtnLogic());
        }
        mGsyVideoPlayer.startPlayLogic();
    }

    public void doFullBtnLogic() {
        if (!mIsFull) {
            resolveToFull();
        } else {
            resolveToNormal();
        }
    }

    private void resolveToFull() {
        if (mFullViewContainer == null) {
            return;
        }
        Activity activity = CommonUtil.scanForActivity(mContext);
        if (activity != null) {
            mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        }
        // The action-bar argument is fixed to false in this stub, and its builder has no
        // action-bar setting; the library's GSYVideoHelperBuilder has setHideActionBar and passes
        // that setting here, so full screen can also hide the action bar.
        CommonUtil.hideSupportActionBar(mContext, false,
                mGsyVideoOptionBuilder.isHideStatusBar());
        if (mGsyVideoOptionBuilder.isHideKey()) {
            CommonUtil.hideNavKey(mContext);
        }
        mIsFull = true;
        ViewGroup parent = (ViewGroup) mGsyVideoPlayer.getParent();
        if (parent != null) {
            mListParent = parent;
            parent.removeView(mGsyVideoPlayer);
        }
        mFullViewContainer.setBackgroundColor(Color.BLACK);
        mFullViewContainer.addView(mGsyVideoPlayer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullViewContainer.setVisibility(View.VISIBLE);
        mGsyVideoPlayer.setIfCurrentIsFullscreen(true);
        if (activity != null) {
            mOrientationUtils = new OrientationUtils(activity, mGsyVideoPlayer);
            mOrientationUtils.setEnable(mGsyVideoOptionBuilder.isRotateViewAuto());
            mOrientationUtils.setRotateWithSystem(mGsyVideoOptionBuilder.isRotateWithSystem());
            boolean vertical = mGsyVideoOptionBuilder.isAutoFullWithSize() && mGsyVideoPlayer.isVerticalVideo();
            if (mGsyVideoOptionBuilder.isLockLand() && !vertical && mOrientationUtils.getIsLand() != 1) {
                mOrientationUtils.resolveByClick();
            }
        }
        if (mGsyVideoPlayer.getBackButton() != null) {
            mGsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
            mGsyVideoPlayer.getBackButton().setOnClickListener(v -> doFullBtnLogic());
        }
        if (mGsyVideoPlayer.getFullscreenButton() != null && mGsyVideoOptionBuilder.getShrinkImageRes() > 0) {
            mGsyVideoPlayer.getFullscreenButton().setImageResource(mGsyVideoOptionBuilder.getShrinkImageRes());
        }
        if (mGsyVideoOptionBuilder.getVideoAllCallBack() != null) {
            mGsyVideoOptionBuilder.getVideoAllCallBack().onEnterFullscreen(mGsyVideoOptionBuilder.getUrl(),
                    mGsyVideoOptionBuilder.getVideoTitle(), mGsyVideoPlayer);
        }
    }

    private void resolveToNormal() {
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        if (!mGsyVideoOptionBuilder.isShowFullAnimation()) {
            delay = 0;
        }
        mHandler.postDelayed(() -> {
            mIsFull = false;
            if (mFullViewContainer != null) {
                mFullViewContainer.removeAllViews();
                mFullViewContainer.setBackgroundColor(Color.TRANSPARENT);
            }
            ViewGroup parent = (ViewGroup) mGsyVideoPlayer.getParent();
            if (parent != null) {
                parent.removeView(mGsyVideoPlayer);
            }
            mGsyVideoPlayer.setIfCurrentIsFullscreen(false);
            if (mListParent != null && mListParent.isAttachedToWindow()) {
                mListParent.removeAllViews();
                mListParent.addView(mGsyVideoPlayer, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (mGsyVideoPlayer.getBackButton() != null) {
                mGsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            }
            if (mGsyVideoPlayer.getFullscreenButton() != null && mGsyVideoOptionBuilder.getEnlargeImageRes() > 0) {
                mGsyVideoPlayer.getFullscreenButton().setImageResource(mGsyVideoOptionBuilder.getEnlargeImageRes());
            }
            // Passes false for the action bar here too, where the library passes the builder's
            // hide-action-bar setting.
            CommonUtil.showSupportActionBar(mContext, false,
                    mGsyVideoOptionBuilder.isHideStatusBar());
            if (mGsyVideoOptionBuilder.isHideKey()) {
                CommonUtil.showNavKey(mContext, mSystemUiVisibility);
            }
            if (mGsyVideoOptionBuilder.getVideoAllCallBack() != null) {
                mGsyVideoOptionBuilder.getVideoAllCallBack().onQuitFullscreen(mGsyVideoOptionBuilder.getUrl(),
                        mGsyVideoOptionBuilder.getVideoTitle(), mGsyVideoPlayer);
            }
        }, delay);
    }

    /** Leaves full screen if the player is full screen; true when it was. */
    public boolean backFromFull() {
        if (mIsFull) {
            doFullBtnLogic();
            return true;
        }
        return false;
    }

    /** Continues the playing video in a small window (size in px). */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        if (mGsyVideoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
            mGsyVideoPlayer.showSmallVideo(size, actionBar, statusBar);
            mIsSmall = true;
        }
    }

    /** Closes the small window; the video continues in the player. */
    public void smallVideoToNormal() {
        mIsSmall = false;
        mGsyVideoPlayer.hideSmallVideo();
    }

    /** Stops playback and takes the player out of its row. */
    public void releaseVideoPlayer() {
        if (mIsSmall) {
            smallVideoToNormal();
        }
        mGsyVideoPlayer.release();
        ViewGroup parent = (ViewGroup) mGsyVideoPlayer.getParent();
        if (parent != null) {
            parent.removeView(mGsyVideoPlayer);
        }
        mPlayPosition = -1;
        mPlayTAG = "NULL";
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
    }

    public boolean isCurrentViewPlaying(int position, String tag) {
        return mPlayPosition == position && mPlayTAG.equals(tag);
    }

    public boolean isSmall() {
        return mIsSmall;
    }

    public boolean isFull() {
        return mIsFull;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTAG() {
        return mPlayTAG;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return mGsyVideoPlayer;
    }

    /** Where the player goes in full screen (usually a FrameLayout over the whole screen). */
    public void setFullViewContainer(ViewGroup fullViewContainer) {
        mFullViewContainer = fullViewContainer;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder gsyVideoOptionBuilder) {
        mGsyVideoOptionBuilder = gsyVideoOptionBuilder;
    }

    /** The list player's settings, plus what full screen hides. */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
        protected boolean mHideStatusBar;

    
    
        public boolean isHideStatusBar() {
            return mHideStatusBar;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            mHideStatusBar = hideStatusBar;
            return this;
        }

        public boolean isHideKey() {
            return mHideKey;
        }
    }
}
