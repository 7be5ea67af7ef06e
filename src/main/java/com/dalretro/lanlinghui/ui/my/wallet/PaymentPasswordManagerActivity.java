/*
 * Offers two payment-password actions: edit opens ReSetPaymentPasswordActivity, and forget opens
 * VerifyPaymentPasswordActivity with the argument 2.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

public class PaymentPasswordManagerActivity extends BaseActivity {

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_forget)
    TextView tvForget;

    /**
     * Nothing is loaded here; the screen only reacts to its two clicks.
     */
    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_payment_password_manager;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PaymentPasswordManagerActivity.class));
    }

    @OnClick({R.id.tv_edit, R.id.tv_forget})
    public void onClick(View view) {
        // Branches on the clicked view's id; each branch starts a new screen on top of this one,
        // so pressing back returns here.
        switch (view.getId()) {
            case R.id.tv_edit://编辑
                ReSetPaymentPasswordActivity.start(this);
                break;
            case R.id.tv_forget://忘记
                VerifyPaymentPasswordActivity.start(this, 2);
                break;
        }
    }
}
