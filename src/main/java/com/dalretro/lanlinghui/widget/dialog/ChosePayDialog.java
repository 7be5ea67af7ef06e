/*
 * Bottom sheet that lets the user pick one of two payment ways and confirm with a button that
 * shows the amount. Tapping a row marks its icon selected, clears the other icon and stores "WX"
 * or "ALI" in way. The commit button passes that code to OnPayChoseListener and dismisses. While
 * nothing is chosen it shows a toast and stays open.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.ui.ToastUtil;

/**
 * 支付方式选择
 */
public class ChosePayDialog extends BottomPopupView {

    private final Context context;
    private final String money;
    /**
     * Stays empty until a row is tapped. The commit button checks for this empty value to block
     * payment.
     */
    private String way = "";
    public OnPayChoseListener onPayChoseListener;

    public ChosePayDialog(Context context, String money, OnPayChoseListener onPayChoseListener) {
        super(context);
        this.context = context;
        this.money = money;
        this.onPayChoseListener = onPayChoseListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView wxIcon = findViewById(R.id.ivWx);
        ImageView zfbIcon = findViewById(R.id.ivZfb);
        TextView tvCommit = findViewById(R.id.tvCommit);
        // money is shown exactly as passed, after a ¥ sign. For example, "9.90" gives the pay-now
        // text followed by " ¥9.90".
        tvCommit.setText(MyApp.getInstance().getString(R.string.pay_immediately) + " ¥" + money);

        findViewById(R.id.llWx).setOnClickListener(v -> {
            wxIcon.setSelected(true);
            zfbIcon.setSelected(false);
            way = "WX";
        });

        findViewById(R.id.llZfb).setOnClickListener(v -> {
            wxIcon.setSelected(false);
            zfbIcon.setSelected(true);
            way = "ALI";
        });

        findViewById(R.id.tvCommit).setOnClickListener(v -> {
            if (!way.isEmpty()) {
                onPayChoseListener.onPayWay(way);
                dismiss();
            } else {
                ToastUtil.showToast(context.getString(R.string.please_choose_the_payment_method));
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay;
    }

    public interface OnPayChoseListener {
        void onPayWay(String way);
    }
}
