/*
 * Binds five views of ReSetPaymentPasswordActivity by id: the title, the tip, the code input, the
 * toolbar and the forgot-password text. The one-argument constructor uses the window's decor view
 * as the search root. unbind nulls those five fields and throws if called a second time.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.verify.CodeInputLayout;

public class ReSetPaymentPasswordActivity_ViewBinding implements Unbinder {
  private ReSetPaymentPasswordActivity target;

  @UiThread
  public ReSetPaymentPasswordActivity_ViewBinding(ReSetPaymentPasswordActivity target) {
    // The decor view covers the whole window, so this form works only after the activity's content
    // view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetPaymentPasswordActivity_ViewBinding(ReSetPaymentPasswordActivity target, View source)
      {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'codeInput'", CodeInputLayout.class);
    target.titleBars = Utils.findRequiredViewAsType(source, R.id.titleBars, "field 'titleBars'", TitleToolBar.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReSetPaymentPasswordActivity target = this.target;
    // The null target is the only record that unbinding already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTip = null;
    target.codeInput = null;
    target.titleBars = null;
    target.tvForgetPassword = null;
  }
}
