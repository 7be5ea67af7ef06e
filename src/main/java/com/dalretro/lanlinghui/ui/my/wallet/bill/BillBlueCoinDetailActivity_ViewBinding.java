/*
 * Binds the blue-coin detail activity's view fields to views found under a root view, and sends
 * taps on the copy control to its onClick. Each lookup throws if its id is absent or the view has
 * the wrong type. unbind nulls every bound field, detaches the click listener and clears the
 * target.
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

public class BillBlueCoinDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already removed.
   */
  private BillBlueCoinDetailActivity target;

  /**
   * Held so unbind can detach the listener without going through the target's fields.
   */
  private View viewTvCopy;

  public BillBlueCoinDetailActivity_ViewBinding(BillBlueCoinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillBlueCoinDetailActivity_ViewBinding(final BillBlueCoinDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvUseFor = Utils.findRequiredViewAsType(source, R.id.tv_use_for, "field 'tvUseFor'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RoundLinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // Found once as a View since it serves both the tvCopy field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", RoundTextView.class);
    viewTvCopy = view;
    // Quick repeated taps are debounced, so only the first one reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BillBlueCoinDetailActivity target = this.target;
    // Guards against unbinding the same activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvUseFor = null;
    target.tvUseTime = null;
    target.rlContent = null;
    target.tvOrderNo = null;
    target.tvCopy = null;

    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}
