/*
 * Centred popup showing the coin count in a formatted string; its confirm button closes the popup
 * and then calls the listener.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Tells the user the watching task is done and how many coins it gave; closing it calls the
 * listener.
 */
public class RewardDialog extends CenterPopupView {

    private final int coins;
    private final OnCloseListener listener;

    public RewardDialog(Context context, int coins, OnCloseListener listener) {
        super(context);
        this.coins = coins;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_reward;
    }

    @Override
    protected void init() {
        // The coin text is filled in after the base init, through the string format with coins as
        // its argument.
        super.init();
        ((TextView) findViewById(R.id.tv_coin)).setText(getContext().getString(R.string.reward_coins, coins));
        // Dismisses first, so the popup is already closing when onClose runs.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    public interface OnCloseListener {
        void onClose();
    }
}
