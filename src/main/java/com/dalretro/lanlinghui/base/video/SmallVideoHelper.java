package com.dalretro.lanlinghui.base.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the videos of a list (articles, dynamics, learning videos) in one shared player that
 * moves into the row being played, can go full screen into the screen's full-view container and
 * can continue in a small window when its row scrolls away. The player is the app's
 * MyStandardGSYVideoPlayer (cover, view count and duration, lock icons, tap on the cover to play).
 * Its options come from a SmallVideoHelper.GSYVideoHelperBuilder.
 */
public class SmallVideoHelper extends GSYVideoHelper {

    private final Context context;
    /** View count and duration of each bound row, by position. */
    private final Map<Integer, int[]> counters = new HashMap<>();

    public SmallVideoHelper(Context context) {
        super(context, new MyStandardGSYVideoPlayer(context));
        this.context = context;
    }

    @Override
    public MyStandardGSYVideoPlayer getGsyVideoPlayer() {
        return (MyStandardGSYVideoPlayer) super.getGsyVideoPlayer();
    }

    /**
     * Binds a row (see GSYVideoHelper.addVideoPlayer) that also shows its view count and duration:
     * in tvShowNum / tvTime while the row is not playing, in the player while it plays.
     */
    public void addVideoPlayer(int position, ImageView coverView, String tag, ViewGroup container, View playBtn,
                               TextView tvShowNum, TextView tvTime, int viewNum, int duration) {
        counters.put(position, new int[]{viewNum, duration});
        addVideoPlayer(position, coverView, tag, container, playBtn);
        boolean playing = isCurrentViewPlaying(position, tag);
        if (tvShowNum != null) {
            tvShowNum.setText(String.format("%s%s", NumberUtils.processMaxNumFormatW(viewNum),
                    context.getString(R.string.first_watch)));
            tvShowNum.setVisibility(playing ? View.GONE : View.VISIBLE);
        }
        if (tvTime != null) {
            tvTime.setText(NumberUtils.stringForTime(duration));
            tvTime.setVisibility(playing ? View.GONE : View.VISIBLE);
        }
        if (playing) {
            getGsyVideoPlayer().setExternalView(viewNum, duration);
        }
    }

    /**
     * Plays the row set with setPlayPositionAndTag, showing that row's view count and duration.
     */
    @Override
    public void startPlay() {
        int[] counter = counters.get(getPlayPosition());
        if (counter != null) {
            getGsyVideoPlayer().setExternalView(counter[0], counter[1]);
        }
        super.startPlay();
    }
}
