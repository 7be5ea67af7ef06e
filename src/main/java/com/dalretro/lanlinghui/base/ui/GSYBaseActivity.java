/*
 * Sets up a GSY video player, supplied by the subclass, with orientation handling, fullscreen
 * entry and exit, lifecycle pause, resume and release, and a download-progress dialog. The
 * subclass supplies the player and option builder, then calls initVideoBuilderMode (or initVideo),
 * which creates mOrientationUtils and hooks the player's fullscreen button. The isPlay flag
 * becomes true in onPrepared and gates rotation handling in onConfigurationChanged and player
 * release in onDestroy. isPause is set by onPause and onResume and also gates rotation handling.
 * Rotation is enabled only after the fullscreen button is pressed and is disabled again in
 * onQuitFullscreen.
 */
package com.dalretro.lanlinghui.base.ui;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.dialog.DownloadDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationOption;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

/**
 * 这是视频播放的基础类，继承此类简单配置即可轻松拥有视频播放功能
 */
public abstract class GSYBaseActivity<Presenter extends BasePresenter> extends BaseActivity<Presenter> implements VideoAllCallBack {

    /**
     * Set true in onPrepared and never reset in this class, so it stays true for the rest of the
     * activity once a video has been prepared.
     */
    protected boolean isPlay;
    protected boolean isPause;
    /**
     * Null until initVideo runs; onPrepared and showFull depend on it, while the lifecycle methods
     * check it for null.
     */
    protected OrientationUtils mOrientationUtils;
    public DownloadDialog downloadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化视频
     */
    public void initVideo() {
        // getOrientationOption returns null unless a subclass overrides it. The utility starts
        // disabled, landscape-only and independent of the system rotation setting, so the screen
        // does not turn until fullscreen is entered.
        mOrientationUtils = new OrientationUtils(this, getGSYVideoPlayer(), getOrientationOption());
        mOrientationUtils.setEnable(false);
        mOrientationUtils.setOnlyRotateLand(true);
        mOrientationUtils.setRotateWithSystem(false);

        // The click handler is attached only when the player exposes a fullscreen button; without
        // one, nothing here enters fullscreen.
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            //内置全屏按钮监听
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    GSYBaseVideoPlayer videoPlayer = showFull();
                    clickForFullScreen(videoPlayer);
                    //全屏后开启自动旋转
                    getGSYVideoPlayer().setRotateViewAuto(true);
                    // This is undone in onQuitFullscreen, which disables the utility again after
                    // restoring the orientation.
                    mOrientationUtils.setEnable(true);
                }
            });
        }
    }

    /**
     * Each call creates a new dialog and replaces the field, so setDownloadProgress and
     * hideDownloadDialog act only on the latest one.
     */
    public void showDownloadDialog() {
        downloadDialog = new DownloadDialog(this);
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Progress 100 counts as finished. Dismissing at 40 shows the
                // backstage_downloading toast; dismissing at 100 shows nothing.
                if (downloadDialog.getProgress() < 100) {
                    ToastUtil.showToast(getString(R.string.backstage_downloading));
                }
            }
        });
        downloadDialog.show();
    }

    public void hideDownloadDialog() {
        // Does nothing if showDownloadDialog was never called or the dialog is already hidden.
        if ((downloadDialog != null) && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    public void setDownloadProgress(int progress) {
        // Progress sent before showDownloadDialog is dropped and is not replayed later.
        if (downloadDialog != null) {
            downloadDialog.setProgress(progress);
        }
    }

    /**
     * 是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏
     **/
    public boolean isAutoFullWithSize() {
        // Defaults to false, and nothing in this class reads it.
        return false;
    }

    /**
     * 全屏幕按键处理
     */
    public abstract void clickForFullScreen(GSYBaseVideoPlayer videoPlayer);

    /**
     * 是否需要隐藏actionbar
     **/
    public boolean hideActionBarWhenFull() {
        return true;
    }


    /**
     * 是否需要隐藏statusbar
     **/
    public boolean hideStatusBarWhenFull() {
        return true;
    }


    /**
     * 初始化视频并应用builder配置
     */
    public void initVideoBuilderMode() {
        // initVideo has to run first so that mOrientationUtils exists before onPrepared, which
        // throws without it. build applies the subclass options and registers this activity as the
        // player's callback.
        initVideo();
        GSYVideoOptionBuilder gsyVideoOption = getGSYVideoOptionBuilder();
        gsyVideoOption.setVideoAllCallBack(this).build(getGSYVideoPlayer());
    }

    /**
     * 获取gsy播放控件
     */
    abstract public GSYBaseVideoPlayer getGSYVideoPlayer();


    /**
     * 获取gsy配置
     */
    abstract public GSYVideoOptionBuilder getGSYVideoOptionBuilder();


    /**
     * 是否开启重力感应横竖屏
     */
    abstract public boolean getDetailOrientationRotateAuto();

    @Override
    public void onStartPrepared(String url, Object... objects) {
        XLog.e("GSYBaseActivity onStartPrepared");
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        XLog.e("GSYBaseActivity onPrepared");
        //开始播放了才能旋转和全屏
        if (mOrientationUtils == null)
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        // This flag now enables rotation-driven fullscreen and release in onDestroy.
        isPlay = true;
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        XLog.e("GSYBaseActivity onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        XLog.e("GSYBaseActivity onClickStartError");

    }

    @Override
    public void onClickStop(String url, Object... objects) {
        XLog.e("GSYBaseActivity onClickStop");
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        XLog.e("GSYBaseActivity onClickStopFullscreen");

    }

    @Override
    public void onClickResume(String url, Object... objects) {
        XLog.e("GSYBaseActivity onClickResume");

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        XLog.e("GSYBaseActivity onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        XLog.e("GSYBaseActivity onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        XLog.e("GSYBaseActivity onClickSeekbarFullscreen");
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        XLog.e("GSYBaseActivity onAutoComplete");
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        XLog.e("GSYBaseActivity onEnterFullscreen");
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        XLog.e("GSYBaseActivity onQuitFullscreen");
        // Leaving fullscreen restores the orientation through backToProtVideo and switches
        // rotation tracking off until the fullscreen button is pressed again.
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
        }
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        XLog.e("GSYBaseActivity onQuitSmallWidget");

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        XLog.e("GSYBaseActivity onEnterSmallWidget");

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        XLog.e("GSYBaseActivity onTouchScreenSeekVolume");

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        XLog.e("GSYBaseActivity onTouchScreenSeekPosition");

    }

    @Override

    public void onTouchScreenSeekLight(String url, Object... objects) {
        XLog.e("GSYBaseActivity onTouchScreenSeekLight");
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        XLog.e("GSYBaseActivity onPlayError");
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        XLog.e("GSYBaseActivity onClickStartThumb");

    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        XLog.e("GSYBaseActivity onClickBlank");

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        XLog.e("GSYBaseActivity onClickBlankFullscreen");
    }

    @Override
    public void onComplete(String url, Object... objects) {
        XLog.e("GSYBaseActivity onComplete");
    }

    /**
     * 处理返回键
     */
    @Override
    public void onBackPressed() {
        if (mOrientationUtils != null) {
            // The orientation is restored first. If backFromWindowFull returns true, back only
            // closed the fullscreen window and the activity stays open.
            mOrientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getGSYVideoPlayer must already return a player here even if no init method ran.
        // getCurrentPlayer is the player that is active right now, which can be the fullscreen
        // copy.
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        if (mOrientationUtils != null) {
            mOrientationUtils.setIsPause(true);
        }
        // While paused, onConfigurationChanged ignores rotations.
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getGSYVideoPlayer().getCurrentPlayer().onVideoResume();
        if (mOrientationUtils != null) {
            mOrientationUtils.setIsPause(false);
        }
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if a video reached onPrepared. Listeners on the orientation
        // utility are removed whenever it was created.
        if (isPlay) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotation changes reach the player only after a video has been prepared and while the
            // activity is not paused. Both hide flags come from the overridable methods above.
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, mOrientationUtils, hideActionBarWhenFull(), hideStatusBarWhenFull());
        }
    }

    /**
     * Uses mOrientationUtils without a null check, so initVideo must have run. resolveByClick is
     * called only when getIsLand() is not 1, then the window fullscreen starts.
     */
    public GSYBaseVideoPlayer showFull() {
        if (mOrientationUtils.getIsLand() != 1) {
            //直接横屏
            mOrientationUtils.resolveByClick();
        }
        //后两个参数分别表示是否需要隐藏actionbar和statusbar
        return getGSYVideoPlayer().startWindowFullscreen(this, hideActionBarWhenFull(), hideStatusBarWhenFull());
    }

    /**
     * 旋转方向配置
     */
    public OrientationOption getOrientationOption() {
        // Subclasses override this to give OrientationUtils an option when initVideo builds it.
        return null;
    }

    @Override
    protected void initOrientation() {
    }

    /**
     * Subclasses must supply a container, although nothing in this class calls it.
     */
    protected abstract FrameLayout getFullViewContainer();

}
