/*
 * Connects WalletManagerActivity's layout to its fields and sends clicks on the payment, ALI and
 * WX rows to its onClick method. The constructor looks up each view under the source root. For the
 * three clickable rows it also keeps the view in a private field, so unbind can detach the
 * listener later. unbind nulls the activity's fields and those saved views, and it can succeed
 * only once.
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

public class WalletManagerActivity_ViewBinding implements Unbinder {
  private WalletManagerActivity target;

  private View llPaymentView;

  private View llAliView;

  private View llWechatView;

  /**
   * Searches the activity's decor view, so this must run after the content view is set.
   */
  public WalletManagerActivity_ViewBinding(WalletManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletManagerActivity_ViewBinding(final WalletManagerActivity target, View source) {
    this.target = target;

    // view is reused for each clickable row: the row is found once, cast into the activity field,
    // saved for unbind, and given a DebouncingOnClickListener. That listener passes the clicked
    // view to target.onClick, which switches on its ID.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleToolBar.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payment, "field 'llPayment' and method 'onClick'");
    target.llPayment = Utils.castView(view, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    llPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onClick'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    llAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'tvAliAccount'", TextView.class);
    target.tvWechatAccount = Utils.findRequiredViewAsType(source, R.id.tv_wechat_account, "field 'tvWechatAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPayment = null;
    target.llPayment = null;
    target.tvAli = null;
    target.llAli = null;
    target.tvWechat = null;
    target.llWechat = null;
    target.tvAliAccount = null;
    target.tvWechatAccount = null;

    // The saved row views still carry listeners that capture the activity, so those listeners are
    // removed along with the saved references.
    llPaymentView.setOnClickListener(null);
    llPaymentView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
  }
}
