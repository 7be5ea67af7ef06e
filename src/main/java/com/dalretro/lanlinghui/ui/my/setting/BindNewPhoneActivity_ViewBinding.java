/*
 * Binds the nine views of the new-phone screen into a BindNewPhoneActivity and sends clicks on
 * tvCode and stateButton to its onViewClicked. Views are looked up by id under the given root, or
 * under the window's decor view for the one-argument constructor. A missing or wrongly typed view
 * throws. The two clickable views are also held here so unbind can clear their listeners. unbind
 * nulls every field and throws if it is called a second time.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class BindNewPhoneActivity_ViewBinding implements Unbinder {
  private BindNewPhoneActivity target;

  /**
   * Kept separately so the listeners can still be removed in unbind after target's fields have
   * been nulled.
   */
  private View tvCodeClickView;

  private View stateButtonClickView;

  public BindNewPhoneActivity_ViewBinding(BindNewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindNewPhoneActivity_ViewBinding(final BindNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.loginRemove = Utils.findRequiredViewAsType(source, R.id.loginRemove, "field 'loginRemove'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeClickView = view;
    // Both listeners call the same handler, which branches on the clicked view's id. The
    // debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    stateButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneDes = Utils.findRequiredViewAsType(source, R.id.tvPhoneDes, "field 'tvPhoneDes'", TextView.class);
  }

  @Override
  public void unbind() {
    BindNewPhoneActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.loginRemove = null;
    target.etAccount = null;
    target.etCode = null;
    target.tvCode = null;
    target.stateButton = null;
    target.tvPhoneDes = null;

    tvCodeClickView.setOnClickListener(null);
    tvCodeClickView = null;
    stateButtonClickView.setOnClickListener(null);
    stateButtonClickView = null;
  }
}
