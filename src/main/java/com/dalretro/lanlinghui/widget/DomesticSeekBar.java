package com.dalretro.lanlinghui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The video progress bar under the feed's player (0 to 100), styled from its layout.
 */
public class DomesticSeekBar extends AppCompatSeekBar {

    public DomesticSeekBar(Context context) {
        super(context);
    }

    public DomesticSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }
}
