package com.dalretro.lanlinghui.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;

/**
 * Drives a "get verification code" TextView. It stays unclickable with the seconds left, then
 * becomes clickable again when the countdown finishes.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;
    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);  //参数依次是总时长,间隔时间(单位都是毫秒)
        mTextView = textView;
    }
    @Override
    public void onTick(long millisUntilFinished) {

        mTextView.setClickable(false); //设置不能点击
        // Integer division truncates, so 59 999 ms shows as 59.
        mTextView.setText(millisUntilFinished / 1000 +MyApp.getInstance().getString(R.string.seconds_later));//设置倒计时时间
        mTextView.setTextColor(Color.parseColor("#D9D9D9"));

        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {

        // Restores the original label, click handling and colour once the countdown ends.
        mTextView.setText(MyApp.getInstance().getString(R.string.get_verification_code));
        mTextView.setClickable(true);//设置可点击
        mTextView.setTextColor(Color.parseColor("#FF356BFD"));
    }

}
