/*
 * Makes a view draggable by touch, keeps it vertically between a top limit and a band above the
 * bottom of the screen, and on release either fires a click or snaps it sideways.
 * setOnTouchListener must run before hide(), show() or any touch, because it stores the view,
 * context and dp size that both runnables read. A drag moves the view with layout() and then
 * copies its bounds into new FrameLayout margins, so the position survives the parent's next
 * layout pass. When hiding is enabled, releasing after a drag schedules the view to slide two
 * thirds off the left edge three seconds later.
 */
package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.elvishew.xlog.XLog;

public class ActiveIconUtils {

    /**
     * Set by setOnTouchListener; the runnables read it, so posting them before that call reaches a
     * null view.
     */
    private View view;
    /**
     * Raw screen position at ACTION_DOWN, compared with the final position to tell a tap from a
     * drag.
     */
    private int downX;
    private int downY;
    /**
     * Raw position of the previous event; each ACTION_MOVE shifts the view by the difference from
     * it and then overwrites it.
     */
    private int sx;
    private int sy;
    private Context context;
    /**
     * True while the view sits two thirds off screen; a quick tap in that state is consumed
     * without reaching the click listener.
     */
    private boolean isHideHalf=false;
    /**
     * Bound to the looper of the thread that creates this object, so hide(), show() and the
     * delayed hide all run there.
     */
    private final Handler MyHandler = new Handler(Looper.myLooper());
    /**
     * Size in dp as passed to setOnTouchListener; converted with dp2px wherever pixels are needed.
     */
    private int viewWidth;
    private int viewHeight;
    private long timeDown;
    /**
     * Set once the finger strays 25 raw pixels from the down point on either axis, and only
     * cleared by the next ACTION_DOWN.
     */
    private boolean isMove;

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {

            int left = view.getLeft();
            int top = view.getTop();
            int dp2px = DisplayUtil.dp2px(view.getContext(), viewWidth);
            // Keeps one third of the width visible: at 60dp and density 2 the width is 120px and i
            // is 80, so the view spans -80 to 40.
            int i = dp2px * 2 / 3;
            view.layout(-i, top, dp2px - i, view.getBottom());


            // Copies the new bounds into margins so a later layout pass keeps the view where
            // layout() put it.
            FrameLayout.LayoutParams drawLayoutParams =
                    new FrameLayout.LayoutParams( DisplayUtil.dp2px(context, viewWidth),
                            DisplayUtil.dp2px(context,viewHeight));
            drawLayoutParams.setMargins(view.getLeft(), view.getTop(), view.getRight(),
                    view.getBottom());
            view.setLayoutParams(drawLayoutParams);
            isHideHalf=true;

        }
    };
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            int left = view.getLeft();
            int top = view.getTop();
            int dp =DisplayUtil.dp2px(view.getContext(), 18);//距左边的距离
            int dp2px1 = DisplayUtil.dp2px(view.getContext(), viewWidth/2);
            // Restores full width with the left edge 18dp in, the same inset a left snap uses when
            // location is 0.
            view.layout(dp,top , dp+DisplayUtil.dp2px(view.getContext(), viewWidth), view.getBottom());
            FrameLayout.LayoutParams drawLayoutParams =
                    new FrameLayout.LayoutParams( DisplayUtil.dp2px(context, viewWidth),
                            DisplayUtil.dp2px(context,viewHeight));
            drawLayoutParams.setMargins(view.getLeft(), view.getTop(), view.getRight(),
                    view.getBottom());
            view.setLayoutParams(drawLayoutParams);
            isHideHalf=false;
        }
    };

    /**
     *
     * @param context  上下文
     * @param view   要移动的view
     * @param width  view的宽度
     * @param hight  view的高度
     * @param top   距自上的距离
     * @param isHide 是否要隐藏
     */
    public void setOnTouchListener(Context context,View view,int width,int hight,int top,boolean isHide,int location,View.OnClickListener onClickListener){

        this.view=view;
        this.context=context;
        viewWidth=width;
        viewHeight=hight;
        // Top limit in pixels for dragging in the upper half; a top of zero or less falls back to
        // 80dp.
        int height = top>0?DisplayUtil.dp2px(context,top):DisplayUtil.dp2px(context, 80);
        // Space kept free above the bottom of the screen when dragging in the lower half.
        int height_navigation_bar = DisplayUtil.dp2px(context, 50);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventaction = event.getAction();
                switch (eventaction) {
                    case MotionEvent.ACTION_DOWN:
                        // 触摸屏幕时刻
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        // A new touch cancels any pending auto-hide so the view can't slide away
                        // under the finger.
                        if(isHide){
                            MyHandler.removeCallbacks(hideRunnable);
                        }
                        timeDown=System.currentTimeMillis();
                        isMove = false;
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();

                        sx = (int) event.getRawX();
                        sy = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:// 触摸并移动时刻
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if(isHide){
                            MyHandler.removeCallbacks(hideRunnable);
                        }
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();
                        int moveX = Math.abs(nowX - downX);
                        int moveY = Math.abs(nowY - downY);

                        // The threshold is in raw pixels, not dp, so it covers less physical
                        // distance on denser screens.
                        if (moveX >= 25 || moveY >= 25) {
                            isMove = true;
                        }

                        // horizontal movement only when location is 0
                        int movedX = 0;
                        // Any location other than 0 locks the drag to the vertical axis.
                        if(location==0){
                            movedX = nowX - sx;
                        }

                        int movedY = nowY - sy;


                        int left = view.getLeft();
                        int right = view.getRight();
                        int top = view.getTop();
                        int bottom = view.getBottom();
                        // The finger's position, not the view's, picks the limit: in the upper
                        // half the top edge is kept no higher than height, in the lower half the
                        // bottom edge stays above screen height minus 50dp. With height 160, top
                        // 170 and movedY -20 the sum 150 fails the test, so the view is pinned at
                        // top 160 and keeps its own height.
                        if (nowY < ScreenUtils.getAppScreenHeight() / 2) {

                            if (top + movedY > height) {
                                view.layout(left + movedX, top + movedY, right + movedX, bottom + movedY);
                            } else {
                                view.layout(left + movedX, height, right + movedX, height + bottom - top);
                            }
                        } else {

                            XLog.d("ActiveIconUtils:"+bottom+"/"+movedY+"/"+ScreenUtils.getAppScreenHeight()+"/"+height_navigation_bar);
                            if (bottom + movedY > ScreenUtils.getAppScreenHeight() - height_navigation_bar) {
                                view.layout(left + movedX, ScreenUtils.getAppScreenHeight() - height_navigation_bar - (bottom - top), right + movedX, ScreenUtils.getAppScreenHeight() - height_navigation_bar);
                            } else {
                                view.layout(left + movedX, top + movedY, right + movedX, bottom + movedY);
                            }
                        }
                        // layout() alone would be undone by the next layout pass, so the bounds
                        // are written into fresh margins too.
                        FrameLayout.LayoutParams drawLayoutParams =
                                new FrameLayout.LayoutParams( DisplayUtil.dp2px(context, width),
                                        DisplayUtil.dp2px(context,hight));
                        int left1 = view.getLeft();
                        drawLayoutParams.setMargins(view.getLeft(), view.getTop(), view.getRight(),
                                view.getBottom());
                        view.setLayoutParams(drawLayoutParams);
                        // Deltas are per event, so the reference point moves to the current
                        // position.
                        sx = (int) event.getRawX();
                        sy = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:// 终止触摸时刻
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        // Counts as a tap when the finger never passed the 25px threshold or ended
                        // within 5dp of where it went down; sx and sy hold the last move position
                        // here.
                        if (!isMove || ((Math.abs(sx - downX) <= DisplayUtil.dp2px(context, 5)) && (Math.abs(sy - downY) <= DisplayUtil.dp2px(context, 5)))) {
                            // Only a press under one second with no move reaches the listener; a
                            // tap while half-hidden is consumed silently, and with no listener the
                            // event is returned unconsumed.
                            if(System.currentTimeMillis()-timeDown<1000&&(!isMove)){
                                if(!isHideHalf){
                                    if (null == onClickListener) {
                                        return false;
                                    } else {
                                        onClickListener.onClick(view);
                                    }
                                }

                            }else{
                                if (null == onClickListener) {
                                    return false;
                                }
                            }
                        } else {

                            // A real drag ended: snap horizontally and keep the current top.
                            int top1 = view.getTop();
                            left1 = view.getLeft();
                            FrameLayout.LayoutParams drawLayoutParams1 =
                                    new FrameLayout.LayoutParams( DisplayUtil.dp2px(context, width),
                                            DisplayUtil.dp2px(context,hight));

                            int dp = DisplayUtil.dp2px(context, 18);//距左边的距离

                            // With location 0 the view snaps 18dp in from the nearer side; on a
                            // 1080px screen with a 120px view and a 36px inset the right-side left
                            // margin is 1080 - 120 - 36 = 924. Other locations keep the current
                            // left.
                            if (left1 < ScreenUtils.getAppScreenWidth() / 2) {
                                // 如果置于左边
                                if(location==0){
                                    drawLayoutParams1.setMargins(dp, top1, 0, 0);
                                }else{
                                    drawLayoutParams1.setMargins(left1, top1, 0, 0);
                                }
                            } else {
                                if(location==0){
                                    drawLayoutParams1.setMargins(ScreenUtils.getAppScreenWidth() - DisplayUtil.dp2px(context, width) - dp, top1, 0, 0);
                                }else{
                                    drawLayoutParams1.setMargins(left1, top1, 0, 0);
                                }
                            }
                            view.setLayoutParams(drawLayoutParams1);
                            // The three-second countdown to half-hide restarts only after a real
                            // drag.
                            if(isHide){
                                MyHandler.postDelayed(hideRunnable, 3000);
                            }
                        }
                        break;
                }
                // Every other action, including cancel, is consumed too.
                return true;
            }
        });
    }

    public boolean isHideHalf(){
        return isHideHalf;
    }

    /**
     * Posts rather than runs, so the move happens on the handler's thread after current work; an
     * auto-hide already scheduled stays scheduled.
     */
    public  void hide(){
        MyHandler.post(hideRunnable);
    }
    public  void show(){
        MyHandler.post(showRunnable);
    }

}
