/*
 * Binds the completion screen's toolbar and button to CompleteValidationActivity and sends button
 * taps to its onViewClicked(View); unbind nulls both fields and removes the listener, and may run
 * only once.
 */
package com.dalretro.lanlinghui.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.state.StateButton;

public class CompleteValidationActivity_ViewBinding implements Unbinder {
  private CompleteValidationActivity target;

  private View view7f0a0499;

  /**
   * Searches from the decor view, so the activity's content view must already be set.
   */
  public CompleteValidationActivity_ViewBinding(CompleteValidationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteValidationActivity_ViewBinding(final CompleteValidationActivity target, View source) {
    this.target = target;

    View view;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    // The button is looked up once, cast to StateButton for the field, and kept so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
    view7f0a0499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteValidationActivity target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stateButton = null;

    view7f0a0499.setOnClickListener(null);
    view7f0a0499 = null;
  }
}
