// Stand-in support class for GSYVideoPlayer's player managers (com.shuyu.gsyvideoplayer.player): runs an
// IMediaPlayer for the video manager; subclasses only say which IMediaPlayer they create.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class BasePlayerManager implements IPlayerManager {
    protected IMediaPlayer mediaPlayer;
    private int bufferedPercentage;

    protected abstract IMediaPlayer createMediaPlayer(Context context);

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping,
                                boolean cache, File cachePath) {
        release();
        mediaPlayer = createMediaPlayer(context);
        bufferedPercentage = 0;
        if (cache && url != null && url.startsWith("http")) {
            ProxyCacheManager.instance().doCacheLogic(context, mediaPlayer, url, headers, cachePath);
        } else if (url != null) {
            mediaPlayer.setDataSource(context, Uri.parse(url), headers);
        }
        mediaPlayer.setLooping(looping);
    }

    /** Called by the video manager with each buffering update, to answer getBufferedPercentage(). */
    public void onBufferingUpdate(int percent) {
        bufferedPercentage = percent;
    }

    @Override
    public void showDisplay(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface != null && surface.isValid() ? surface : null);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercentage;
    }
}
