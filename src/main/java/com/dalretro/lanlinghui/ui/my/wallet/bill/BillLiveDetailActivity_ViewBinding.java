/*
 * Binds the live-detail activity's fields, including the time, duration, gift and share-ratio
 * views, to views under a root view. It also forwards taps on the copy control to onClick. Each
 * lookup throws if its id is missing or its view has the wrong type, so the layout must define all
 * of them. unbind clears the target, nulls every bound field and removes the click listener.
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

public class BillLiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also serves as the already-unbound flag.
   */
  private BillLiveDetailActivity target;

  /**
   * Kept so unbind can remove the click listener directly.
   */
  private View viewTvCopy;

  public BillLiveDetailActivity_ViewBinding(BillLiveDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BillLiveDetailActivity_ViewBinding(final BillLiveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvZf = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'tvZf'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvLiveDuration = Utils.findRequiredViewAsType(source, R.id.tv_live_duration, "field 'tvLiveDuration'", TextView.class);
    target.tvGetGift = Utils.findRequiredViewAsType(source, R.id.tv_get_gift, "field 'tvGetGift'", TextView.class);
    target.tvShareRatio = Utils.findRequiredViewAsType(source, R.id.tv_share_ratio, "field 'tvShareRatio'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RoundLinearLayout.class);
    target.tvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'tvPaymentDate'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // One lookup covers both the tvCopy field and the onClick wiring.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", RoundTextView.class);
    viewTvCopy = view;
    // Debounced, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BillLiveDetailActivity target = this.target;
    // Unbinding a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZf = null;
    target.tvUnit = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvLiveDuration = null;
    target.tvGetGift = null;
    target.tvShareRatio = null;
    target.rlContent = null;
    target.tvPaymentDate = null;
    target.tvOrderNo = null;
    target.tvCopy = null;

    // Removing the listener drops its reference to the target activity.
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}
