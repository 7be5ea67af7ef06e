/*
 * Passes only the new vertical scroll offset from each scroll change to one optional listener; the
 * horizontal offset and the old values are dropped.
 */
package com.dalretro.lanlinghui.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that reports its vertical scroll position (used to fade a title bar in).
 */
public class MyScrollView extends NestedScrollView {

    /**
     * Only one listener; setting another replaces it, and null stops the reports.
     */
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is the new scroll Y in pixels, 0 at the top.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
