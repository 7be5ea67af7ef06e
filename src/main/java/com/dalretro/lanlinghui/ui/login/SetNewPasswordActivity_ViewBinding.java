// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
  private SetNewPasswordActivity target;

  /**
   * Holds the stateButton view, the only one here with a click listener, so unbind can detach it.
   */
  private View view7f0a0499;

  @UiThread
  public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
    // Uses the decor view as the root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPasswordActivity_ViewBinding(final SetNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", EditText.class);
    target.ivSee = Utils.findRequiredViewAsType(source, R.id.ivSee, "field 'ivSee'", ImageView.class);
    target.etPass2 = Utils.findRequiredViewAsType(source, R.id.etPass2, "field 'etPass2'", EditText.class);
    target.ivSee2 = Utils.findRequiredViewAsType(source, R.id.ivSee2, "field 'ivSee2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    // Fails with an exception if the view with this id is not a RoundTextView.
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    view7f0a0499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so this button is the only click source the
        // activity handles through this binding.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPasswordActivity target = this.target;
    // A second unbind fails here instead of writing to a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.tvTips = null;
    target.etPass = null;
    target.ivSee = null;
    target.etPass2 = null;
    target.ivSee2 = null;
    target.stateButton = null;

    // Removing the listener drops the captured target reference from the view.
    view7f0a0499.setOnClickListener(null);
    view7f0a0499 = null;
  }
}
