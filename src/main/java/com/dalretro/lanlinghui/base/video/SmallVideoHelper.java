package com.dalretro.lanlinghui.base.video;

import android.content.Context;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

/**
 * Plays the videos of a list (articles, dynamics, learning videos) in one shared player that
 * moves into the row being played, can go full screen into the screen's full-view container and
 * can continue in a small window when its row scrolls away. The player is the app's
 * SampleCoverVideo (cover, view count and duration, lock icons).
 * Its options come from a SmallVideoHelper.GSYVideoHelperBuilder.
 */
public class SmallVideoHelper extends GSYVideoHelper {

    public SmallVideoHelper(Context context) {
        super(context, new SampleCoverVideo(context));
    }

    @Override
    public SampleCoverVideo getGsyVideoPlayer() {
        return (SampleCoverVideo) super.getGsyVideoPlayer();
    }
}
