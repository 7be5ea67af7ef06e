// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (com.shuyu.gsyvideoplayer.builder), written from the
// app's calls: collects a player's settings (url, title, cover, cache, rotation, lock, gestures, images,
// callback ...) and applies them to a player with build(), which also sets the player up for the url.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoOptionBuilder {
    protected String mUrl;
    protected String mVideoTitle;
    protected boolean mCacheWithPlay;
    protected View mThumbImageView;
    protected boolean mNeedLockFull;
    protected boolean mShowFullAnimation = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mRotateWithSystem = true;
    protected boolean mAutoFullWithSize;
    protected boolean mLooping;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mStartAfterPrepared = true;
    protected boolean mNeedShowWifiTip;
    protected boolean mFullHideStatusBar;
    protected float mSeekRatio = 1;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected VideoAllCallBack mVideoAllCallBack;
    /** Full screen hides the navigation keys. */
    protected boolean mHideKey = true;

    public GSYVideoOptionBuilder setUrl(String value) {
        mUrl = value;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String value) {
        mVideoTitle = value;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean value) {
        mCacheWithPlay = value;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View value) {
        mThumbImageView = value;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean value) {
        mNeedLockFull = value;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean value) {
        mShowFullAnimation = value;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean value) {
        mRotateViewAuto = value;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean value) {
        mLockLand = value;
        return this;
    }

    public GSYVideoOptionBuilder setRotateWithSystem(boolean value) {
        mRotateWithSystem = value;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean value) {
        mAutoFullWithSize = value;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean value) {
        mLooping = value;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean value) {
        mIsTouchWiget = value;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean value) {
        mIsTouchWigetFull = value;
        return this;
    }

    public GSYVideoOptionBuilder setReleaseWhenLossAudio(boolean value) {
        mReleaseWhenLossAudio = value;
        return this;
    }

    public GSYVideoOptionBuilder setStartAfterPrepared(boolean value) {
        mStartAfterPrepared = value;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean value) {
        mNeedShowWifiTip = value;
        return this;
    }

    public GSYVideoOptionBuilder setFullHideStatusBar(boolean value) {
        mFullHideStatusBar = value;
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float value) {
        mSeekRatio = value;
        return this;
    }

    public GSYVideoOptionBuilder setEnlargeImageRes(int value) {
        mEnlargeImageRes = value;
        return this;
    }

    public GSYVideoOptionBuilder setShrinkImageRes(int value) {
        mShrinkImageRes = value;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String value) {
        mPlayTag = value;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int value) {
        mPlayPosition = value;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack value) {
        mVideoAllCallBack = value;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getVideoTitle() {
        return mVideoTitle;
    }

    public boolean isShowFullAnimation() {
        return mShowFullAnimation;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public boolean isAutoFullWithSize() {
        return mAutoFullWithSize;
    }

    public int getEnlargeImageRes() {
        return mEnlargeImageRes;
    }

    public int getShrinkImageRes() {
        return mShrinkImageRes;
    }

    public VideoAllCallBack getVideoAllCallBack() {
        return mVideoAllCallBack;
    }

    /** Applies every setting to player and sets it up for the url. */
    public void build(GSYBaseVideoPlayer player) {
        player.setPlayTag(mPlayTag);
        player.setPlayPosition(mPlayPosition);
        if (mThumbImageView != null) {
            player.setThumbImageView(mThumbImageView);
        }
        player.setNeedLockFull(mNeedLockFull);
        player.setShowFullAnimation(mShowFullAnimation);
        player.setLooping(mLooping);
        if (mVideoAllCallBack != null) {
            player.setVideoAllCallBack(mVideoAllCallBack);
        }
        player.setAutoFullWithSize(mAutoFullWithSize);
        player.setRotateViewAuto(mRotateViewAuto);
        player.setLockLand(mLockLand);
        player.setRotateWithSystem(mRotateWithSystem);
        player.setIsTouchWiget(mIsTouchWiget);
        player.setIsTouchWigetFull(mIsTouchWigetFull);
        player.setNeedShowWifiTip(mNeedShowWifiTip);
        player.setStartAfterPrepared(mStartAfterPrepared);
        player.setReleaseWhenLossAudio(mReleaseWhenLossAudio);
        player.setFullHideStatusBar(mFullHideStatusBar);
        if (mEnlargeImageRes > 0) {
            player.setEnlargeImageRes(mEnlargeImageRes);
        }
        if (mShrinkImageRes > 0) {
            player.setShrinkImageRes(mShrinkImageRes);
        }
        player.setSeekRatio(mSeekRatio);
        // In this stub setUp always gets a null cache dir and null headers, while the library's
        // builder passes the cache path and header map set on it.
        player.setUp(mUrl, mCacheWithPlay, null, null, mVideoTitle);
    }
}
