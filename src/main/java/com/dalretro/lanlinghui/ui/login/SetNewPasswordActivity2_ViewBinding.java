/*
 * Binds SetNewPasswordActivity2's views to its fields for ButterKnife, which finds this class by
 * name when bind is called. Every id is required, so a layout that lacks one fails during binding.
 * Only stateButton gets a click listener, routed to onViewClicked with no arguments. unbind clears
 * each field and that listener once, and throws if it is called again.
 */
package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class SetNewPasswordActivity2_ViewBinding implements Unbinder {
  private SetNewPasswordActivity2 target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View stateButtonView;

  public SetNewPasswordActivity2_ViewBinding(SetNewPasswordActivity2 target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPasswordActivity2_ViewBinding(final SetNewPasswordActivity2 target, View source) {
    this.target = target;

    View view;
    target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    stateButtonView = view;
    // Debounced: clicks that arrive before the previous one has been reset are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivSee = Utils.findRequiredViewAsType(source, R.id.ivSee, "field 'ivSee'", ImageView.class);
    // Bound without a type cast because the field is a plain View.
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
    target.etPass2 = Utils.findRequiredViewAsType(source, R.id.etPass2, "field 'etPass2'", EditText.class);
    target.ivSee2 = Utils.findRequiredViewAsType(source, R.id.ivSee2, "field 'ivSee2'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetNewPasswordActivity2 target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass = null;
    target.stateButton = null;
    target.ivSee = null;
    target.vStatus = null;
    target.etPass2 = null;
    target.ivSee2 = null;

    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
  }
}
