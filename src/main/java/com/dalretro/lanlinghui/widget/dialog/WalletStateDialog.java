/*
 * Bottom popup offering four state choices: tapping one reports its number, from 1 to 4, to the
 * OnSingleListener and closes the popup, while cancel closes it without a callback.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;

public class WalletStateDialog extends BottomPopupView {

    private String text;
    public OnSingleListener onSingleListener;


    /**
     * Every option handler calls this listener without a null check, so it must be non-null
     * whenever an option is tapped.
     */
    public WalletStateDialog(@NonNull Context context, OnSingleListener onSingleListener) {
        super(context);
        this.onSingleListener = onSingleListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.tvCancel).setOnClickListener(view -> dismiss());

        // tvOne sends 1 through tvFour sends 4, and in each handler the callback runs before
        // dismiss.
        findViewById(R.id.tvOne).setOnClickListener(view -> {
            onSingleListener.onSelectText(1);
            dismiss();
        });
        findViewById(R.id.tvTwo).setOnClickListener(view -> {
            onSingleListener.onSelectText(2);
            dismiss();
        });
        findViewById(R.id.tvThree).setOnClickListener(view -> {
            onSingleListener.onSelectText(3);
            dismiss();
        });
        findViewById(R.id.tvFour).setOnClickListener(view -> {
            onSingleListener.onSelectText(4);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_state;
    }

    public interface OnSingleListener {
        void onSelectText(int state);
    }
}
