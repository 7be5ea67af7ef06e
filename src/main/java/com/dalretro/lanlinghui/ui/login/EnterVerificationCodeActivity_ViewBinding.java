/*
 * Binds the toolbar, phone text, code box and resend text of EnterVerificationCodeActivity, and
 * routes taps on the resend text to its onViewClicked(View); unbind undoes this once.
 */
package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.VerifyCodeView;

public class EnterVerificationCodeActivity_ViewBinding implements Unbinder {
  private EnterVerificationCodeActivity target;

  private View view7f0a051a;

  /**
   * Searches from the window's decor view, so the content view must be set first.
   */
  public EnterVerificationCodeActivity_ViewBinding(EnterVerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterVerificationCodeActivity_ViewBinding(final EnterVerificationCodeActivity target, View source) {
    this.target = target;

    View view;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // verify_code_view must be the app's VerifyCodeView, or binding throws IllegalStateException.
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    // tvCode is both a field and the only click target: it is found once, cast, kept for unbind,
    // then given a debounced listener.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    view7f0a051a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterVerificationCodeActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPhone = null;
    target.verifyCodeView = null;
    target.tvCode = null;

    // Removing the listener drops its captured reference to the activity.
    view7f0a051a.setOnClickListener(null);
    view7f0a051a = null;
  }
}
