/*
 * Shows a remaining time as hours, minutes and seconds, starting from a count of seconds. start
 * shows the value, then a background Timer runs one task every second; the task decrements mTime,
 * or calls the listener once it is zero, and sends a message so the handler redraws on the thread
 * that created the view. onDetach stops the timer and drops pending messages.
 */
package com.dalretro.lanlinghui.widget.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.dalretro.lanlinghui.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownView extends FrameLayout {

    /**
     * Created with no looper argument, so it is bound to the thread that builds the view; showTime
     * therefore runs there, not on the Timer thread.
     */
    Handler handler =  new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showTime();
        }
    };

    TextView tvHour , tvMinute ,tvSecond;
    private Timer mTimer;
    private TimerTask mTask;
    private long mTime;
    private pointListener mListener;

    public CountdownView(Context context) {
        super(context);
        init(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.count_down_view,this,true);
        tvHour = view.findViewById(R.id.tvHour);
        tvMinute = view.findViewById(R.id.tvMinute);
        tvSecond = view.findViewById(R.id.tvSecond);
        mTimer = new Timer();
        // This single task runs on the Timer thread. A TimerTask can only be scheduled once, so
        // start works once per view.
        mTask = new TimerTask() {
                @Override
                public void run() {
                    // 每秒减一，到零时通知
                    if (mTime > 0) {
                        // After mTime reaches zero, each later tick calls the listener again until
                        // the timer is cancelled.
                        mTime--;
                    }else {
                        if (mListener != null){
                            mListener.onPointListener();
                        }
                    }
                    handler.sendEmptyMessage(0);
                }
        };
    }

    public void start(long time) {
        // A non-positive time reports the end at once and schedules nothing.
        if(time <= 0){
            LogUtils.e("倒计时到了");
            if (mListener != null){
                mListener.onPointListener();
            }
            return;
        }
        mTime = time;
        showTime();
        // The first decrement comes one second after start, so the initial value is shown for a
        // full second.
        mTimer.schedule(mTask, 1000, 1000);
    }



    public void onDetach(){
        // After this both fields are null, so start must not be called again.
        mTimer.cancel();
        mTask.cancel();
        mTimer = null;
        mTask = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void showTime(){
        // Each part is zero padded to two digits: 3725 seconds shows as 01:02:05. Hours are not
        // wrapped at 24.
        String hh = mTime / 60 / 60 > 9 ? mTime / 60 / 60 + "" : "0" + (mTime / 60 / 60);
        String mm = (mTime / 60) % 60 > 9 ? (mTime / 60) % 60 + "" : "0" + (mTime / 60) % 60;
        String ss = mTime % 60 > 9 ? mTime % 60 + "" : "0" + mTime % 60;
        tvHour.setText(hh);
        tvMinute.setText(mm);
        tvSecond.setText(ss);
    }

    public void setText(String s){
        // Expects "hh:mm:ss"; a string with fewer than three colon-separated parts throws an array
        // index exception.
        String[] str = s.split(":");
        tvHour.setText(str[0]);
        tvMinute.setText(str[1]);
        tvSecond.setText(str[2]);
    }

    public interface pointListener{
        void onPointListener();
    }
}
