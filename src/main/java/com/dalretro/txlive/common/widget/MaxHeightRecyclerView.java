/*
 * Measures the list so its height grows with its content until it reaches `maxHeight`; taller
 * content scrolls. Only the height measure spec is changed, and only when a limit above zero is
 * set.
 */
package com.dalretro.txlive.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that grows with its content up to a maximum height (px) and scrolls beyond it.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    /** 0 means no limit. */
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // `requestLayout` makes the new limit take effect at the next measure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            int size = View.MeasureSpec.getSize(heightSpec);
            int mode = View.MeasureSpec.getMode(heightSpec);
            // An UNSPECIFIED spec, or any bound above the limit, is replaced by AT_MOST
            // `maxHeight`. Example: limit 600 under an EXACTLY 800 parent measures to at most 600,
            // while EXACTLY 400 passes through unchanged.
            if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
