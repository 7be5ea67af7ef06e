package com.dalretro.txlive.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalretro.txlive.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The centred dialog shown when the anchor closes the live room: "leave for now" (cancel) or
 * "end the live" (confirm). The buttons only report the choice; the listener dismisses.
 */
public class CommonDialog extends CenterPopupView implements View.OnClickListener {

    private OnClickListener onClickListener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_close_live;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tvLiveDialogContent);
        TextView tvCancel = findViewById(R.id.tvLiveDialogCancel);
        TextView tvConfirm = findViewById(R.id.tvLiveDialogConfirm);
        tvContent.setText(R.string.live_close_dialog_content);
        tvCancel.setText(R.string.live_close_dialog_leave);
        tvConfirm.setText(R.string.live_close_dialog_end);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onClickListener == null) {
            return;
        }
        if (v.getId() == R.id.tvLiveDialogCancel) {
            onClickListener.onCancel();
        } else if (v.getId() == R.id.tvLiveDialogConfirm) {
            onClickListener.onConfirm();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        /** Leave the room for now (the live goes on). */
        void onCancel();

        /** End the live. */
        void onConfirm();
    }
}
