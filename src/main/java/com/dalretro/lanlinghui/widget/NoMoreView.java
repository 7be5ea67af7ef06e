/*
 * A list footer built in code: full-width and wrap-content high, with centred grey 12sp text, 16dp
 * padding on every side, and the no_more_data string.
 */
package com.dalretro.lanlinghui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;

/**
 * List footer saying there is nothing more to load.
 */
public class NoMoreView extends TextView {

    public NoMoreView(Context context) {
        super(context);
        // 16dp is converted to pixels and truncated to an int for setPadding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        // Matching the parent's width lets the centred text sit in the middle of the list's width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.parseColor("#999999"));
        setText(R.string.no_more_data);
    }
}
