/*
 * Binds the toolbar, the line-limited text field, the clear button and the counter of
 * ChangeSignatureActivity to its fields, and sends clear-button clicks to onViewClicked().
 * unbind() can run only once, nulls those fields and detaches the click listener.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.OverLineEditView;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class ChangeSignatureActivity_ViewBinding implements Unbinder {
  private ChangeSignatureActivity target;

  /**
   * Holds the clear button apart from the activity's field so its listener can still be removed in
   * unbind().
   */
  private View ivClearView;

  public ChangeSignatureActivity_ViewBinding(ChangeSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSignatureActivity_ViewBinding(final ChangeSignatureActivity target, View source) {
    this.target = target;

    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", OverLineEditView.class);
    View view;
    // The error text names both the field and the method, since this one view feeds both.
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // Debounced, so rapid repeat taps trigger onViewClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.etText = null;
    target.ivClear = null;
    target.tvNum = null;

    // Detaching the listener drops its reference to the activity, so a cleared binding does not
    // keep it alive.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
