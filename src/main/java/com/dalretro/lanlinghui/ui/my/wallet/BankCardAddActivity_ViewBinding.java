/*
 * Wires BankCardAddActivity's four view fields and two click handlers to the views under a root
 * view, and unbind undoes that. The two-argument constructor does all the lookups, so it must run
 * after the activity's layout is set. The one-argument form uses the window's decor view as the
 * root. Both clickable views are also kept in their own fields so that unbind can detach the
 * listeners it attached.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.state.StateButton;

/**
 * Binds the views and clicks of BankCardAddActivity by id, in the form of ButterKnife's
 * generated bindings. unbind() clears them, once.
 */
public class BankCardAddActivity_ViewBinding implements Unbinder {
  private BankCardAddActivity target;

  private View view_tvBank;

  private View view_stateButton;

  public BankCardAddActivity_ViewBinding(BankCardAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public BankCardAddActivity_ViewBinding(final BankCardAddActivity target, View source) {
    this.target = target;

    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.etCardNo, "field 'etCardNo'", EditText.class);
    // One lookup serves both the field and the click, and the description names both, so the error
    // for a missing view says which bindings failed.
    view = Utils.findRequiredView(source, R.id.tvBank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tvBank, "field 'tvBank'", TextView.class);
    view_tvBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tvBank and stateButton route to the same onViewClicked, passing in the clicked
        // view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
    view_stateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.etCardNo = null;
    target.tvBank = null;
    target.stateButton = null;

    view_tvBank.setOnClickListener(null);
    view_tvBank = null;
    view_stateButton.setOnClickListener(null);
    view_stateButton = null;
  }
}
