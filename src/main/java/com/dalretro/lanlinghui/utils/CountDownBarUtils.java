/*
 * Lets a 50dp countdown bar be dragged around the screen, kept between 80dp from the top and 50dp
 * above the bottom, treats a short touch as a click, and otherwise snaps it 24dp in from the
 * nearer side edge. The snapped position is saved in DataSettings, and setLayoutParams reads it
 * back to place the bar again. Touch state lives in static fields, so every bar this class is
 * attached to shares one set of them.
 */
package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;

public class CountDownBarUtils {

    /**
     * Raw position at ACTION_DOWN, compared with the final position on release to tell a tap from
     * a drag.
     */
    private static int downX;
    private static int downY;
    /**
     * Raw position of the previous event; each move shifts the bar by the difference from it.
     */
    private static int sx;
    private static int sy;

    private static long timeDown;
    private static boolean isMove;
    public static void setOnTouchListener(Context context, CountDownProgressBar countdownBar, View.OnClickListener onClickListener){

        // Pixel limits: in the upper half the bar's top stays at least 80dp down, in the lower
        // half its bottom stays 50dp above the screen bottom.
        int height = DisplayUtil.dp2px(context, 80);
        int height_navigation_bar = DisplayUtil.dp2px(context, 50);
        countdownBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventaction = event.getAction();

                switch (eventaction) {
                    case MotionEvent.ACTION_DOWN:
                        // 触摸屏幕时刻
                        timeDown=System.currentTimeMillis();
                        isMove = false;
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        sx = (int) event.getRawX();
                        sy = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:// 触摸并移动时刻
                        // Any move event marks the gesture as a drag; the 5dp check on release
                        // still lets small jitters count as taps.
                        isMove = true;
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();

                        int movedX = nowX - sx;
                        int movedY = nowY - sy;
                        int left = countdownBar.getLeft();
                        int right = countdownBar.getRight();
                        int top = countdownBar.getTop();
                        int bottom = countdownBar.getBottom();
                        // The finger's half of the screen picks the limit; when clamped, the bar
                        // is laid out at its fixed 50dp height, so at density 3 the top sits at
                        // 240px and the bottom at 390px.
                        if (nowY < ScreenUtils.getAppScreenHeight() / 2) {
                            if (top + movedY > height) {
                                countdownBar.layout(left + movedX, top + movedY, right + movedX, bottom + movedY);
                            } else {
                                countdownBar.layout(left + movedX, height, right + movedX, height + DisplayUtil.dp2px(context, 50));
                            }
                        } else {
                            if (bottom + movedY > ScreenUtils.getAppScreenHeight() - height_navigation_bar) {
                                countdownBar.layout(left + movedX, ScreenUtils.getAppScreenHeight() - height_navigation_bar - DisplayUtil.dp2px(context, 50), right + movedX, ScreenUtils.getAppScreenHeight() - height_navigation_bar);
                            } else {
                                countdownBar.layout(left + movedX, top + movedY, right + movedX, bottom + movedY);
                            }
                        }
                        // Mirrors the bounds into margins so the next layout pass doesn't undo
                        // layout().
                        FrameLayout.LayoutParams drawLayoutParams =
                                new FrameLayout.LayoutParams( DisplayUtil.dp2px(context, 50),
                                        DisplayUtil.dp2px(context, 50));
                        drawLayoutParams.setMargins(countdownBar.getLeft(), countdownBar.getTop(), countdownBar.getRight(),
                                countdownBar.getBottom());
                        countdownBar.setLayoutParams(drawLayoutParams);
                        sx = (int) event.getRawX();
                        sy = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:// 终止触摸时刻
                        // A tap is a touch with no moves or one ending within 5dp of its start,
                        // and it fires the listener only if it lasted under one second.
                        if (!isMove || ((Math.abs(sx - downX) <= DisplayUtil.dp2px(context, 5)) && (Math.abs(sy - downY) <= DisplayUtil.dp2px(context, 5)))) {
                            if(System.currentTimeMillis()-timeDown<1000){

                                if(null!=onClickListener){
                                    onClickListener.onClick(countdownBar);
                                }
                            }

                        } else {
                            top = countdownBar.getTop();
                            left = countdownBar.getLeft();
                            drawLayoutParams =
                                    new FrameLayout.LayoutParams( DisplayUtil.dp2px(context, 50),
                                            DisplayUtil.dp2px(context, 50));

                            // Snaps 24dp in from the nearer edge; on a 1080px screen at density 3
                            // the right-side margin is 1080 - 150 - 72 = 858.
                            int left24 = 0;
                            int left24Screen = DisplayUtil.dp2px(context, 24);//距左边的距离

                            if (left < ScreenUtils.getAppScreenWidth() / 2) {
                                // 如果置于左边
                                drawLayoutParams.setMargins(left24Screen, top, 0, 0);
                                left24 = left24Screen;
                            } else {
                                left24 = ScreenUtils.getAppScreenWidth() - DisplayUtil.dp2px(context, 50) - left24Screen;
                                drawLayoutParams.setMargins(left24, top, 0, 0);
                            }
                            countdownBar.setLayoutParams(drawLayoutParams);
                            // Stores the snapped left and the unchanged top so setLayoutParams can
                            // restore them.
                            DataSettings.INSTANCE.setCount_down_bar_position_x(left24);
                            DataSettings.INSTANCE.setCount_down_bar_position_y(top);
                        }

                        break;
                }
                // All actions, including cancel, are consumed.
                return true;
            }
        });
    }
    /**
     * Places the bar from the stored coordinates. A stored 0 counts as unset, so each axis falls
     * back on its own, to 24dp from the left or to the given top converted from dp.
     */
    public static void setLayoutParams(Context context,CountDownProgressBar countdownBar,int top){
        FrameLayout.LayoutParams drawLayoutParams =
                new FrameLayout.LayoutParams( DisplayUtil.dp2px(context, 50),
                        DisplayUtil.dp2px(context, 50));
        int left = DisplayUtil.dp2px(context, 24);//距左边的距离
        int top80 = DisplayUtil.dip2px(context, top);
        int count_down_bar_position_x = DataSettings.INSTANCE.getCount_down_bar_position_x();
        if (count_down_bar_position_x != 0) {
            left = count_down_bar_position_x;
        }
        int count_down_bar_position_y = DataSettings.INSTANCE.getCount_down_bar_position_y();
        if (count_down_bar_position_y != 0) {
            top80 = count_down_bar_position_y;
        }
        drawLayoutParams.setMargins(left, top80, 0, 0);
        countdownBar.setLayoutParams(drawLayoutParams);
    }
}
