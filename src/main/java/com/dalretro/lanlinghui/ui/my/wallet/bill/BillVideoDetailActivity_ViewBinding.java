/*
 * Wires BillVideoDetailActivity's annotated fields to views. The constructor looks up each id in
 * the source view, casts the view to the field's type and stores it on the target. It also
 * attaches a debouncing click listener to tv_copy that calls target.onClick. unbind reverses this
 * once by nulling every field and detaching the listener. A second call throws
 * IllegalStateException because target is already null.
 */
package com.dalretro.lanlinghui.ui.my.wallet.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

public class BillVideoDetailActivity_ViewBinding implements Unbinder {
    private BillVideoDetailActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the tv_copy view.
     */
    private View view7f0905ef;

    public BillVideoDetailActivity_ViewBinding(BillVideoDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BillVideoDetailActivity_ViewBinding(final BillVideoDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view is not of the given
        // class. The quoted text names the field in that error.
        target.tvZf = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'tvZf'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvGetGift = Utils.findRequiredViewAsType(source, R.id.tv_get_gift, "field 'tvGetGift'", TextView.class);
        target.tvShareRatio = Utils.findRequiredViewAsType(source, R.id.tv_share_ratio, "field 'tvShareRatio'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RoundLinearLayout.class);
        target.tvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'tvPaymentDate'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        // tv_copy is looked up once as a plain View. That single instance is cast for the field,
        // kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", RoundTextView.class);
        view7f0905ef = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // on the main thread, so rapid taps trigger one copy.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        BillVideoDetailActivity target = this.target;
        // target also serves as the bound flag, so this check rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvZf = null;
        target.tvUnit = null;
        target.tvAmount = null;
        target.tvStatus = null;
        target.tvTime = null;
        target.tvGetGift = null;
        target.tvShareRatio = null;
        target.rlContent = null;
        target.tvPaymentDate = null;
        target.tvOrderNo = null;
        target.tvCopy = null;

        // Clearing the listener drops its reference to target, so the tv_copy view no longer holds
        // the activity through it.
        view7f0905ef.setOnClickListener(null);
        view7f0905ef = null;
    }
}
