/*
 * Screens every touch event with isAllowed in both the intercept and touch handlers before
 * ViewPager handles it. ALL and NONE decide at once. The other modes remember where the finger
 * went down and reject moves in the blocked direction.
 */
package com.dalretro.lanlinghui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be limited: to both directions (ALL), only towards the next page
 * (LEFT, a swipe to the left), only towards the previous page (RIGHT), or not at all (NONE).
 */
public class ControlViewPager extends ViewPager {

    private SwipeDirection direction = SwipeDirection.ALL;
    private float downX;

    public ControlViewPager(Context context) {
        super(context);
    }

    public ControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isAllowed(ev) && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isAllowed(ev) && super.onTouchEvent(ev);
    }

    private boolean isAllowed(MotionEvent ev) {
        if (direction == SwipeDirection.ALL) {
            return true;
        }
        if (direction == SwipeDirection.NONE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down position is stored only at the start of a gesture, so each move's dx is
            // measured from where the finger first touched.
            downX = ev.getX();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A positive dx means the finger moves right. For example, a touch down at 200 that
            // moves to 260 gives dx 60; in LEFT mode that move is refused, so the pager neither
            // intercepts nor scrolls it.
            float dx = ev.getX() - downX;
            if (dx > 0 && direction == SwipeDirection.LEFT) {
                return false;
            }
            if (dx < 0 && direction == SwipeDirection.RIGHT) {
                return false;
            }
        }
        // Up, cancel and zero-distance moves pass through, so the pager can still finish or settle
        // a gesture.
        return true;
    }

    public enum SwipeDirection {
        ALL, LEFT, RIGHT, NONE
    }
}
