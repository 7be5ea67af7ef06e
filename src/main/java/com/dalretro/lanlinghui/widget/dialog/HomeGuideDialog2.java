/*
 * Guide overlay like HomeGuideDialog, but bound to a plain RecyclerView, and its onTouchEvent
 * returns true for every event instead of deferring to Dialog. Callers create it with the list,
 * call initDialog to inflate the layout, size the window and start the GIF, then show it. Touches
 * that reach the window are forwarded to the list, with moves passed on only after a downward drag
 * of more than 20 pixels.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalretro.lanlinghui.R;

public class HomeGuideDialog2 extends Dialog {



    private ImageView ivGesture;
    private RecyclerView recyclerView;
    /**
     * Minimum raw-pixel drop from the down position before move events are forwarded.
     */
    private int moveMin=20;

    public HomeGuideDialog2(@NonNull Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView=recyclerView;
    }

    /**
     * Only the constructor taking a list sets the recyclerView used by onTouchEvent.
     */
    public HomeGuideDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HomeGuideDialog2(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void initDialog() {

        setContentView(R.layout.dialog_home_guide);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Lets touches outside the window's bounds reach windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        ivGesture = findViewById(R.id.ivGesture);

        Glide.with(getContext()).asGif().load(R.mipmap.home_guide_gesture).into(ivGesture);


    }

    /**
     * Set on each ACTION_DOWN, so every gesture measures from its own down point.
     */
    private float yPos;
    // 将引导层上的手势转发给下方列表，并消费所有事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                yPos=event.getRawY();
                recyclerView.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, a down at raw Y 400 and a move at 415 give 15, which is not over
                // 20, so nothing is forwarded yet, but the event is still consumed.
                if(event.getRawY()-yPos>moveMin){
                    recyclerView.onTouchEvent(event);
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                recyclerView.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                recyclerView.onTouchEvent(event);
                return true;
            default:
                // Returning true here also bypasses Dialog's touch-outside cancel handling.
                return true;
        }
    }
}
