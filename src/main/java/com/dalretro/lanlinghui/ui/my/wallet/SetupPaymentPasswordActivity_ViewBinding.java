/*
 * Binds the three views of SetupPaymentPasswordActivity for ButterKnife. The one-argument
 * constructor uses the window's decor view as the root. The two-argument one looks up each id and
 * checks its type, failing if a view is missing or of the wrong class. unbind nulls the activity's
 * fields and may run only once.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.verify.CodeInputLayout;

public class SetupPaymentPasswordActivity_ViewBinding implements Unbinder {
  private SetupPaymentPasswordActivity target;

  public SetupPaymentPasswordActivity_ViewBinding(SetupPaymentPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetupPaymentPasswordActivity_ViewBinding(SetupPaymentPasswordActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'codeInput'", CodeInputLayout.class);
  }

  @Override
  public void unbind() {
    SetupPaymentPasswordActivity target = this.target;
    // A second unbind call throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTip = null;
    target.codeInput = null;
  }
}
