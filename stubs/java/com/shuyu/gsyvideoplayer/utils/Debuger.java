// Stand-in for GSYVideoPlayer's Debuger (com.shuyu.gsyvideoplayer.utils), written from the app's calls
// (printfLog): debug logging of the players, shown when the tag's debug level is loggable.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        if (log != null && Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, log);
        }
    }
}
