/*
 * Binds the code input, the forgot-password text and the confirm button of
 * InputPayPasswordActivity to its fields by id, and unbind clears all three fields once.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.verify.CodeInputLayout;
import com.ui.roundview.RoundTextView;

public class InputPayPasswordActivity_ViewBinding implements Unbinder {
  private InputPayPasswordActivity target;

  public InputPayPasswordActivity_ViewBinding(InputPayPasswordActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InputPayPasswordActivity_ViewBinding(InputPayPasswordActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, naming the field in the error.
    target.codeInputLayout = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'codeInputLayout'", CodeInputLayout.class);
    target.tvForgetPsd = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPsd'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    InputPayPasswordActivity target = this.target;
    // Calling unbind a second time throws, since the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeInputLayout = null;
    target.tvForgetPsd = null;
    target.tvSure = null;
  }
}
