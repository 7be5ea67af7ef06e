/*
 * Runs a countdown on a verification-code TextView. Each tick makes it unclickable and shows the
 * whole seconds left with a localized suffix in grey. On finish it shows the get-code string
 * again, becomes clickable and turns blue. The caller supplies the total and the interval in
 * milliseconds and starts the timer.
 */
package com.dalretro.lanlinghui.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;

/**
 * 获取验证码的倒数
 * <p>
 */
public class CountDownTimerUtils2 extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils2(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division truncates, so 4999 ms remaining is shown as 4.
        mTextView.setText(millisUntilFinished / 1000 + MyApp.getInstance().getString(R.string.seconds_later));  //设置倒计时时间
        mTextView.setTextColor(Color.parseColor("#D9D9D9"));

        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText(MyApp.getInstance().getString(R.string.get_verification_number));
        /*重新获得验证码*/
        mTextView.setClickable(true);
        //设置可点击
        mTextView.setTextColor(Color.parseColor("#FF356BFD"));
    }
}
