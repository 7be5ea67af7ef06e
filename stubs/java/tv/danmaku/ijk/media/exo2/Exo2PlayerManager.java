// Stand-in for GSYVideoPlayer's exo2 module player manager (tv.danmaku.ijk.media.exo2.Exo2PlayerManager),
// written from the app's calls (instanceof check and getMediaPlayer()): the video views' engine when
// PlayerFactory.setPlayManager(Exo2PlayerManager.class) picks the served ExoPlayer.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Exo2PlayerManager extends BasePlayerManager {
    @Override
    protected IMediaPlayer createMediaPlayer(Context context) {
        return new IjkExo2MediaPlayer(context);
    }
}
