/*
 * Wraps TextView so a RoundViewDelegate draws its background from the RoundView attributes, and
 * also swaps in pressed text colours when a text press colour is set.
 */
package com.ui.roundview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

/**
 * A text view with the round background. Colours, corners and stroke come from the RoundView
 * attributes and can be changed through getDelegate().
 */
public class RoundTextView extends TextView {

    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When rv_textPressColor is set, the delegate reads the default text colour already loaded
        // by super and pairs it with the press colour.
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (delegate.isWidthHeightEqual()) {
            int spec = delegate.squareSpec(getMeasuredWidth(), getMeasuredHeight());
            super.onMeasure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // getHeight() already holds the new height here, so a label 40 px tall gets 20 px corners.
        delegate.onLayout(changed, getHeight());
    }
}
