/*
 * A centered confirmation popup with cancel and confirm buttons. Each button passes the clicked
 * view to the listener, and neither one closes the popup, so dismissing it is up to the listener.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

public class CancelUploadDialog extends CenterPopupView {
    private TextView tvContent, tvCancel, tvDefine;
    private OnChooseDialogListener mListener;

    public CancelUploadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = findViewById(R.id.tvContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvDefine = findViewById(R.id.tvDefine);
        // With no listener set, tapping either button does nothing at all, because there is no
        // dismiss call here.
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCancel(view);
                }
            }
        });
        tvDefine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDefine(view);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_cancel_upload;
    }

    public void setOnChooseDialogListener(OnChooseDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * The two callbacks are named after the buttons: cancel triggers onCancel and confirm triggers
     * onDefine. Each receives the tapped view.
     */
    public interface OnChooseDialogListener {
        void onCancel(View view);

        void onDefine(View view);
    }


}
