package com.dalretro.lanlinghui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager behind the main screen's bottom tabs: pages change only through the tabs (no
 * swiping) and switch at once, without the sliding animation.
 */
public class NoAnimationViewPager2 extends ViewPager {

    public NoAnimationViewPager2(Context context) {
        super(context);
    }

    public NoAnimationViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
