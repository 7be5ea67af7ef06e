/*
 * A FrameLayout that takes part in the consecutive-scroller library's IConsecutiveScroller
 * contract by naming its first child as the view that scrolls. Both methods read getChildAt(0) on
 * each call; with no child, that is null.
 */
package com.dalretro.lanlinghui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.donkingliang.consecutivescroller.IConsecutiveScroller;

import java.util.ArrayList;
import java.util.List;

public class MyFrameLayout extends FrameLayout implements IConsecutiveScroller {
    public MyFrameLayout(Context context) {
        super(context);
    }

    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View getCurrentScrollerView() {
        return getChildAt(0);
    }

    @Override
    public List<View> getScrolledViews() {
        List<View> views = new ArrayList<>();
        // The list holds just the first child, so only that child is reported as scrolled content.
        views.add(getChildAt(0));
        return views;
    }
}
