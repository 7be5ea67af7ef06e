/*
 * Wires PaymentPasswordManagerActivity's tvEdit and tvForget fields to their views and sends a
 * click on either one to the activity's single onClick(View) method, which branches on the view
 * id. unbind reverses this once and throws if it is called again.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;

public class PaymentPasswordManagerActivity_ViewBinding implements Unbinder {
  private PaymentPasswordManagerActivity target;

  /**
   * Holds the clickable views so unbind can clear their listeners.
   */
  private View view7f0a0ac3;

  private View view7f0a0ad4;

  public PaymentPasswordManagerActivity_ViewBinding(PaymentPasswordManagerActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentPasswordManagerActivity_ViewBinding(final PaymentPasswordManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if tv_edit is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view7f0a0ac3 = view;
    // Debounced, so a repeat click is ignored until the listener's re-enable task runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view7f0a0ad4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentPasswordManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.tvForget = null;

    // Detaching the listeners drops their reference to the activity.
    view7f0a0ac3.setOnClickListener(null);
    view7f0a0ac3 = null;
    view7f0a0ad4.setOnClickListener(null);
    view7f0a0ad4 = null;
  }
}
