// Stand-in for GSYVideoPlayer's SystemPlayerManager (com.shuyu.gsyvideoplayer.player): the default engine,
// playing through the platform's MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SystemPlayerManager extends BasePlayerManager {
    @Override
    protected IMediaPlayer createMediaPlayer(Context context) {
        return new AndroidMediaPlayer();
    }
}
