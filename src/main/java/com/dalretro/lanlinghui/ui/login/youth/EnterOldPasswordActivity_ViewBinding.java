/*
 * Binds the title, info and digit-entry views of EnterOldPasswordActivity, which has no click
 * handlers, so no listeners are kept. unbind only clears the four fields, and a second call
 * throws.
 */
package com.dalretro.lanlinghui.ui.login.youth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.VerifyCodeView;

public class EnterOldPasswordActivity_ViewBinding implements Unbinder {
  private EnterOldPasswordActivity target;

  public EnterOldPasswordActivity_ViewBinding(EnterOldPasswordActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EnterOldPasswordActivity_ViewBinding(EnterOldPasswordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
  }

  @Override
  public void unbind() {
    EnterOldPasswordActivity target = this.target;
    // A second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.verifyCodeView = null;
  }
}
