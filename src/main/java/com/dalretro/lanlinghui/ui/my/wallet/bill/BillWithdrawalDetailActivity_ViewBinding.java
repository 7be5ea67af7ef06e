/*
 * Wires BillWithdrawalDetailActivity's annotated fields to views found under a source view. Each
 * required id is looked up and cast to its field's type. The tv_copy view also gets a debouncing
 * listener that calls target.onClick. unbind runs once: it nulls every assigned field, detaches
 * that listener and clears target, so a second call throws IllegalStateException.
 */
package com.dalretro.lanlinghui.ui.my.wallet.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

public class BillWithdrawalDetailActivity_ViewBinding implements Unbinder {
    private BillWithdrawalDetailActivity target;

    /**
     * Holds the tv_copy view only so that unbind can detach its click listener.
     */
    private View view7f0905ef;

    public BillWithdrawalDetailActivity_ViewBinding(BillWithdrawalDetailActivity target) {
        // Uses the decor view as the search root, so setContentView must already have happened.
        this(target, target.getWindow().getDecorView());
    }

    public BillWithdrawalDetailActivity_ViewBinding(final BillWithdrawalDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the quoted field when the id is absent or the
        // view has another class.
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvLaunchTime = Utils.findRequiredViewAsType(source, R.id.tv_launch_time, "field 'tvLaunchTime'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
        target.tvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount, "field 'tvWithdrawalAmount'", TextView.class);
        target.tvEstimatedAmount = Utils.findRequiredViewAsType(source, R.id.tv_estimated_amount, "field 'tvEstimatedAmount'", TextView.class);
        target.tvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'tvActualAmount'", TextView.class);
        target.tvPlatformTax = Utils.findRequiredViewAsType(source, R.id.tv_platform_tax, "field 'tvPlatformTax'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RoundLinearLayout.class);
        target.tvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'tvPaymentDate'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        // Fetched once as a View and reused for the cast field, the stored reference and the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", RoundTextView.class);
        view7f0905ef = view;
        // The debouncing listener ignores repeat taps that arrive before it re-enables itself on
        // the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // These three lookups come after the listener is attached. They are still required, so a
        // missing id here fails the constructor even though tv_copy already has its listener.
        target.tvAddDel = Utils.findRequiredViewAsType(source, R.id.tv_add_del, "field 'tvAddDel'", TextView.class);
        target.llPaymentData = Utils.findRequiredViewAsType(source, R.id.ll_payment_data, "field 'llPaymentData'", LinearLayout.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    }

    @Override
    public void unbind() {
        BillWithdrawalDetailActivity target = this.target;
        // A null target means unbind already ran, so this check stops a second clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUnit = null;
        target.tvAmount = null;
        target.tvStatus = null;
        target.tvLaunchTime = null;
        target.tvChannel = null;
        target.tvWithdrawalAmount = null;
        target.tvEstimatedAmount = null;
        target.tvActualAmount = null;
        target.tvPlatformTax = null;
        target.rlContent = null;
        target.tvPaymentDate = null;
        target.tvOrderNo = null;
        target.tvCopy = null;
        target.tvAddDel = null;
        target.llPaymentData = null;
        target.titleToolBar = null;

        // Removing the listener drops its hold on target, and the view reference is then released.
        view7f0905ef.setOnClickListener(null);
        view7f0905ef = null;
    }
}
