/*
 * Bottom sheet with two buttons, each reporting a fixed status string to the OnHelpListener.
 * Neither click handler dismisses the popup, and with no listener set, taps do nothing.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;

public class FeedbackHelpDetailsDialog extends BottomPopupView {

    private OnHelpListener mListener;

    public FeedbackHelpDetailsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.help_yes).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Receivers must match the literal strings "SOLVED" and "NOT_SOLVE" exactly.
                    mListener.onHelp("SOLVED");
                }
            }
        });

        findViewById(R.id.help_no).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onHelp("NOT_SOLVE");
                }
            }
        });
    }

    public void setOnHelpListener(OnHelpListener listener) {
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_feedback_help_details;
    }

    /**
     * Receives the status string of the button the user tapped.
     */
    public interface OnHelpListener{
        void onHelp(String helpStatus);
    }
}
