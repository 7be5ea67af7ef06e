/*
 * Centered two-button dialog that shows a message with a cancel label and a confirm label, each
 * forwarding its click to OnChooseDialogListener. The texts are fixed in the constructor. The
 * optional button colors are stored by the setters and applied only in onCreate, so they must be
 * set before the popup is first created. Neither button dismisses the dialog, so the listener has
 * to close it.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

/**
 * 通知弹窗
 */
public class ChooseDialog extends CenterPopupView {

    private final String mContent;
    private final String mCancel;
    private final String mDefine;

    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvDefine;
    private OnChooseDialogListener mListener;
    /**
     * These hold color resource ids, not color values. 0 means unset and keeps the layout's color.
     */
    private int leftColor, rightColor;

    public ChooseDialog(Context context, String mContent, String mCancel, String mDefine) {
        super(context);
        this.mContent = mContent;
        this.mCancel = mCancel;
        this.mDefine = mDefine;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = findViewById(R.id.tvContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvDefine = findViewById(R.id.tvDefine);

        // The listener is read at click time, so setOnChooseDialogListener can be called before or
        // after showing.
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel(v);
                }
            }
        });
        tvDefine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDefine(v);
                }
            }
        });

        tvContent.setText(mContent);
        tvCancel.setText(mCancel);
        tvDefine.setText(mDefine);
        // The stored value is resolved as a resource id through ContextCompat.getColor.
        if (leftColor != 0) {
            tvCancel.setTextColor(ContextCompat.getColor(getContext(), leftColor));
        }

        if (rightColor != 0) {
            tvDefine.setTextColor(ContextCompat.getColor(getContext(), rightColor));
        }
    }

    /**
     * Takes a color resource id for the cancel label. It only has an effect if it is called before
     * onCreate runs.
     */
    public void setLeftBtnColor(int color) {
        this.leftColor = color;
    }

    public void setRightBtnColor(int color) {
        this.rightColor = color;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_choose;
    }

    public void setOnChooseDialogListener(OnChooseDialogListener onChooseDialogListener) {
        mListener = onChooseDialogListener;
    }

    public interface OnChooseDialogListener {
        void onCancel(View v);

        void onDefine(View v);
    }
}
