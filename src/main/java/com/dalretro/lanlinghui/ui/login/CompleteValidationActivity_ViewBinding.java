package com.dalretro.lanlinghui.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.state.StateButton;

public class CompleteValidationActivity_ViewBinding implements Unbinder {
  private CompleteValidationActivity target;

  public CompleteValidationActivity_ViewBinding(CompleteValidationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteValidationActivity_ViewBinding(CompleteValidationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.stateButton = Utils.findRequiredViewAsType(source, R.id.stateButton, "field 'stateButton'", StateButton.class);
  }

  @Override
  public void unbind() {
    CompleteValidationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stateButton = null;
  }
}
