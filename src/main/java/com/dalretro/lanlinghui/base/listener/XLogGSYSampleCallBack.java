/*
 * Writes one fixed XLog message at error level for each GSY player event it overrides. Apart from
 * onClickStartThumb, none of the overrides calls super, so whatever the base class does for those
 * events is replaced by the log line. The url and the extra arguments are left out of every
 * message except onClickBlank, which appends its objects. A subclass that calls super keeps the
 * log line and adds its own handling.
 */
package com.dalretro.lanlinghui.base.listener;

import com.elvishew.xlog.XLog;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * xlog的日志回调
 */
public class XLogGSYSampleCallBack extends GSYSampleCallBack {
    @Override
    public void onStartPrepared(String url, Object... objects) {
        // Every event logs at error level, so these lines still appear when a log filter admits
        // only error-level messages.
        XLog.e("XLogGSYSampleCallBack  onStartPrepared");
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onPrepared");
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onClickStartError");
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onClickStop");
    }

    /**
     * The fullscreen variants log under their own names, so the log shows whether an event came
     * from fullscreen mode.
     */
    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onClickStopFullscreen");
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onClickResume");
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onClickSeekbarFullscreen");
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onAutoComplete");
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onEnterFullscreen");
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onQuitFullscreen");
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onQuitSmallWidget");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onEnterSmallWidget");
    }

    /**
     * The volume, position and light touch callbacks each log a separate message, so the log tells
     * which kind of drag happened.
     */
    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onTouchScreenSeekPosition");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onTouchScreenSeekLight");
    }

    /**
     * A play error gets the same fixed kind of message as the other events, with neither the url
     * nor any extra details.
     */
    @Override
    public void onPlayError(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onPlayError");
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        // This is the one override that calls super first, so the base class's handling runs
        // before the log line.
        super.onClickStartThumb(url, objects);
        XLog.e("XLogGSYSampleCallBack  onClickStartThumb");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onClickBlank "+objects);
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        XLog.e("XLogGSYSampleCallBack  onClickBlankFullscreen");
    }
}
