/*
 * Assigns BillPublishDetailActivity's eleven view fields from a root view and attaches a debounced
 * click on tv_copy, which calls the activity's onClick to pass the shown order number to
 * MyUtil.copy. The two-argument constructor does all the work and must run after the layout is in
 * place. unbind reverses it and can run only once.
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

/**
 * Binds the views and clicks of BillPublishDetailActivity by id, in the form of ButterKnife's
 * generated bindings. unbind() clears them, once.
 */
public class BillPublishDetailActivity_ViewBinding implements Unbinder {
  private BillPublishDetailActivity target;

  /**
   * Kept so that unbind can take the click listener off tv_copy.
   */
  private View view_tv_copy;

  public BillPublishDetailActivity_ViewBinding(BillPublishDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listener below captures it. Each lookup throws if its id is
   * missing or the view has the wrong type.
   */
  public BillPublishDetailActivity_ViewBinding(final BillPublishDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvZf = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'tvZf'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPublishContent = Utils.findRequiredViewAsType(source, R.id.tv_publish_content, "field 'tvPublishContent'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RoundLinearLayout.class);
    target.tvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'tvPaymentDate'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // One lookup serves both the field and the click, so tvCopy is the same view that triggers
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", RoundTextView.class);
    view_tv_copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BillPublishDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at once.
    this.target = null;

    target.tvZf = null;
    target.tvUnit = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.tvPublishContent = null;
    target.tvCreateTime = null;
    target.tvIncome = null;
    target.rlContent = null;
    target.tvPaymentDate = null;
    target.tvOrderNo = null;
    target.tvCopy = null;

    // Removing the listener stops tv_copy from holding the activity through the captured target.
    view_tv_copy.setOnClickListener(null);
    view_tv_copy = null;
  }
}
