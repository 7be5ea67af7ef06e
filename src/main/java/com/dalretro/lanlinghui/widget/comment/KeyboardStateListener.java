/*
 * Watches the decor view's global layouts and compares the visible window height each time against
 * a stored baseline. A drop of more than a fifth of the root height counts as the keyboard
 * opening, and a rise of the same size as it closing. Each call to setListener adds a new observer
 * with its own baseline.
 */
package com.dalretro.lanlinghui.widget.comment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes in an activity (from how much of the window it
 * covers), with its height.
 */
public class KeyboardStateListener {

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Baseline visible height, kept per observer; 0 means nothing has been recorded yet.
            private int lastVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the baseline and reports nothing.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                // For a root 2000 px tall the threshold is 400 px, so a visible height falling
                // from 1900 to 1100 (change 800) is reported as a keyboard 800 px high.
                int threshold = root.getHeight() / 5;
                int change = lastVisibleHeight - visibleHeight;
                if (change > threshold) {
                    listener.keyBoardShow(change);
                    // The baseline moves only when a change crosses the threshold, so smaller
                    // changes are measured against the old baseline and can add up until they
                    // cross it.
                    lastVisibleHeight = visibleHeight;
                } else if (-change > threshold) {
                    listener.keyBoardHide(-change);
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
