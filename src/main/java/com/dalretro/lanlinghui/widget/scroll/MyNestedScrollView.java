/*
 * Classifies scrolling into three states from touch events and scroll changes and reports both to
 * one listener. onTouchEvent tracks whether a finger is down, and onScrollChanged reports each
 * position change, marking the state TOUCH_SCROLL while touching or FLING otherwise. A delayed
 * idleCheck reports IDLE once IDLE_DELAY ms pass after the latest scroll change or finger lift
 * with no finger down. setState forwards only real changes.
 */
package com.dalretro.lanlinghui.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Nested scroll view that reports scroll changes and whether it is idle, dragged by the finger
 * or flinging.
 */
public class MyNestedScrollView extends NestedScrollView {

    /**
     * Milliseconds without a scroll change, or after the finger lifts, before IDLE is reported.
     */
    private static final long IDLE_DELAY = 80;

    private AddScrollChangeListener listener;
    private ScrollState state = ScrollState.IDLE;
    private boolean touching;

    /**
     * If a finger is down when it runs, the state stays; the next lift posts it again.
     */
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (!touching) {
                setState(ScrollState.IDLE);
            }
        }
    };

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addScrollChangeListener(AddScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Removing first leaves at most one pending check, so the delay counts from the
                // latest event.
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, IDLE_DELAY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A scroll with no finger down, for example after the lift, counts as a fling.
        setState(touching ? ScrollState.TOUCH_SCROLL : ScrollState.FLING);
        removeCallbacks(idleCheck);
        postDelayed(idleCheck, IDLE_DELAY);
        if (listener != null) {
            listener.onScrollChange(l, t, oldl, oldt);
        }
    }

    private void setState(ScrollState newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onScrollState(newState);
            }
        }
    }

    public enum ScrollState {
        /** Not moving. */
        IDLE,
        /** Moved by the finger. */
        TOUCH_SCROLL,
        /** Still moving after the finger left. */
        FLING
    }

    public interface AddScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollState(ScrollState scrollState);
    }
}
