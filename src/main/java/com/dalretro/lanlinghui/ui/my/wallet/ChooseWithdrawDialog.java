/*
 * A bottom popup offering three choices: exchange, withdrawal and cancel. Exchange and withdrawal
 * call the optional listener and then dismiss the popup, while cancel only dismisses it. The
 * listener is read at click time, so it may be set any time before the user taps.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;

public class ChooseWithdrawDialog extends BottomPopupView {
    private OnChooseWithdrawListener onChooseWithdrawListener;
    public ChooseWithdrawDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The buttons are looked up in onCreate because the layout from getImplLayoutId has been
        // inflated by then.
        findViewById(R.id.exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap simply closes the popup.
                if(onChooseWithdrawListener != null){
                    onChooseWithdrawListener.onExchange();
                }
                dismiss();
            }
        });

        findViewById(R.id.withdrawal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChooseWithdrawListener != null){
                    onChooseWithdrawListener.withdrawal();
                }
                dismiss();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnChooseWithdrawListener(OnChooseWithdrawListener listener){
        this.onChooseWithdrawListener = listener;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.wallet_choose_withdraw_dialog;
    }

    /**
     * Callbacks for the two actions. Each one runs just before the popup dismisses itself.
     */
    public interface OnChooseWithdrawListener{
        void onExchange();

        void withdrawal();
    }
}
