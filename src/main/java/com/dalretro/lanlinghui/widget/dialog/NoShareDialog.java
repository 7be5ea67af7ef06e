/*
 * Shows a centered notice popup that closes itself. Each call of show posts its own delayed
 * dismiss before showing.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.os.Handler;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

public class NoShareDialog extends CenterPopupView {
    /**
     * It is created without a looper argument, so it posts to the looper of the thread that
     * constructs the dialog.
     */
    private final Handler handler = new Handler();

    public NoShareDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_not_allowed_to_share;
    }

    @Override
    public BasePopupView show() {
        // Closes itself one second after being shown
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);
        return super.show();
    }
}
