/*
 * A TextView built entirely in code: centred white 14sp text with 16dp by 8dp padding, on a
 * rounded, translucent black background. It has only a Context constructor.
 */
package com.dalretro.lanlinghui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;

/**
 * Small dark pill telling that the item was added to the collection.
 */
public class CollectTipView extends TextView {

    public CollectTipView(Context context) {
        super(context);
        int h = dp(16);
        int v = dp(8);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(20));
        setBackground(bg);
        setText(R.string.collect_success);
    }

    /**
     * Converts density-independent pixels to whole pixels, truncating; 16dp at density 2 gives 32.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
