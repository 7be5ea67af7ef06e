// Stand-in for GSYVideoPlayer's ProxyCacheManager (com.shuyu.gsyvideoplayer.cache), written from the
// app's calls (instance(), setCacheAvailableListener, cachePreview, doCacheLogic): a video cache kept on
// disk by the served ExoPlayer's SimpleCache. Players built on ExoPlayer (IjkExo2MediaPlayer) read and fill
// it while they load; other players get the source URL directly.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ProxyCacheManager implements ICacheManager {
    /** Default cache folder name under the app's cache dir. */
    public static final String DEFAULT_CACHE_DIR = "video-cache";
    /** Least recently used media is evicted above this size. */
    public static final long DEFAULT_MAX_SIZE = 512L * 1024 * 1024;

    private static ProxyCacheManager instance;

    private final Map<String, SimpleCache> caches = new HashMap<>();
    private final Set<String> watchedKeys = new HashSet<>();
    private ICacheAvailableListener cacheAvailableListener;

    public static synchronized ProxyCacheManager instance() {
        if (instance == null) {
            instance = new ProxyCacheManager();
        }
        return instance;
    }

    public void setCacheAvailableListener(ICacheAvailableListener listener) {
        cacheAvailableListener = listener;
    }

    @Override
    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath) {
        if (mediaPlayer instanceof IjkExo2MediaPlayer) {
            SimpleCache cache = cacheFor(context, cachePath);
            watch(cache, url);
            ((IjkExo2MediaPlayer) mediaPlayer).setCache(cache);
        }
        mediaPlayer.setDataSource(context, Uri.parse(url), header);
    }

    @Override
    public boolean cachePreview(Context context, File cacheDir, String url) {
        if (url == null || !url.startsWith("http")) {
            // Local media needs no cache.
            return true;
        }
        SimpleCache cache = cacheFor(context, cacheDir);
        long length = ContentMetadata.getContentLength(cache.getContentMetadata(url));
        return length > 0 && cache.isCached(url, 0, length);
    }

    private synchronized SimpleCache cacheFor(Context context, File cacheDir) {
        File dir = cacheDir != null ? cacheDir
                : new File(context.getApplicationContext().getCacheDir(), DEFAULT_CACHE_DIR);
        String path = dir.getAbsolutePath();
        SimpleCache cache = caches.get(path);
        if (cache == null) {
            cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(DEFAULT_MAX_SIZE));
            caches.put(path, cache);
        }
        return cache;
    }

    /** Reports, for each span written for url, how much of the media is now cached. */
    private synchronized void watch(final SimpleCache cache, final String url) {
        if (!watchedKeys.add(url)) {
            return;
        }
        cache.addListener(url, new Cache.Listener() {
            @Override
            public void onSpanAdded(Cache c, CacheSpan span) {
                ICacheAvailableListener listener = cacheAvailableListener;
                if (listener == null) {
                    return;
                }
                long length = ContentMetadata.getContentLength(c.getContentMetadata(url));
                int percents = length > 0 ? (int) (c.getCachedBytes(url, 0, length) * 100 / length) : 0;
                listener.onCacheAvailable(span.file, url, percents);
            }

            @Override
            public void onSpanRemoved(Cache c, CacheSpan span) {
            }

            @Override
            public void onSpanTouched(Cache c, CacheSpan oldSpan, CacheSpan newSpan) {
            }
        });
    }
}
