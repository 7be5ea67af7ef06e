/*
 * Finds the views of a PaymentMethodTip and assigns them to its fields. The two payment rows and
 * the pay button also get debouncing listeners that call onViewClicked. unbind clears every field,
 * detaches those three listeners and drops its reference to the popup. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.dalretro.lanlinghui.widget.tips;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;

public class PaymentMethodTip_ViewBinding implements Unbinder {
  private PaymentMethodTip target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View view7f0a07b8;

  private View view7f0a07b7;

  private View view7f0a0103;

  public PaymentMethodTip_ViewBinding(PaymentMethodTip target) {
    // Uses the popup itself as the root in which the views are searched.
    this(target, target);
  }

  public PaymentMethodTip_ViewBinding(final PaymentMethodTip target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are looked up and cast in a single step; a missing id throws
    // with the field name.
    target.llServicePriceDes = Utils.findRequiredViewAsType(source, R.id.ll_service_price_des, "field 'llServicePriceDes'", LinearLayout.class);
    target.ivWXCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_wx_checkbox, "field 'ivWXCheckbox'", ImageView.class);
    target.ivAliPayCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_alipay_checkbox, "field 'ivAliPayCheckbox'", ImageView.class);
    // Clickable views are fetched, kept in a field and then cast, so the stored instance is the
    // one that gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_payment_wx, "field 'rlPaymentWX' and method 'onViewClicked'");
    target.rlPaymentWX = Utils.castView(view, R.id.rl_payment_wx, "field 'rlPaymentWX'", RelativeLayout.class);
    view7f0a07b8 = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_alipay, "field 'rlPaymentAliPay' and method 'onViewClicked'");
    target.rlPaymentAliPay = Utils.castView(view, R.id.rl_payment_alipay, "field 'rlPaymentAliPay'", RelativeLayout.class);
    view7f0a07b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The btn_become_merchant view is bound to btnPay, and its click reaches the case that
    // notifies the listener and dismisses.
    view = Utils.findRequiredView(source, R.id.btn_become_merchant, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_become_merchant, "field 'btnPay'", Button.class);
    view7f0a0103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentMethodTip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.llServicePriceDes = null;
    target.ivWXCheckbox = null;
    target.ivAliPayCheckbox = null;
    target.rlPaymentWX = null;
    target.rlPaymentAliPay = null;
    target.btnPay = null;

    // Detaching the listeners stops later clicks from reaching a popup whose fields are now null.
    view7f0a07b8.setOnClickListener(null);
    view7f0a07b8 = null;
    view7f0a07b7.setOnClickListener(null);
    view7f0a07b7 = null;
    view7f0a0103.setOnClickListener(null);
    view7f0a0103 = null;
  }
}
