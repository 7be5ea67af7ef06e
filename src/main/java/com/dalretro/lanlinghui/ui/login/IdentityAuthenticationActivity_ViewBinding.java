/*
 * Connects IdentityAuthenticationActivity's toolbar, tip text, preview image and button to views
 * in its layout, throwing if any required view is missing or has the wrong type. Only the button
 * gets a click listener, a debounced one that calls the argument-free onViewClicked. unbind clears
 * the fields and that listener, and may run only once.
 */
package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.state.StateButton;

public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
  private IdentityAuthenticationActivity target;

  private View stateButtonView;

  /**
   * Looks up the views in the window's decor view, so the content view must be set before binding.
   */
  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityAuthenticationActivity_ViewBinding(final IdentityAuthenticationActivity target,
      View view) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.identityTip = Utils.findRequiredViewAsType(view, R.id.identityTip, "field 'identityTip'", TextView.class);
    target.scanIv = Utils.findRequiredViewAsType(view, R.id.scanIv, "field 'scanIv'", ImageView.class);
    // The view parameter is reused to hold the button; no lookups follow, so the later code only
    // touches the button.
    view = Utils.findRequiredView(view, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
    stateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view, because the button is the only bound click target.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IdentityAuthenticationActivity target = this.target;
    // A second unbind call fails, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.identityTip = null;
    target.scanIv = null;
    target.stateButton = null;

    // Removes the button's listener so it stops calling into the activity after unbinding.
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
  }
}
