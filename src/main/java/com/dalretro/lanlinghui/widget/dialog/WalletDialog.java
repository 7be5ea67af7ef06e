/*
 * Shows the wallet share popup in the centre of the screen and closes it on its own one second
 * after each call to show.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

public class WalletDialog extends CenterPopupView {

    private final Handler handler = new Handler();

    public WalletDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public BasePopupView show() {

        // The handler runs on the thread that created the dialog, and each call to show schedules
        // its own dismissal 1000 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);

        return super.show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_wallet_share;
    }
}
