package com.dalretro.lanlinghui.base.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The list player of the learning recommendations: like SmallVideoHelper, and each row also
 * shows its cover, view count and duration until it plays; the playing row's state and
 * full-screen/lock events go to that row's listeners. Locking the full-screen player keeps the
 * screen in its current orientation.
 */
public class SmallVideoHelper2 extends GSYVideoHelper {

    private final Context context;
    private final Map<Integer, Row> rows = new HashMap<>();
    private int orientationBeforeLock = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private boolean locked;

    private static class Row {
        int viewNum;
        int duration;
        String coverUrl;
        GSYStateUiListener stateListener;
        SampleCoverVideo.OnInfoListener infoListener;
    }

    public SmallVideoHelper2(Context context) {
        super(context, new SampleCoverVideo(context));
        this.context = context;
    }

    @Override
    public SampleCoverVideo getGsyVideoPlayer() {
        return (SampleCoverVideo) super.getGsyVideoPlayer();
    }

    /**
     * Binds a row (see GSYVideoHelper.addVideoPlayer): a row that is not playing shows its cover
     * (loaded from coverUrl into coverView) with the view count and duration; the playing row
     * holds the player, which reports to this row's listeners.
     */
    public void addVideoPlayer(int position, ImageView coverView, String tag, ViewGroup container, View playBtn,
                               TextView tvShowNum, TextView tvTime, int viewNum, int duration, String coverUrl,
                               GSYStateUiListener stateListener, SampleCoverVideo.OnInfoListener infoListener) {
        Row row = new Row();
        row.viewNum = viewNum;
        row.duration = duration;
        row.coverUrl = coverUrl;
        row.stateListener = stateListener;
        row.infoListener = infoListener;
        rows.put(position, row);

        Glide.with(context.getApplicationContext()).load(coverUrl).into(coverView);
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
            attach(row);
        }
    }

    /**
     * Plays the row set with setPlayPositionAndTag, with that row's cover, counters and listeners.
     */
    @Override
    public void startPlay() {
        Row row = rows.get(getPlayPosition());
        if (row != null) {
            attach(row);
        }
        super.startPlay();
    }

    /**
     * Plays the row at position (of the list tag set with setPlayPositionAndTag).
     */
    public void startPlay(int position) {
        setPlayPositionAndTag(position, getPlayTAG());
        startPlay();
    }

    private void attach(Row row) {
        SampleCoverVideo player = getGsyVideoPlayer();
        player.setGSYStateUiListener(row.stateListener);
        player.setOnInfoListener(row.infoListener);
        player.setExternalView(row.viewNum, row.duration);
        player.loadCoverImage(row.coverUrl, 0, true);
    }

    /**
     * Pauses the playing video (it stays in its row).
     */
    public void pause() {
        getGsyVideoPlayer().onVideoPause();
    }

    /**
     * Locks (true) or unlocks the screen orientation while the player is full screen.
     */
    public void lockScreen(boolean lock) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return;
        }
        if (lock) {
            orientationBeforeLock = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            locked = true;
        } else if (locked) {
            activity.setRequestedOrientation(orientationBeforeLock);
            locked = false;
        }
    }

    /**
     * Leaves full screen (if the player is full screen) and drops the full-screen lock.
     */
    public void quitFull() {
        lockScreen(false);
        backFromFull();
        getGsyVideoPlayer().quitFull();
    }
}
