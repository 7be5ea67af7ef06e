/*
 * A LinkMovementMethod that turns a touch on a ClickableSpan into a click only when the press is
 * short. On ACTION_DOWN over a link it selects the span's text and records the time. On ACTION_UP
 * it calls onClick only if less than 500ms have passed since then. Touches away from any link
 * clear the selection, and those touches and all other actions go to the base class.
 */
package com.dalretro.lanlinghui.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LocalLinkMovementMethod extends LinkMovementMethod {

    /**
     * This timestamp lives in the single shared instance from getInstance(), so it is shared by
     * every TextView that uses that instance.
     */
    private long lastClickTime;
    private static final long CLICK_DELAY = 500;

    private static LocalLinkMovementMethod sInstance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // The touch point is moved into the layout's coordinates by subtracting the total
            // padding and adding the scroll offset, then turned into a line and a character
            // offset.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Only spans that cover that exact offset are found; when spans overlap, the first one
            // returned is the one selected and clicked.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // only a short press counts as a click
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        links[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                // Both DOWN and UP over a link are consumed here, and the selection set on DOWN is
                // not cleared on UP.
                return true;
            } else {
                Selection.removeSelection(buffer);

            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * The instance is created on first use and then reused by every caller.
     */
    public static LocalLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LocalLinkMovementMethod();
        }
        return sInstance;
    }

}
