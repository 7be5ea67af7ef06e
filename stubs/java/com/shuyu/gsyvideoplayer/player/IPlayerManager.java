// Stand-in for GSYVideoPlayer's IPlayerManager (com.shuyu.gsyvideoplayer.player), written from the app's
// calls (getGSYVideoManager().getPlayer(), Exo2PlayerManager.getMediaPlayer()): one playback engine
// that the video manager drives.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {
    IMediaPlayer getMediaPlayer();

    /** Creates the engine's media player and gives it the source; the caller sets listeners and prepares. */
    void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping,
                         boolean cache, File cachePath);

    void showDisplay(Surface surface);

    void start();

    void stop();

    void pause();

    void seekTo(long time);

    void release();

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    int getBufferedPercentage();
}
