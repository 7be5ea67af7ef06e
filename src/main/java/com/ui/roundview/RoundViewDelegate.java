package com.ui.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ui.R;

/**
 * Draws the background of the round views: a GradientDrawable with a fill colour (or a
 * start/end gradient), corner radii and a stroke, plus a pressed state when a press colour is set.
 * Values come from the RoundView attributes and can be changed later through the setters; every
 * setter redraws at once.
 * Units: corner radii are pixels; setStrokeWidth takes dp (XML dimensions are read as pixels).
 */
public class RoundViewDelegate {

    private final View view;
    private final Context context;

    private int backgroundColor;
    private int backgroundPressColor = Integer.MAX_VALUE;
    private int backgroundStartColor = Integer.MAX_VALUE;
    private int backgroundEndColor = Integer.MAX_VALUE;
    private float cornerRadius;
    private float cornerRadiusTL;
    private float cornerRadiusTR;
    private float cornerRadiusBL;
    private float cornerRadiusBR;
    private int strokeWidth;
    private int strokeColor;
    private int strokePressColor = Integer.MAX_VALUE;
    private int textPressColor = Integer.MAX_VALUE;
    private float strokeDashWidth;
    private float strokeDashGap;
    private boolean isRadiusHalfHeight;
    private boolean isWidthHeightEqual;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
            backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
            backgroundPressColor = ta.getColor(R.styleable.RoundView_rv_backgroundPressColor, Integer.MAX_VALUE);
            backgroundStartColor = ta.getColor(R.styleable.RoundView_rv_backgroundStartColor, Integer.MAX_VALUE);
            backgroundEndColor = ta.getColor(R.styleable.RoundView_rv_backgroundEndColor, Integer.MAX_VALUE);
            cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
            cornerRadiusTL = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_TL, 0);
            cornerRadiusTR = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_TR, 0);
            cornerRadiusBL = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_BL, 0);
            cornerRadiusBR = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_BR, 0);
            strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
            strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
            strokePressColor = ta.getColor(R.styleable.RoundView_rv_strokePressColor, Integer.MAX_VALUE);
            textPressColor = ta.getColor(R.styleable.RoundView_rv_textPressColor, Integer.MAX_VALUE);
            strokeDashWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeDashWidth, 0);
            strokeDashGap = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeDashGap, 0);
            isRadiusHalfHeight = ta.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
            isWidthHeightEqual = ta.getBoolean(R.styleable.RoundView_rv_isWidthHeightEqual, false);
            boolean styled = ta.getIndexCount() > 0;
            ta.recycle();
            // A view with none of the RoundView attributes keeps its own android:background until
            // a setter is called.
            if (styled) {
                setBgSelector();
            }
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // A plain colour replaces any gradient set before.
        this.backgroundStartColor = Integer.MAX_VALUE;
        this.backgroundEndColor = Integer.MAX_VALUE;
        setBgSelector();
    }

    /**
     * With an end colour as well, the background is a left-to-right gradient.
     */
    public void setBackgroundStartColor(int backgroundStartColor) {
        this.backgroundStartColor = backgroundStartColor;
        setBgSelector();
    }

    public void setBackgroundEndColor(int backgroundEndColor) {
        this.backgroundEndColor = backgroundEndColor;
        setBgSelector();
    }

    /**
     * All four corners, in pixels; the per-corner radii are cleared.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.cornerRadiusTL = 0;
        this.cornerRadiusTR = 0;
        this.cornerRadiusBL = 0;
        this.cornerRadiusBR = 0;
        setBgSelector();
    }

    public void setCornerRadius_BL(float cornerRadiusBL) {
        this.cornerRadiusBL = cornerRadiusBL;
        setBgSelector();
    }

    public void setCornerRadius_BR(float cornerRadiusBR) {
        this.cornerRadiusBR = cornerRadiusBR;
        setBgSelector();
    }

    /**
     * Stroke width in dp; 0 removes the stroke.
     */
    public void setStrokeWidth(float strokeWidthDp) {
        if (strokeWidthDp <= 0) {
            this.strokeWidth = 0;
        } else {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidthDp,
                    context.getResources().getDisplayMetrics());
            this.strokeWidth = Math.max(1, Math.round(px));
        }
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return isWidthHeightEqual;
    }

    /**
     * Rebuilds the background (and, for a TextView with a text press colour, its text colours).
     */
    public void setBgSelector() {
        boolean hasPress = backgroundPressColor != Integer.MAX_VALUE || strokePressColor != Integer.MAX_VALUE;
        Drawable normal = build(false);
        if (hasPress) {
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, build(true));
            bg.addState(new int[]{}, normal);
            view.setBackground(bg);
        } else {
            view.setBackground(normal);
        }
        if (view instanceof TextView && textPressColor != Integer.MAX_VALUE) {
            TextView textView = (TextView) view;
            int textColor = textView.getTextColors().getDefaultColor();
            textView.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{textPressColor, textColor}));
        }
    }

    private Drawable build(boolean pressed) {
        GradientDrawable drawable = new GradientDrawable();
        if ((!pressed || backgroundPressColor == Integer.MAX_VALUE)
                && backgroundStartColor != Integer.MAX_VALUE && backgroundEndColor != Integer.MAX_VALUE) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(new int[]{backgroundStartColor, backgroundEndColor});
        } else {
            drawable.setColor(pressed && backgroundPressColor != Integer.MAX_VALUE ? backgroundPressColor : backgroundColor);
        }

        if (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBR > 0 || cornerRadiusBL > 0) {
            drawable.setCornerRadii(new float[]{
                    cornerRadiusTL, cornerRadiusTL,
                    cornerRadiusTR, cornerRadiusTR,
                    cornerRadiusBR, cornerRadiusBR,
                    cornerRadiusBL, cornerRadiusBL});
        } else {
            drawable.setCornerRadius(cornerRadius);
        }

        int color = pressed && strokePressColor != Integer.MAX_VALUE ? strokePressColor : strokeColor;
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, color, strokeDashWidth, strokeDashGap);
        }
        return drawable;
    }

    /**
     * Called from the views' onLayout: keeps a radius of half the height when asked to.
     */
    void onLayout(boolean changed, int height) {
        if (isRadiusHalfHeight && changed) {
            cornerRadius = height / 2f;
            setBgSelector();
        }
    }

    /**
     * Called from the views' onMeasure: the larger side when width and height are to be equal.
     */
    int squareSpec(int measuredWidth, int measuredHeight) {
        int max = Math.max(measuredWidth, measuredHeight);
        return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
    }
}
