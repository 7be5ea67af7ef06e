/*
 * Links the detail activity's annotated fields to views in its layout and wires the copy button to
 * the activity's onClick. The constructor looks up each view by id, either in the window's decor
 * view or in a given root, and casts it to the field's type. unbind reverses this: it clears every
 * field and the click listener so the activity's views are no longer referenced. unbind can be
 * called only once per binding.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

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

public class BlueCoinBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this is how a second unbind call is detected.
   */
  private BlueCoinBillDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvCopyView;

  public BlueCoinBillDetailActivity_ViewBinding(BlueCoinBillDetailActivity target) {
    // When no root is given, the lookup uses the whole window, so this has to run after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public BlueCoinBillDetailActivity_ViewBinding(final BlueCoinBillDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the id is missing or the view has a different
    // type, and the quoted field name appears in that error.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.llUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'llUse'", LinearLayout.class);
    target.tvUseId = Utils.findRequiredViewAsType(source, R.id.tv_use_id, "field 'tvUseId'", TextView.class);
    target.llUseId = Utils.findRequiredViewAsType(source, R.id.ll_use_id, "field 'llUseId'", LinearLayout.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.llUseTime = Utils.findRequiredViewAsType(source, R.id.ll_use_time, "field 'llUseTime'", LinearLayout.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.llFrom = Utils.findRequiredViewAsType(source, R.id.ll_from, "field 'llFrom'", LinearLayout.class);
    target.tvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'tvPaymentDate'", TextView.class);
    target.llPaymentData = Utils.findRequiredViewAsType(source, R.id.ll_payment_data, "field 'llPaymentData'", LinearLayout.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    target.llRechargeAmount = Utils.findRequiredViewAsType(source, R.id.ll_recharge_amount, "field 'llRechargeAmount'", LinearLayout.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.llChannel = Utils.findRequiredViewAsType(source, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
    target.llRechargeTime = Utils.findRequiredViewAsType(source, R.id.ll_recharge_time, "field 'llRechargeTime'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RoundLinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // The copy view is looked up once and used both for the field and for the click wiring, which
    // is why it is fetched untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", RoundTextView.class);
    tvCopyView =  view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so a double tap copies only
    // once.
    tvCopyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BlueCoinBillDetailActivity target = this.target;
    // A second call fails fast rather than nulling the fields of an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to the constructor also
    // needs clearing in this method.
    target.titleToolBar = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.tvUse = null;
    target.llUse = null;
    target.tvUseId = null;
    target.llUseId = null;
    target.tvUseTime = null;
    target.llUseTime = null;
    target.tvFrom = null;
    target.llFrom = null;
    target.tvPaymentDate = null;
    target.llPaymentData = null;
    target.tvRechargeAmount = null;
    target.llRechargeAmount = null;
    target.tvChannel = null;
    target.llChannel = null;
    target.tvRechargeTime = null;
    target.llRechargeTime = null;
    target.rlContent = null;
    target.tvOrderNo = null;
    target.tvCopy = null;

    // Removing the listener breaks the link from the view back to the activity.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
