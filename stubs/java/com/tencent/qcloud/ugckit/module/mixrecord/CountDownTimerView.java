// Stand-in for UGCKit's CountDownTimerView (com.tencent.qcloud.ugckit.module.mixrecord), written from the
// app's calls (setCountDownTextColor, countDownAnimation, setOnCountDownListener): shows a big number
// counting down, one a second, then reports completion. Built in code.
package com.tencent.qcloud.ugckit.module.mixrecord;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class CountDownTimerView extends FrameLayout implements ICountDownTimerView {
    private final TextView numberView;
    private ICountDownListener listener;
    private int remaining;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                setVisibility(GONE);
                if (listener != null) {
                    listener.onCountDownComplete();
                }
                return;
            }
            numberView.setText(String.valueOf(remaining));
            numberView.setScaleX(1.6f);
            numberView.setScaleY(1.6f);
            numberView.setAlpha(1f);
            numberView.animate().scaleX(1f).scaleY(1f).alpha(0.3f).setDuration(900).start();
            remaining--;
            postDelayed(this, 1000);
        }
    };

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        numberView = new TextView(context);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 80);
        numberView.setTextColor(Color.WHITE);
        numberView.setGravity(Gravity.CENTER);
        addView(numberView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    @Override
    public void setOnCountDownListener(ICountDownListener listener) {
        this.listener = listener;
    }

    @Override
    public void countDownAnimation(int seconds) {
        removeCallbacks(tick);
        remaining = seconds;
        setVisibility(VISIBLE);
        post(tick);
    }

    @Override
    public void setCountDownTextColor(int colorRes) {
        numberView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
