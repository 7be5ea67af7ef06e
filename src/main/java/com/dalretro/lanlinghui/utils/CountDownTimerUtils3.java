/*
 * Runs a countdown on a TextView. Each tick makes it unclickable and shows the whole seconds left
 * followed by "s". onFinish shows the recapture string and makes it clickable again. The colour is
 * the same during and after the count.
 */
package com.dalretro.lanlinghui.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;

/**
 * 获取验证码的倒数
 * <p>
 */
public class CountDownTimerUtils3 extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils3(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Division by 1000 truncates, so 59500 ms remaining is shown as 59s.
        mTextView.setText(millisUntilFinished / 1000 + "s");  //设置倒计时时间
        mTextView.setTextColor(Color.parseColor("#4F7FF7"));

        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText(R.string.recapture);
        /*重新获得验证码*/
        mTextView.setClickable(true);
        //设置可点击
        mTextView.setTextColor(Color.parseColor("#4F7FF7"));
    }
}
