// Stand-in for TickSeekBar's SeekParams (com.warkiz.tickseekbar), written from the app's calls: handed to
// OnSeekChangeListener.onSeeking (the app reads the bar's getProgress() instead of its fields).
package com.warkiz.tickseekbar;

public class SeekParams {

    public final TickSeekBar seekBar;
    public final int progress;
    public final float progressFloat;
    public final boolean fromUser;
    /** Index of the tick the thumb stands on, from 0. */
    public final int thumbPosition;

    SeekParams(TickSeekBar seekBar, int progress, boolean fromUser, int thumbPosition) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.progressFloat = progress;
        this.fromUser = fromUser;
        this.thumbPosition = thumbPosition;
    }
}
