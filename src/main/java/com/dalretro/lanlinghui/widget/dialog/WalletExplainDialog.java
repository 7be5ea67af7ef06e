/*
 * Centre popup that shows a wallet balance explanation, supplied by the caller, in the tvDesc view
 * of its layout.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

/**
 * 钱包余额说明弹窗
 */
public class WalletExplainDialog extends CenterPopupView {

    private TextView tvDesc;
    private String desc = "";


    public WalletExplainDialog(@NonNull Context context, String desc) {
        super(context);
        this.desc = desc;
    }

    @Override
    protected void init() {
        super.init();
        tvDesc = findViewById(R.id.tvDesc);

        // A null or empty desc leaves tvDesc with whatever text the layout gives it.
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
        }

    }

    /**
     * Delegates straight to the base popup's show.
     */
    @Override
    public BasePopupView show() {
        return super.show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_wallet_explain;
    }
}
