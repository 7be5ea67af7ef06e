/*
 * Full-screen transparent guide overlay that plays a gesture animation and passes touches on to a
 * RecyclerView beneath it. initDialog must be called before showing, since it inflates the layout,
 * sizes the window and loads the GIF. onTouchEvent forwards down, up and cancel events to the
 * list. Move events are forwarded only after a downward drag of more than 20 pixels, and the
 * method then returns Dialog's own result.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.RecyclerViewEmptySupport;

public class HomeGuideDialog extends Dialog {



    private ImageView ivGesture;
    private RecyclerViewEmptySupport recyclerView;
    /**
     * Minimum raw-pixel downward drag before move events are forwarded.
     */
    private int moveMin=20;

    public HomeGuideDialog(@NonNull Context context,RecyclerViewEmptySupport recyclerView) {
        super(context);
        this.recyclerView=recyclerView;
    }

    /**
     * Only the constructor taking a list sets the recyclerView that onTouchEvent forwards to.
     */
    public HomeGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HomeGuideDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void initDialog() {

        setContentView(R.layout.dialog_home_guide);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window's bounds go to windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        ivGesture = findViewById(R.id.ivGesture);

        Glide.with(getContext()).asGif().load(R.mipmap.home_guide_gesture).into(ivGesture);


    }

    /**
     * Raw Y of the last ACTION_DOWN, used as the origin for the drag threshold.
     */
    private float yPos;
    // 将引导层上的手势转发给下方列表
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                yPos=event.getRawY();
                recyclerView.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward drags count. A down at raw Y 100 and a move at 125 give 25, which
                // is over 20, so the move is forwarded. An upward drag gives a negative difference
                // and is never forwarded.
                if(event.getRawY()-yPos>moveMin){
                    recyclerView.onTouchEvent(event);
                    // Asks the list's parents not to intercept the rest of this gesture.
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                recyclerView.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                recyclerView.onTouchEvent(event);
                break;
            default:
                break;
        }
        // Unlike HomeGuideDialog2, the result comes from Dialog's own handling, which can cancel
        // the dialog on an outside touch when it is configured to.
        return super.onTouchEvent(event);
    }
}
