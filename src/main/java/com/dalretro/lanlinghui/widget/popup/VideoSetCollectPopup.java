/*
 * A PopupWindow whose content is a single TextView built in code, rounded, dark and
 * semi-transparent, with the collect-success text. show places it 4 dp under an anchor and does
 * nothing if it is already up or the anchor is not attached to a window. Touches outside it can
 * reach the popup so it can close.
 */
package com.dalretro.lanlinghui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;

/**
 * Small bubble under the "collect" button saying the video set was collected.
 */
public class VideoSetCollectPopup extends PopupWindow {

    public VideoSetCollectPopup(Context context) {
        super(context);
        TextView tip = new TextView(context);
        // Padding is 12 dp left and right and 6 dp above and below, converted to pixels for this
        // screen.
        int h = dp(context, 12);
        int v = dp(context, 6);
        tip.setPadding(h, v, h, v);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        GradientDrawable bg = new GradientDrawable();
        // A translucent black fill with 6 dp rounded corners behind the white text.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(context, 6));
        tip.setBackground(bg);
        tip.setText(R.string.collect_success);
        setContentView(tip);
        // Wrap-content in both directions sizes the window to the text plus its padding.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background, so only the rounded bubble is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Shows the bubble below the anchor view.
     */
    public void show(View anchor) {
        // An anchor without a window token is not attached to a window yet, so there is nothing to
        // place the popup against.
        if (isShowing() || anchor.getWindowToken() == null) {
            return;
        }
        // No horizontal shift, and a 4 dp gap below the anchor.
        showAsDropDown(anchor, 0, dp(anchor.getContext(), 4));
    }

    /**
     * Turns a dp value into whole pixels, with the fraction truncated.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
