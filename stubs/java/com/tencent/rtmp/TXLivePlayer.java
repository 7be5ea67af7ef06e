// Stand-in for the LiteAV SDK's TXLivePlayer (com.tencent.rtmp), whose native part (stream pull, decoding,
// rendering) doesn't load here, written from the calls of the app's live room (MLVBLiveRoomImpl): view,
// listener, render mode, start/pause/resume/stop play. It takes the settings and tells the play listener, on
// the main thread, the events a play reports on a device: connected, stream begun and play begun for an
// rtmp:// or http(s):// address (another address is refused with -1); resume after pause reports play begun
// again, stop reports nothing more.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;
    public static final int PLAY_TYPE_LOCAL_VIDEO = 6;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private int renderMode;
    private String playUrl;
    private boolean paused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    /** @return 0 when the play starts (events follow), -1 for an address it can't play */
    public int startPlay(String url, int type) {
        String lower = url == null ? "" : url.toLowerCase();
        if (!lower.startsWith("rtmp://") && !lower.startsWith("http://") && !lower.startsWith("https://")) {
            return -1;
        }
        playUrl = url;
        paused = false;
        report(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "connected to " + url);
        report(TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN, "stream begun");
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begun");
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playUrl = null;
        paused = false;
        return 0;
    }

    public boolean isPlaying() {
        return playUrl != null && !paused;
    }

    public void pause() {
        paused = playUrl != null;
    }

    public void resume() {
        if (paused) {
            paused = false;
            report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begun");
        }
    }

    private void report(final int event, String description) {
        final String url = playUrl;
        final Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_DESCRIPTION, description);
        param.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
        mainHandler.post(() -> {
            if (listener != null && url != null && url.equals(playUrl)) {
                listener.onPlayEvent(event, param);
            }
        });
    }
}
