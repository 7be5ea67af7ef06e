package com.dalretro.lanlinghui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that tells its listener when the text runs over its maximum number of lines
 * (android:maxLines), checked after each change once the text has been laid out.
 */
public class OverLineEditView extends AppCompatEditText {

    private OnOverLineChangerListener listener;

    private final Runnable checkLines = new Runnable() {
        @Override
        public void run() {
            if (listener != null && getLayout() != null) {
                int max = getMaxLines();
                if (max > 0 && max != Integer.MAX_VALUE && getLayout().getLineCount() > max) {
                    listener.onOverLine(true);
                }
            }
        }
    };

    public OverLineEditView(Context context) {
        super(context);
    }

    public OverLineEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOverLineChangerListener(OnOverLineChangerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        removeCallbacks(checkLines);
        post(checkLines);
    }

    public interface OnOverLineChangerListener {
        void onOverLine(boolean over);
    }
}
