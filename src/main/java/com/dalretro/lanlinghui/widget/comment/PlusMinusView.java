/*
 * A horizontal quantity stepper built in code: a minus button, a stretching number label and a
 * plus button, separated by two 1dp dividers. A tap on either button changes the shared value
 * field, updates the label and the minus color, then reports the old and new value to an optional
 * listener. The value starts at 1 and a tap never takes it below 1; reset() returns it to 1
 * without calling the listener.
 */
package com.dalretro.lanlinghui.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalretro.lanlinghui.R;
import com.ui.ClickLimit;

/**
 * 数量增减View
 */
public class PlusMinusView extends LinearLayout implements View.OnClickListener {

    //view组件
    private TextView tvMinus;
    private TextView tvText;
    private TextView tvPlus;
    //数据
    private int value = 1;

    //监听器
    private ValueChangeListener valueChangeListener;

    public PlusMinusView(Context context) {
        super(context);
        init();
    }

    public PlusMinusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Adds the children in the order minus, divider, label, divider, plus; the label has width 0
     * and weight 1, so it takes whatever width the two 32dp buttons and two dividers leave.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_browser_border));
        tvMinus = new TextView(getContext());
        // onClick uses this tag to tell this button apart from the plus button.
        tvMinus.setTag("MINUS");
        LayoutParams layoutParams = new LayoutParams(ConvertUtils.dp2px(32), LayoutParams.MATCH_PARENT);
        tvMinus.setLayoutParams(layoutParams);
        tvMinus.setText("-");
        tvMinus.setTextScaleX(2);
        tvMinus.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_CA));
        tvMinus.setGravity(Gravity.CENTER);
        addView(tvMinus);
        View divider = new View(getContext());
        divider.setLayoutParams(new LayoutParams(ConvertUtils.dp2px(1), LayoutParams.MATCH_PARENT));
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_F2));
        addView(divider);
        tvText = new TextView(getContext());
        LayoutParams layoutParams1 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        tvText.setLayoutParams(layoutParams1);
        // Matches the starting value of 1; the minus button starts in the same color that reset()
        // and the lower bound use.
        tvText.setText("1");
        tvText.setGravity(Gravity.CENTER);
        tvText.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_33));
        addView(tvText);
        View divider1 = new View(getContext());
        divider1.setLayoutParams(new LayoutParams(ConvertUtils.dp2px(1), LayoutParams.MATCH_PARENT));
        divider1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_F2));
        addView(divider1);
        tvPlus = new TextView(getContext());
        tvPlus.setTag("PLUS");
        LayoutParams layoutParams2 = new LayoutParams(ConvertUtils.dp2px(32), LayoutParams.MATCH_PARENT);
        tvPlus.setLayoutParams(layoutParams2);
        tvPlus.setText("+");
        tvPlus.setGravity(Gravity.CENTER);
        tvPlus.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_33));
        addView(tvPlus);

        tvMinus.setOnClickListener(this);
        tvPlus.setOnClickListener(this);
    }

    @Override
    @ClickLimit
    public void onClick(View v) {
        // Only the minus and plus views have this listener, and both carry a String tag, so the
        // cast and the switch only ever see MINUS or PLUS.
        String tag = (String) v.getTag();
        switch (tag) {
            case "MINUS":
                // At 1 a minus tap is ignored, with no change and no callback.
                if (value <= 1) {
                    return;
                }
                value--;
                tvText.setText("" + value);
                // On reaching 1, for example going from 2 to 1, the minus button returns to its
                // starting color.
                if (value <= 1) {
                    tvMinus.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_CA));
                }
                if (valueChangeListener != null) {
                    // value has already been decremented, so value + 1 is the old count; from 3
                    // this reports (false, 3, 2).
                    valueChangeListener.OnValueChanged(false, value + 1, value);
                }
                break;
            case "PLUS":
                value++;
                tvText.setText("" + value);
                // Any value above 1 can be decreased again, so minus gets the normal text color.
                tvMinus.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_33));
                if (valueChangeListener != null) {
                    valueChangeListener.OnValueChanged(true, value - 1, value);
                }
                break;
        }
    }

    /**
     * 获取数量
     */
    public int getValue() {
        return value;
    }

    /**
     * 重置数量
     */
    public void reset() {
        // The listener is not called here, so callers that track changes must handle a reset
        // themselves.
        value = 1;
        tvMinus.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_CA));
        tvText.setText("1");
    }

    /**
     * 设置变化监听
     */
    public void setValueChangeListener(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    public interface ValueChangeListener {
        /**
         * 数值变化回调
         *
         * @param isAdd 是否是增加
         * @param from  原始值
         * @param to    结果值
         */
        void OnValueChanged(boolean isAdd, int from, int to);
    }
}
