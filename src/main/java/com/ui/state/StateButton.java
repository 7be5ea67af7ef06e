/*
 * Builds a button background from three GradientDrawables and a matching text ColorStateList,
 * keyed on the same three state sets and filled from the StateButton attributes in the
 * constructor. Each pressed or disabled value falls back to the normal one when its attribute is
 * absent, so a layout can set only the normal colours and stroke. The corner radius is set once
 * from the attributes and, when round is set, is replaced with half the height whenever layout
 * changes the size.
 */
package com.ui.state;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ui.R;

/**
 * Button whose background and text colour follow its state: normal, pressed and disabled
 * ("unable"), each with its own fill, stroke and text colour from the StateButton attributes.
 * Corners use radius, or half the height when round is set.
 */
public class StateButton extends AppCompatButton {

    /**
     * State sets are matched in the order they are added, and the first match wins. PRESSED needs
     * state_enabled too, so a pressed disabled button falls through to UNABLE, which matches any
     * state set lacking state_enabled. NORMAL is empty, matches everything, and so must stay last.
     */
    private static final int[] PRESSED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static final int[] UNABLE = {-android.R.attr.state_enabled};
    private static final int[] NORMAL = {};

    private final GradientDrawable normalBackground = new GradientDrawable();
    private final GradientDrawable pressedBackground = new GradientDrawable();
    private final GradientDrawable unableBackground = new GradientDrawable();
    private boolean round;
    private float radius;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateButton);
        // Read after super has applied the style and attrs, so the normal text colour defaults to
        // the colour they gave; pressed and unable then default to the normal one.
        int textColor = getCurrentTextColor();
        int normalTextColor = a.getColor(R.styleable.StateButton_normalTextColor, textColor);
        int pressedTextColor = a.getColor(R.styleable.StateButton_pressedTextColor, normalTextColor);
        int unableTextColor = a.getColor(R.styleable.StateButton_unableTextColor, normalTextColor);
        setTextColor(new ColorStateList(new int[][]{PRESSED, UNABLE, NORMAL},
                new int[]{pressedTextColor, unableTextColor, normalTextColor}));

        int normalColor = a.getColor(R.styleable.StateButton_normalBackgroundColor, Color.TRANSPARENT);
        normalBackground.setColor(normalColor);
        pressedBackground.setColor(a.getColor(R.styleable.StateButton_pressedBackgroundColor, normalColor));
        unableBackground.setColor(a.getColor(R.styleable.StateButton_unableBackgroundColor, normalColor));

        // A width of 0 draws no stroke. Pressed and unable inherit the normal width and colour
        // unless their own attributes are set.
        int normalStrokeWidth = a.getDimensionPixelSize(R.styleable.StateButton_normalStrokeWidth, 0);
        int normalStrokeColor = a.getColor(R.styleable.StateButton_normalStrokeColor, Color.TRANSPARENT);
        normalBackground.setStroke(normalStrokeWidth, normalStrokeColor);
        pressedBackground.setStroke(
                a.getDimensionPixelSize(R.styleable.StateButton_pressedStrokeWidth, normalStrokeWidth),
                a.getColor(R.styleable.StateButton_pressedStrokeColor, normalStrokeColor));
        unableBackground.setStroke(
                a.getDimensionPixelSize(R.styleable.StateButton_unableStrokeWidth, normalStrokeWidth),
                a.getColor(R.styleable.StateButton_unableStrokeColor, normalStrokeColor));

        radius = a.getDimensionPixelSize(R.styleable.StateButton_radius, 0);
        round = a.getBoolean(R.styleable.StateButton_round, false);
        // Recycled before applyRadius runs; nothing may be read from a after this line.
        a.recycle();
        applyRadius(radius);

        // Uses the same order as the text colours (see PRESSED). Adding NORMAL earlier would hide
        // the other two states.
        StateListDrawable background = new StateListDrawable();
        background.addState(PRESSED, pressedBackground);
        background.addState(UNABLE, unableBackground);
        background.addState(NORMAL, normalBackground);
        setBackground(background);
    }

    /**
     * All three drawables get the same radius, so the outline does not change shape when the state
     * switches.
     */
    private void applyRadius(float r) {
        normalBackground.setCornerRadius(r);
        pressedBackground.setCornerRadius(r);
        unableBackground.setCornerRadius(r);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed layout recomputes the radius. For example, a round button 48 px tall gets
        // radius 24 on all three drawables, overriding the radius attribute.
        if (round && changed) {
            applyRadius(getHeight() / 2f);
        }
    }
}
