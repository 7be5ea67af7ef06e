/*
 * Centred popup for entering an SMS code, with a close icon, a get-code button and a confirm
 * button, each forwarded to CallBackListener. The countdown timer is created with the popup but
 * only runs once startTimer is called. While it runs, the get-code button is grey, not clickable
 * and shows the seconds left; on finish it is restored. The views are looked up in init, so the
 * timer callbacks check them for null.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks for an SMS verification code: a field for the code, a "get code" button that counts down
 * 60 seconds once startTimer is called (after the code was sent), a confirm button and a close
 * icon. What the buttons do is up to the CallBackListener.
 */
public class VerificationCodeDialog extends CenterPopupView {

    /**
     * Sixty seconds, ticking once per second.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

    private TextView tvGetCode;
    private EditText etCode;
    private CallBackListener listener;

    private final CountDownTimer timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // tvGetCode is null until init has run, so a tick before then changes nothing.
            if (tvGetCode != null) {
                tvGetCode.setClickable(false);
                tvGetCode.setTextColor(Color.parseColor("#D9D9D9"));
                // millisUntilFinished is divided down to whole seconds; 59,999 ms shows as 59.
                tvGetCode.setText(millisUntilFinished / 1000 + getContext().getString(R.string.seconds_later));
            }
        }

        @Override
        public void onFinish() {
            // Restores the button to clickable with its original text and blue colour.
            if (tvGetCode != null) {
                tvGetCode.setClickable(true);
                tvGetCode.setTextColor(Color.parseColor("#FF356BFD"));
                tvGetCode.setText(R.string.get_verification_code);
            }
        }
    };

    public VerificationCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_verification_code;
    }

    @Override
    protected void init() {
        super.init();
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.close();
            }
        });
        // This tap only calls getCode; the countdown does not start until the owner calls
        // startTimer.
        tvGetCode.setOnClickListener(v -> {
            if (listener != null) {
                listener.getCode();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The code is trimmed, and an empty result is ignored without calling the listener.
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                return;
            }
            if (listener != null) {
                listener.onSure(code);
            }
        });
    }

    public void setCallBackListener(CallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the 60-second countdown on the "get code" button.
     */
    public void startTimer() {
        // Cancelling first restarts a running countdown from 60 seconds instead of stacking a
        // second one.
        timer.cancel();
        timer.start();
    }

    /**
     * Gives the owner the timer, for example to cancel it when the popup goes away.
     */
    public CountDownTimer getTimer() {
        return timer;
    }

    public interface CallBackListener {
        void close();

        void onSure(String code);

        void getCode();
    }
}
