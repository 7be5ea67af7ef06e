/*
 * A segmented horizontal selector that shows one equal-width TextView per string and highlights
 * the selected one with its own text color and background. Each change to the items, styling or
 * selection rebuilds all children through refreshView. A tap reads the child's index from its tag,
 * stores it, rebuilds, and then notifies the listener. Nothing is drawn until setItems supplies a
 * non-null array, and all color and background fields hold resource ids.
 */
package com.dalretro.shortvideo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalretro.shortvideo.R;

public class HorizontalChooseView extends LinearLayout {
    private String[] items;
    /**
     * Public, so callers can also assign it directly instead of using setOnItemClickListener.
     */
    public OnItemClickListener onItemClickListener;
    private int textColor = R.color.color_70_fff;
    /**
     * Passed to TextView.setTextSize, which treats the value as sp.
     */
    private int textSize = 13;
    private int selectTextColor = R.color.color00;
    private int selectBackground = R.drawable.sv_bg_rectangle_corner_selected;
    private int background = R.drawable.sv_bg_rectangle_corner;
    /**
     * Not checked against the item count; a value outside 0..length-1 leaves every item
     * unhighlighted.
     */
    private int selectPosition = 0;

    public HorizontalChooseView(Context context) {
        super(context);
        init();
    }

    public HorizontalChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setBackground(getDrawable(background));
        setFocusable(true);
        setFocusableInTouchMode(true);
        // In the constructors items is still null, so this returns without adding children.
        refreshView();
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus){
                // Focus changes are only logged and do not affect selection.
                Log.e("HorizontalChooseView", "Forcus change:"+hasFocus);
            }
        });
    }


    public void setItems(String[] items) {
        this.items = items;
        refreshView();
    }

    private void refreshView() {
        if (items == null) {
            return;
        }
        // Rebuilding from scratch discards old click listeners and styling, so each field change
        // shows up on every child.
        this.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            String str = items[i];
            TextView textView = new TextView(getContext());
            textView.setText(str);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(textSize);
            if (selectPosition != i) {
                textView.setTextColor(getColor(textColor));
                textView.setBackground(null);
            } else {
                textView.setTextColor(getColor(selectTextColor));
                textView.setBackground(getDrawable(selectBackground));
            }
            // Zero width with weight 1 splits the width evenly; for example, three items each get
            // a third.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            textView.setLayoutParams(layoutParams);
            // The tag carries the index read back on click, so the listener never depends on the
            // loop variable.
            textView.setTag(i);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rebuild runs before the callback, so getPosition and the highlight
                    // already show the new choice when the listener is called.
                    selectPosition = (int) v.getTag();
                    refreshView();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(selectPosition);
                    }
                }
            });
            this.addView(textView);
        }
    }

    private int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    private Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        refreshView();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        refreshView();
    }


    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        refreshView();
    }

    public void setSelectBackground(int selectBackground) {
        this.selectBackground = selectBackground;
        refreshView();
    }

    /**
     * Takes a drawable resource id and sets it as this layout's own background; the selected
     * item's background is set separately.
     */
    public void setBackground(int background) {
        this.background = background;
        setBackground(getDrawable(background));
        refreshView();
    }

    /**
     * Changes the highlight only; the click listener is not called.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        refreshView();
    }

    public int getPosition() {
        return selectPosition;
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 点击回调
     */
    public interface OnItemClickListener {
        /**
         * Gets the index of the tapped item into the array given to setItems.
         */
        void onItemClick(int position);
    }


}
