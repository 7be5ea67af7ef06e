// Stand-in for the LiteAV SDK's TXLivePusher (com.tencent.rtmp), whose native part (camera capture, encoding,
// RTMP push) doesn't load here, written from the calls of the app's live room (MLVBLiveRoomImpl): config,
// quality, listener, camera preview, start/pause/resume/stop push, camera switch, mirror, beauty. It takes the
// settings and tells the push listener, on the main thread, the events a push reports on a device: the camera
// opened on startCameraPreview, then connected and push begun for an rtmp:// address on startPusher (an
// address of another form is refused with PUSH_ERR_INVALID_ADDRESS).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.BeautySettings;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = BeautySettings.create();
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private String pushUrl;
    private boolean paused;
    private boolean mirror;
    private int videoQuality;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
        report(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "camera opened");
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    /** @return 0 when the push starts (events follow), -1 when the address is no rtmp:// address */
    public int startPusher(String url) {
        if (url == null || !url.toLowerCase().startsWith("rtmp://")) {
            report(TXLiveConstants.PUSH_ERR_INVALID_ADDRESS, "invalid push address");
            return -1;
        }
        pushUrl = url;
        paused = false;
        report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "connected to " + url);
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "push begun");
        return 0;
    }

    public void stopPusher() {
        pushUrl = null;
        paused = false;
    }

    public boolean isPushing() {
        return pushUrl != null;
    }

    public void pausePusher() {
        paused = pushUrl != null;
    }

    public void resumePusher() {
        paused = false;
    }

    public void switchCamera() {
        config.setFrontCamera(!config.mFrontCamera);
    }

    public boolean setMirror(boolean enable) {
        mirror = enable;
        return true;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    private void report(final int event, String description) {
        final Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_DESCRIPTION, description);
        param.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onPushEvent(event, param);
            }
        });
    }
}
