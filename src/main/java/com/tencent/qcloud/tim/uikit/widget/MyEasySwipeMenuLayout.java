package com.tencent.qcloud.tim.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

/**
 * Swipe row used in lists inside scrolling parents. While the user drags it, the parents are asked
 * not to take the gesture; with both swipe directions locked it passes every touch on unchanged.
 */
public class MyEasySwipeMenuLayout extends EasySwipeMenuLayout {

    private boolean leftSwipe = true;
    private boolean rightSwipe = true;

    public MyEasySwipeMenuLayout(Context context) {
        super(context);
    }

    public MyEasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        leftSwipe = canLeftSwipe;
        super.setCanLeftSwipe(canLeftSwipe);
    }

    @Override
    public void setCanRightSwipe(boolean canRightSwipe) {
        rightSwipe = canRightSwipe;
        super.setCanRightSwipe(canRightSwipe);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!leftSwipe && !rightSwipe) {
            return false;
        }
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }
}
