/*
 * Binds VerifyPaymentPasswordActivity's six views for ButterKnife and wires tv_get_code to the
 * activity's onClick. The constructor looks up and type-checks each view under the given root,
 * which is the decor view in the one-argument form. It keeps the clickable view in a field so
 * unbind can detach its listener. unbind nulls every bound field, removes that listener, and
 * throws if called a second time.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.verify.CodeInputLayout;

public class VerifyPaymentPasswordActivity_ViewBinding implements Unbinder {
  private VerifyPaymentPasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View view7f0a0ad7;

  public VerifyPaymentPasswordActivity_ViewBinding(VerifyPaymentPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPaymentPasswordActivity_ViewBinding(final VerifyPaymentPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f0a0ad7 = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another one, so a
    // quick double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'codeInput'", CodeInputLayout.class);
    target.tvReget = Utils.findRequiredViewAsType(source, R.id.tv_reget, "field 'tvReget'", TextView.class);
    target.titleBars = Utils.findRequiredViewAsType(source, R.id.titleBars, "field 'titleBars'", TitleToolBar.class);
  }

  @Override
  public void unbind() {
    VerifyPaymentPasswordActivity target = this.target;
    // Guards against a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTip = null;
    target.tvGetCode = null;
    target.codeInput = null;
    target.tvReget = null;
    target.titleBars = null;

    // The anonymous listener captures target, so it is removed before the reference is dropped;
    // otherwise the view would keep the activity reachable.
    view7f0a0ad7.setOnClickListener(null);
    view7f0a0ad7 = null;
  }
}
