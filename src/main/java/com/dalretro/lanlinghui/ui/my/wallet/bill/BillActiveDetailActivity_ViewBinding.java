/*
 * Connects the activity's annotated view fields to views found under a root view, and routes taps
 * on the copy control to the activity's onClick. The one-argument constructor uses the window's
 * decor view as that root. Each lookup throws if its id is missing or its view has the wrong type,
 * so the layout must contain every one of these ids. unbind reverses the work: it clears the
 * target, nulls each bound field and detaches the click listener. After that, the activity must
 * not use those fields.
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

public class BillActiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used afterwards as the sign that the bindings are gone.
   */
  private BillActiveDetailActivity target;

  /**
   * Kept in its own field so unbind can remove the listener even though the target's tvCopy field
   * is nulled first.
   */
  private View viewTvCopy;

  public BillActiveDetailActivity_ViewBinding(BillActiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillActiveDetailActivity_ViewBinding(final BillActiveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvZf = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'tvZf'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RoundLinearLayout.class);
    target.tvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'tvPaymentDate'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // Looked up once as a plain View because the same view backs both the tvCopy field and the
    // onClick handler.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", RoundTextView.class);
    viewTvCopy = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself, so a
    // quick double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvIncomeFrom = Utils.findRequiredViewAsType(source, R.id.tv_income_from, "field 'tvIncomeFrom'", TextView.class);
  }

  @Override
  public void unbind() {
    BillActiveDetailActivity target = this.target;
    // A second call to unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZf = null;
    target.tvUnit = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.tvCreateTime = null;
    target.tvIncome = null;
    target.rlContent = null;
    target.tvPaymentDate = null;
    target.tvOrderNo = null;
    target.tvCopy = null;
    target.tvIncomeFrom = null;

    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}
