package com.ui.span;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose clickable spans react to taps without the view taking every touch: a touch that
 * is not on a span goes on to the view's own click handling (and its parents), while a tap on a
 * span calls the span, with the pressed colours of a QMUITouchableSpan shown while held.
 */
public class QMUISpanTouchFixTextView extends AppCompatTextView {

    private ClickableSpan pressedSpan;

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes the spans tappable (link movement) while this view handles the touches itself.
     */
    public void setMovementMethodDefault() {
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
        // LinkMovementMethod makes the view focusable and clickable; touches off the spans should
        // not be swallowed.
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (!(text instanceof Spanned)) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        ClickableSpan span = findSpan((Spanned) text, event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (span == null) {
                    return isClickable() && super.onTouchEvent(event);
                }
                setSpanPressed(span);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedSpan != null && span != pressedSpan) {
                    setSpanPressed(null);
                }
                return pressedSpan != null || (isClickable() && super.onTouchEvent(event));
            case MotionEvent.ACTION_UP:
                ClickableSpan target = pressedSpan;
                setSpanPressed(null);
                if (target != null && target == span) {
                    target.onClick(this);
                    return true;
                }
                return isClickable() && super.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
                setSpanPressed(null);
                return isClickable() && super.onTouchEvent(event);
            default:
                return isClickable() && super.onTouchEvent(event);
        }
    }

    private void setSpanPressed(ClickableSpan span) {
        if (pressedSpan instanceof QMUITouchableSpan) {
            ((QMUITouchableSpan) pressedSpan).setPressed(false);
        }
        pressedSpan = span;
        if (span instanceof QMUITouchableSpan) {
            ((QMUITouchableSpan) span).setPressed(true);
        }
        invalidate();
    }

    private ClickableSpan findSpan(Spanned text, MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = text.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
