/*
 * Connects the fields of EnterYouthResetPasswordActivity to the views in its layout and sends
 * clicks on two of those views to the activity. The constructor fills each field from the source
 * view, and Butter Knife's findRequired calls throw if an id is missing or has the wrong type.
 * tvForget and stateButton each get a debounced listener, and both call the same
 * onViewClicked(View), so the activity must tell them apart by the clicked view's id. unbind must
 * come last: it clears the fields and listeners, and a second call throws.
 */
package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.VerifyCodeView;
import com.ui.state.StateButton;

public class EnterYouthResetPasswordActivity_ViewBinding implements Unbinder {
  private EnterYouthResetPasswordActivity target;

  /**
   * Holds the tvForget view so unbind can remove its listener after the target's fields have been
   * cleared.
   */
  private View view7f09a982;

  /**
   * Holds the stateButton view for the same reason.
   */
  private View view7f09575b;

  public EnterYouthResetPasswordActivity_ViewBinding(EnterYouthResetPasswordActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EnterYouthResetPasswordActivity_ViewBinding(final EnterYouthResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    // Looked up as a plain View first, because the listener is set on that view and the reference
    // is kept for unbind before it is cast to TextView.
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    view7f09a982 = view;
    // Passes the clicked view on, so the activity's handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llForget = Utils.findRequiredViewAsType(source, R.id.llForget, "field 'llForget'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
    view7f09575b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterYouthResetPasswordActivity target = this.target;
    // Guards against a second unbind. By then this.target is already null, so the fields below
    // would otherwise be cleared on a null reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.verifyCodeView = null;
    target.tvForget = null;
    target.llForget = null;
    target.etName = null;
    target.etIdCard = null;
    target.stateButton = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity alive.
    view7f09a982.setOnClickListener(null);
    view7f09a982 = null;
    view7f09575b.setOnClickListener(null);
    view7f09575b = null;
  }
}
