/*
 * A ConstraintLayout that turns touches on itself into drags of a configured child view, which it
 * places with FrameLayout.LayoutParams margins. setConfig must run before any touch, hide() or
 * show(), because they all use the stored view. While the pointer moves, the view follows the raw
 * pointer delta, kept between top and bottom bands. After a real drag, location 0 snaps it to an
 * 18 dp side margin, and with isHide a runnable 3 s later shifts it two thirds off the left edge.
 * A short tap with no movement reaches the listener unless the view is half hidden.
 */
package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;

public class CustomConstraintLayout extends ConstraintLayout {
    private Context context;
    /**
     * sx and sy hold the raw pointer position of the previous event, so each MOVE applies only the
     * delta since that event. downX and downY keep the press position for the drag thresholds.
     */
    private int sx;
    private int sy;
    private boolean isMove;
    private int downX;
    private int downY;
    private View view;
    private int viewWidth;
    private int viewHeight;
    private boolean isHide;
    private int location;
    /**
     * Set by hideRunnable. While true, taps are not passed to the listener.
     */
    private boolean isHideHalf = false;
    private long timeDown;
    private View.OnClickListener listener;

    public CustomConstraintLayout(Context context) {
        super(context);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param view       移动的view
     * @param viewWidth  view 宽度 dp
     * @param viewHeight view 高度 dp
     * @param isHide     是否隐藏
     * @param location   0 可横向拖动并吸附两侧，否则只能纵向拖动
     * @param listener   点击事件
     */
    public void setConfig(ViewGroup view, int viewWidth, int viewHeight, boolean isHide, int location, OnClickListener listener) {
        // None of the stored values is checked, and the view is later used without a null check.
        this.view = view;
        this.context = getContext();
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.isHide = isHide;
        this.location = location;
        this.listener = listener;
    }

    private int lastX;
    private int lastXIntercept;
    private int lastY;
    private int lastYIntercept;
    /**
     * Field initialisers run after the super constructor, so getContext() is already available
     * here. The view's top is kept at least 80 dp down, and its bottom at least 50 dp above the
     * app screen height, both converted to pixels once.
     */
    int topLimit = DisplayUtil.dp2px(getContext(), 80);
    int btmLimit = DisplayUtil.dp2px(getContext(), 50);
    boolean isMoveStatus = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops ancestors from intercepting the rest of the gesture, so a scrolling parent
                // cannot take over the drag.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (isHide) {
                    // A pending auto-hide is cancelled while the user touches. It is posted again
                    // only after a completed drag.
                    MyHandler.removeCallbacks(hideRunnable);
                }
                timeDown = System.currentTimeMillis();
                isMove = false;
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                sx = (int) event.getRawX();
                sy = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (isHide) {
                    MyHandler.removeCallbacks(hideRunnable);
                }
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();

                int absDownX = Math.abs(rawX - downX);
                int absDownY = Math.abs(rawY - downY);

                // This threshold is 25 raw pixels, whereas the release check uses 5 dp.
                if (absDownX >= 25 || absDownY >= 25) {         //位移超过阈值视为拖动
                    isMove = true;
                }

                int scollX = 0;
                // For any location other than 0 the horizontal delta stays 0, so only vertical
                // movement applies.
                if (location == 0) {
                    scollX = rawX - sx;
                }
                int scollY = rawY - sy;

                int left = view.getLeft();
                int right = view.getRight();
                int top = view.getTop();
                int bottom = view.getBottom();
                // The pointer's half of the screen decides which bound applies. Example: screen
                // 2000 px, btmLimit 150 px, a 100 px tall view with bottom 1800 dragged down 100
                // px in the lower half: 1900 > 1850, so it is laid out from 1750 to 1850.
                if (rawY < (ScreenUtils.getAppScreenHeight() / 2)) {
                    if (top + scollY > topLimit) {
                        view.layout(left + scollX, top + scollY, right + scollX, bottom + scollY);
                    } else {
                        view.layout(left + scollX, topLimit, right + scollX, topLimit + bottom - top);
                    }
                } else if (bottom + scollY > ScreenUtils.getAppScreenHeight() - btmLimit) {
                    view.layout(left + scollX, ScreenUtils.getAppScreenHeight() - btmLimit - (bottom - top), right + scollX, ScreenUtils.getAppScreenHeight() - btmLimit);

                } else {
                    view.layout(left + scollX, top + scollY, right + scollX, bottom + scollY);
                }
                // New layout params store the moved position as margins, so the position set by
                // layout() is kept in the parent's next layout pass.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DisplayUtil.dp2px(context, viewWidth), DisplayUtil.dp2px(context, viewHeight));

                int appScreenWidth = ScreenUtils.getAppScreenWidth();
                int dp2px = DisplayUtil.dp2px(context, viewWidth);
                left = view.getLeft();
                lp.setMargins(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                view.setLayoutParams(lp);
                // The reference point moves to this event, so the next MOVE adds only its own
                // delta.
                sx = (int) event.getRawX();
                sy = (int) event.getRawY();
                if (isMove) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                // Counts as a drag only when the threshold was passed and the last MOVE position,
                // or the press position if there was none, ended more than 5 dp away from the
                // press. Otherwise the release may count as a tap.
                if (isMove && (Math.abs(sx - downX) > DisplayUtil.dp2px(context, 5) || Math.abs(sy - downY) > DisplayUtil.dp2px(context, 5))) {
                    int top1 = view.getTop();
                    int left1 = view.getLeft();
                    FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(DisplayUtil.dp2px(context, viewWidth), DisplayUtil.dp2px(context, viewHeight));
                    int padding = DisplayUtil.dp2px(context, 18);
                    // The view's left edge against half the screen width picks the side. Example:
                    // screen 1080 px, width 180 px, padding 54 px: a left edge of 700 snaps to
                    // 1080 - 180 - 54 = 846.
                    if (left1 < ScreenUtils.getAppScreenWidth() / 2) {
                        lp1.setMargins(location == 0 ? padding : left1, top1, 0, 0);
                    } else {
                        if (location == 0) {
                            lp1.setMargins((ScreenUtils.getAppScreenWidth() - DisplayUtil.dp2px(context, viewWidth) - padding), top1, 0, 0);
                        } else {
                            lp1.setMargins(left1, top1, 0, 0);
                        }
                    }
                    view.setLayoutParams(lp1);
                    // Only a location-0 drag clears the half-hidden state; for other locations
                    // taps stay blocked until show() runs.
                    if (location == 0) {
                        isHideHalf = false;
                    }

                    if (isHide) {
                        // Auto-hide runs 3 s after the drag ends unless a new touch cancels it
                        // first.
                        MyHandler.postDelayed(hideRunnable, 3000);
                    }
                } else {
                    // A tap is under 1 s with no threshold move. It is ignored while the view is
                    // half hidden, and show() or a completed drag with location 0 clears that state.
                    if (System.currentTimeMillis() - timeDown < 1000 && isMove == false) {
                        if (!isHideHalf) {
                            if (listener != null) {
                                listener.onClick(view);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, makes the later MOVE and UP events of the
        // same gesture arrive here.
        return true;
    }

    public boolean isHideHalf() {
        return isHideHalf;
    }

    /**
     * Bound to the looper of the thread that builds the layout, so the posted runnables change
     * views on that thread.
     */
    private final Handler MyHandler = new Handler(Looper.myLooper());

    /**
     * Leaves only the right third on screen. For a width of 180 px, left becomes -120 and right
     * becomes 60, while top and bottom stay as they are.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            int left = view.getLeft();
            int top = view.getTop();
            int width = DisplayUtil.dp2px(view.getContext(), viewWidth);
            left = -width * 2 / 3;
            view.layout(left, top, left + width, view.getBottom());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DisplayUtil.dp2px(context, viewWidth), DisplayUtil.dp2px(context, viewHeight));
            lp.setMargins(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.setLayoutParams(lp);
            isHideHalf = true;
        }
    };

    /**
     * Puts the view back at an 18 dp left margin at its current height and allows taps again.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            int left = view.getLeft();
            int top = view.getTop();

            left = DisplayUtil.dp2px(view.getContext(), 18);
            int leftPX = DisplayUtil.dp2px(view.getContext(), viewWidth / 2);
            int width = DisplayUtil.dp2px(view.getContext(), viewWidth);
            view.layout(left, top, left + width, view.getBottom());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DisplayUtil.dp2px(context, viewWidth), DisplayUtil.dp2px(context, viewHeight));
            lp.setMargins(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.setLayoutParams(lp);
            isHideHalf = false;
        }
    };


    /**
     * Posting queues the change on the handler's looper, so it runs after any work already queued
     * there.
     */
    public void hide() {
        MyHandler.post(hideRunnable);
    }

    public void show() {
        MyHandler.post(showRunnable);
    }
}
