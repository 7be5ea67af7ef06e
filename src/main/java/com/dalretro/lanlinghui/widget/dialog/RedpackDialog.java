/*
 * Shows a centered popup with one amount text and one button that dismisses it.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

public class RedpackDialog extends CenterPopupView {

    /**
     * Text shown exactly as the caller passed it; it is applied once in onCreate.
     */
    private final String amount;
    private TextView tvAmount;
    private TextView tvEnter;

    public RedpackDialog(Context context, String amount) {
        super(context);
        this.amount = amount;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvAmount = findViewById(R.id.tvAmount);
        tvEnter = findViewById(R.id.tv_enter);
        tvEnter.setOnClickListener(v -> {
            dismiss();
        });
        // No formatting happens here, so the caller supplies the final display string.
        tvAmount.setText(amount);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_redpack;
    }
}
