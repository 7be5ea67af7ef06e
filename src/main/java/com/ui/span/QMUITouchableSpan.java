package com.ui.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ui.BaseApplication;
import com.ui.R;

/**
 * Tappable span with its own text and background colours, normal and pressed, and no underline.
 * Subclasses say what a tap does in onSpanClick. QMUISpanTouchFixTextView sets the pressed state
 * while a finger is down on the span.
 */
public abstract class QMUITouchableSpan extends ClickableSpan {

    private final int normalTextColor;
    private final int pressedTextColor;
    private final int normalBackgroundColor;
    private final int pressedBackgroundColor;
    private boolean pressed;

    /**
     * The app's link colour on no background.
     */
    public QMUITouchableSpan(Context context) {
        int link = ContextCompat.getColor(context, R.color.color_0b6);
        normalTextColor = link;
        pressedTextColor = link;
        normalBackgroundColor = 0;
        pressedBackgroundColor = ContextCompat.getColor(context, R.color.color_f5f);
    }

    /**
     * Colours given as colour resource ids (R.color.x), resolved against the application.
     */
    public QMUITouchableSpan(int normalTextColorRes, int pressedTextColorRes,
                             int normalBackgroundColorRes, int pressedBackgroundColorRes) {
        Context context = BaseApplication.getApplication();
        normalTextColor = resolve(context, normalTextColorRes);
        pressedTextColor = resolve(context, pressedTextColorRes);
        normalBackgroundColor = resolve(context, normalBackgroundColorRes);
        pressedBackgroundColor = resolve(context, pressedBackgroundColorRes);
    }

    private static int resolve(Context context, int colorRes) {
        if (context == null || colorRes == 0) {
            return 0;
        }
        return ContextCompat.getColor(context, colorRes);
    }

    public abstract void onSpanClick(View widget);

    @Override
    public final void onClick(View widget) {
        if (widget.isAttachedToWindow() || widget.getParent() != null) {
            onSpanClick(widget);
        }
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        ds.bgColor = pressed ? pressedBackgroundColor : normalBackgroundColor;
        ds.setUnderlineText(false);
    }
}
