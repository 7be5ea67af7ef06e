/*
 * Makes an upload indicator draggable, keeps it off the top and bottom edges while dragging, snaps
 * it to the left or right side on release, and saves where it landed; setLayoutParams later places
 * a progress bar at that saved spot. Drag state lives in static fields, so every listener
 * installed through this class shares a single set of values. A touch that never moves more than
 * 5dp from where it started and ends within one second is passed to the given click listener
 * instead.
 */
package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.widget.UploadView;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;

/**
 *
 * 上传视图的通用拖动方法
 */
public class UploadViewUtils {

    /**
     * Set on any move event, however small; the release branch also checks distance before
     * treating the touch as a drag.
     */
    private static boolean isMove = false;
    /**
     * Raw screen position at ACTION_DOWN, kept for the whole gesture to measure the net drag
     * distance.
     */
    private static int downX = 0;
    private static int downY = 0;
    /**
     * Raw position of the previous event; it is reset after every move, so each move shifts the
     * view only by the step since the last event.
     */
    private static int sx = 0;
    private static int sy = 0;
    /**
     * Time of ACTION_DOWN, used to accept only taps shorter than one second as clicks.
     */
    private static long timeDown = 0;

    public static void setOnTouchListener(Context context, UploadView ivUpLoading, View.OnClickListener listener){
        //上边缘
        int topSide = DisplayUtil.dp2px(context,80);
        //下边缘
        int btmSide = DisplayUtil.dp2px(context,50);
        ivUpLoading.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction(); //获取按压事件的类型

                switch (action) {

                    case MotionEvent.ACTION_DOWN:
                        //记录初次按下得坐标，用于判断是移动还是点击
                        timeDown = System.currentTimeMillis();
                        isMove = false;
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();

                        //记录初次按下的坐标
                        sx = (int) event.getRawX();
                        sy = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isMove = true;
                        //计算偏移量
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        int xOff = x - sx;
                        int yOff = y - sy;

                        //在当前的位置基础上进行偏移
                        int l = ivUpLoading.getLeft() + xOff;
                        int r = ivUpLoading.getRight() + xOff;
                        int t = ivUpLoading.getTop() + yOff;
                        int b = ivUpLoading.getBottom() + yOff;

                        //在屏幕上半部分时限制上边缘，下半部分时限制下边缘
                        if (y < ScreenUtils.getAppScreenHeight() / 2) {
                            if (t > topSide){
                                ivUpLoading.layout(l, t, r, b);
                            }else {
                                ivUpLoading.layout(l, topSide, r, topSide + DisplayUtil.dp2px(context,50));
                            }
                        }else {
                            if (b > ScreenUtils.getAppScreenHeight() - btmSide) {
                                ivUpLoading.layout(l, ScreenUtils.getAppScreenHeight() - btmSide - DisplayUtil.dp2px(context,50),
                                        r, ScreenUtils.getAppScreenHeight() - btmSide);
                            }else {
                                ivUpLoading.layout(l, t, r, b);
                            }
                        }
                        // layout() alone would be undone by the next layout pass of the parent, so
                        // the new position is also written into the layout params.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.dp2px(context, 62), DisplayUtil.dp2px(context, 80));
                        params.setMargins(ivUpLoading.getLeft(), ivUpLoading.getTop(), ivUpLoading.getRight(), ivUpLoading.getBottom());
                        ivUpLoading.setLayoutParams(params);
                        //重新初始化开始按下屏幕的坐标
                        sx = (int) event.getRawX();
                        sy = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //判断move是否执行，防止误滑动
                        if (isMove && (Math.abs(sx - downX) > DisplayUtil.dp2px(context, 5) || (Math.abs(sy - downY) > DisplayUtil.dp2px(context, 5)))) {
                            int top = ivUpLoading.getTop();
                            int left = ivUpLoading.getLeft();

                            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(DisplayUtil.dp2px(context, 62), DisplayUtil.dp2px(context, 80));
                            int defaultMarginPx = DisplayUtil.dp2px(context, 24);
                            // The view snaps to whichever half holds its left edge. On a
                            // 1080px-wide screen at density 3, the right-side margin is 1080 − 150
                            // − 72 = 858px.
                            if (left < ScreenUtils.getAppScreenWidth() / 2) {
                                params2.setMargins(defaultMarginPx, top, 0, 0);
                            }else {
                                params2.setMargins(ScreenUtils.getAppScreenWidth() - DisplayUtil.dp2px(context, 50) - defaultMarginPx, top, 0, 0);
                                // Reassigned so the saved x equals the left margin actually
                                // applied on either side.
                                defaultMarginPx = ScreenUtils.getAppScreenWidth() - DisplayUtil.dp2px(context, 50) - defaultMarginPx;
                            }
                            ivUpLoading.setLayoutParams(params2);
                            // Both values are saved for setLayoutParams to read back; the top is
                            // kept as it was dragged, with no snapping.
                            DataSettings.INSTANCE.setUpload_view_position_x(defaultMarginPx);
                            DataSettings.INSTANCE.setUpload_view_position_y(top);

                        }else {
                            // A stationary press held a second or longer does nothing.
                            if ((System.currentTimeMillis() - timeDown < 1000) && listener != null){
                                listener.onClick(ivUpLoading);
                            }
                        }
                    default:
                        break;
                }
                // Every event is consumed, so the view's own click handling never runs and clicks
                // reach the caller only through the listener call above.
                return true;
            }
        });
    }

    /**
     * Places the bar at the saved position. A saved value of 0 counts as unset, so x falls back to
     * 24dp and y to naviBarHeight, which is taken in dp and converted with dip2px.
     */
    public static void setLayoutParams(Context context, CountDownProgressBar cdp, int naviBarHeight) {
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(DisplayUtil.dp2px(context, 62), DisplayUtil.dp2px(context, 80));
        int defaultMarginPx = DisplayUtil.dp2px(context, 24);
        int naviBarHeightPx = DisplayUtil.dip2px(context, naviBarHeight);
        int safeY = naviBarHeightPx;
        int x = DataSettings.INSTANCE.getUpload_view_position_x();
        if (x != 0){
            defaultMarginPx = x;
        }
        int y = DataSettings.INSTANCE.getUpload_view_position_y();
        if (y != 0){
            safeY = y;
        }
        params2.setMargins(defaultMarginPx, safeY, 0, 0);
        cdp.setLayoutParams(params2);
    }
}
