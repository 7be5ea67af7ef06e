/*
 * Bottom popup that previews a withdrawal. init fills five amount views from the
 * WithdrawPreviewBean passed to the constructor, and the withdraw button calls the optional
 * CallBack before closing. The callback is read at click time, so one set with setCallBack at any
 * point before the tap is used.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.money.WithdrawPreviewBean;
import com.ui.utils.MyUtil;

public class WithdrawPreviewDialog extends BottomPopupView {

    private TextView tvAmount1;

    private TextView tvAmount2;

    private TextView tvAmount3;

    private TextView tvAmount4;

    private TextView tvAmount5;

    private WithdrawPreviewBean bean;

    private CallBack callBack;

    public WithdrawPreviewDialog(@NonNull Context context, WithdrawPreviewBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected void init() {
        super.init();
        tvAmount1 = findViewById(R.id.tv_amount1);
        tvAmount2 = findViewById(R.id.tv_amount2);
        tvAmount3 = findViewById(R.id.tv_amount3);
        tvAmount4 = findViewById(R.id.tv_amount4);
        tvAmount5 = findViewById(R.id.tv_amount5);

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        // Without a callback, the button just closes the popup.
        findViewById(R.id.tv_withdraw).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.withdraw();
            }
            dismiss();
        });
        setData();
    }

    /**
     * Each amount is formatted with MyUtil.getAmountByFen; the first two are shown as plain
     * numbers and the last three get a "¥ " prefix. A null bean leaves all five views with the
     * layout's text.
     */
    private void setData() {
        if (bean == null) {
            return;
        }
        tvAmount1.setText(MyUtil.getAmountByFen(bean.getAmount()));
        tvAmount2.setText(MyUtil.getAmountByFen(bean.getPreAmount()));
        tvAmount3.setText("¥ " + MyUtil.getAmountByFen(bean.getTaxAmount()));
        tvAmount4.setText("¥ " + MyUtil.getAmountByFen(bean.getRemainAmount()));
        tvAmount5.setText("¥ " + MyUtil.getAmountByFen(bean.getMonthAmount()));
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_withdraw_preview;
    }

    public interface CallBack {
        void withdraw();
    }
}
