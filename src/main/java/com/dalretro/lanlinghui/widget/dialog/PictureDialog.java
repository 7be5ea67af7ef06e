/*
 * Bottom sheet with four text buttons, each forwarding its tap to one method of
 * OnPictureClickDialogListener. The sheet does not close itself after take, album or see; cancel
 * closes it only when no listener is set.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;

import com.dalretro.lanlinghui.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Avatar sheet: take a photo, pick from the album, see the current picture, or cancel.
 */
public class PictureDialog extends BottomPopupView {

    /**
     * May stay null; each button then does nothing, apart from cancel, which dismisses.
     */
    private OnPictureClickDialogListener listener;

    public PictureDialog(Context context) {
        super(context);
    }

    public void setOnPictureClickDialogListener(OnPictureClickDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_picture;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.tv_take).setOnClickListener(v -> {
            if (listener != null) {
                listener.take();
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            if (listener != null) {
                listener.album();
            }
        });
        findViewById(R.id.tv_see).setOnClickListener(v -> {
            if (listener != null) {
                listener.see();
            }
        });
        // When a listener is set, cancel is passed to it and the sheet is left open, so the
        // listener has to dismiss it.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            } else {
                dismiss();
            }
        });
    }

    public interface OnPictureClickDialogListener {
        void take();

        void album();

        void see();

        void cancel();
    }
}
