// Stand-in for GSYVideoPlayer's exo2 module player (tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer),
// written from the app's calls: an IMediaPlayer played by the served ExoPlayer 2.14.2. The ExoPlayer
// instance is kept in the field mInternalPlayer, which the app's players read by reflection to hear the
// first rendered frame; the app's preloading creates one directly (setVolume, setOnPreparedListener,
// prepareAsync, release).
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

public class IjkExo2MediaPlayer extends AbstractMediaPlayer {
    protected final Context mAppContext;
    protected SimpleExoPlayer mInternalPlayer;
    private Uri uri;
    private String dataSource;
    private final Map<String, String> headers = new HashMap<>();
    private Cache cache;
    private Surface surface;
    private float volume = 1f;
    private boolean looping;
    private boolean prepared;
    private boolean buffering;
    private boolean ended;
    private int videoWidth;
    private int videoHeight;

    public IjkExo2MediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /** Reads and writes the media through this cache (set by the proxy cache stand-in). */
    public void setCache(Cache cache) {
        this.cache = cache;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.dataSource = uri == null ? null : uri.toString();
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    @Override
    public void setDataSource(String path) {
        setDataSource(mAppContext, Uri.parse(path), null);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        if (mInternalPlayer != null || uri == null) {
            if (uri == null) {
                notifyOnError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
            }
            return;
        }
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(headers);
        DataSource.Factory factory = new DefaultDataSourceFactory(mAppContext, http);
        if (cache != null) {
            factory = new CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(factory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        // Every URI is wrapped in a ProgressiveMediaSource in this stub, so HLS, DASH and other
        // segmented streams are treated as one plain media file; GSYVideoPlayer's
        // IjkExo2MediaPlayer instead builds its source through ExoSourceManager, which picks the
        // source type from the URI.
        MediaSource source = new ProgressiveMediaSource.Factory(factory)
                .createMediaSource(MediaItem.fromUri(uri));
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(mAppContext);
        if (Looper.myLooper() != null) {
            builder.setLooper(Looper.myLooper());
        }
        mInternalPlayer = builder.build();
        mInternalPlayer.addListener(new EventListener());
        mInternalPlayer.setVideoSurface(surface);
        mInternalPlayer.setVolume(volume);
        mInternalPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        mInternalPlayer.setPlayWhenReady(false);
        mInternalPlayer.setMediaSource(source);
        mInternalPlayer.prepare();
    }

    @Override
    public void start() {
        if (mInternalPlayer != null) {
            if (ended) {
                ended = false;
                mInternalPlayer.seekTo(0);
            }
            mInternalPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void stop() {
        if (mInternalPlayer != null) {
            mInternalPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (mInternalPlayer != null) {
            mInternalPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void release() {
        resetListeners();
        if (mInternalPlayer != null) {
            mInternalPlayer.release();
            mInternalPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void seekTo(long msec) {
        if (mInternalPlayer != null) {
            ended = false;
            mInternalPlayer.seekTo(msec);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mInternalPlayer == null ? 0 : Math.max(0, mInternalPlayer.getCurrentPosition());
    }

    @Override
    public long getDuration() {
        if (mInternalPlayer == null) {
            return 0;
        }
        long duration = mInternalPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public boolean isPlaying() {
        if (mInternalPlayer == null) {
            return false;
        }
        int state = mInternalPlayer.getPlaybackState();
        return (state == Player.STATE_READY || state == Player.STATE_BUFFERING)
                && mInternalPlayer.getPlayWhenReady();
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        volume = (leftVolume + rightVolume) / 2f;
        if (mInternalPlayer != null) {
            mInternalPlayer.setVolume(volume);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mInternalPlayer != null) {
            mInternalPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mInternalPlayer != null) {
            mInternalPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    private class EventListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int state) {
            switch (state) {
                case Player.STATE_BUFFERING:
                    if (prepared && !buffering) {
                        buffering = true;
                        notifyOnInfo(MEDIA_INFO_BUFFERING_START, 0);
                    }
                    break;
                case Player.STATE_READY:
                    if (!prepared) {
                        prepared = true;
                        notifyOnPrepared();
                    } else if (buffering) {
                        buffering = false;
                        notifyOnInfo(MEDIA_INFO_BUFFERING_END, 0);
                    }
                    break;
                case Player.STATE_ENDED:
                    buffering = false;
                    ended = true;
                    notifyOnCompletion();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            if (mInternalPlayer != null) {
                notifyOnBufferingUpdate(mInternalPlayer.getBufferedPercentage());
            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                notifyOnSeekComplete();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            notifyOnError(MEDIA_ERROR_UNKNOWN, error.type);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
            notifyOnVideoSizeChanged(videoSize.width, videoSize.height, 1, 1);
            if (videoSize.unappliedRotationDegrees > 0) {
                notifyOnInfo(MEDIA_INFO_VIDEO_ROTATION_CHANGED, videoSize.unappliedRotationDegrees);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            notifyOnInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }
}
