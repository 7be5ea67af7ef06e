package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;

import java.io.File;

/**
 * Pre-loads the start of the next video of a feed into the player's video cache, so it starts
 * at once when the user swipes to it.
 */
public class ProxyCacheUtils {

    /**
     * @param cacheDir the cache folder, or null for the player's default one
     */
    public static void cachePreVideo(Context context, File cacheDir, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ProxyCacheManager.instance().cachePreview(context, cacheDir, url);
    }
}
