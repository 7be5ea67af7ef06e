// Stand-in for TickSeekBar's OnSeekChangeListener (com.warkiz.tickseekbar), written from the app's calls
// in BeautyDialog and VideoEffectDialog.
package com.warkiz.tickseekbar;

public interface OnSeekChangeListener {

    /** The progress changed, by the user's finger or by setProgress (see SeekParams.fromUser). */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(TickSeekBar seekBar);

    void onStopTrackingTouch(TickSeekBar seekBar);
}
