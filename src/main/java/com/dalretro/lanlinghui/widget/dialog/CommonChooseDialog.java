/*
 * A centered dialog with a title, a message, and cancel and confirm buttons whose labels fall back
 * to string resources when empty. Button taps are only forwarded to OnChooseDialogListener and the
 * dialog never dismisses itself, so the listener has to close it. Texts and the optional confirm
 * color are applied in onCreate, so setRightTextColor only has effect if called before that runs.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

/**
 * 通用对话框
 * 左侧取消，右侧确定
 */
public class CommonChooseDialog extends CenterPopupView {
    private final String mTitle;
    private final String mContent;
    private String mCancel;
    private String mDefine;
    private TextView tvTitle,tvContent,tvCancel,tvDefine;

    /**
     * 右侧字体颜色
     */
    private int rightTextColor = 0;

    public CommonChooseDialog(Context context, String title, String content, String cancel, String define) {
        super(context);
        mTitle = title;
        mContent = content;
        // An empty label leaves the field null, and onCreate then uses the default resource text.
        if (!TextUtils.isEmpty(cancel)) {
            mCancel = cancel;
        }

        if (!TextUtils.isEmpty(define)) {
            mDefine = define;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvDefine = findViewById(R.id.tvDefine);
        tvCancel.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    // No dismiss here; closing is left to the listener.
                    if (mListener != null)
                        mListener.onCancel(v);
                }
        });
        tvDefine.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onSure(v);
                }
        });
        tvTitle.setText(mTitle);
        tvContent.setText(mContent);
        tvCancel.setText(TextUtils.isEmpty(mCancel) ? getContext().getString(R.string.cancel) : mCancel);
        tvDefine.setText(TextUtils.isEmpty(mDefine) ? getContext().getString(R.string.str_sure) : mDefine);

        // 0 means unset and keeps the layout's color, so a color value of 0 (fully transparent)
        // cannot be chosen this way.
        if ( rightTextColor != 0 ) {
            tvDefine.setTextColor(rightTextColor);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public interface OnChooseDialogListener {
        void onCancel(View v);
        void onSure(View v);
    }
    /**
     * Read at tap time, so it can be set before or after the dialog is shown.
     */
    private OnChooseDialogListener mListener;
    public void setOnChooseDialogListener(OnChooseDialogListener mListener) {
        this.mListener = mListener;
    }
}
