// Stand-in for UGCKit's ICountDownTimerView (com.tencent.qcloud.ugckit.module.mixrecord), written from the
// app's calls: a count-down shown before recording starts.
package com.tencent.qcloud.ugckit.module.mixrecord;

public interface ICountDownTimerView {

    void setOnCountDownListener(ICountDownListener listener);

    /** Counts down from seconds to 1, one number a second, then tells the listener. */
    void countDownAnimation(int seconds);

    void setCountDownTextColor(int colorRes);

    interface ICountDownListener {
        void onCountDownComplete();
    }
}
