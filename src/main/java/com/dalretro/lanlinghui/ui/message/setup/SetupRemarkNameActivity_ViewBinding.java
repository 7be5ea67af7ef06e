/*
 * Binds the activity's four view fields to views found by id under a root view and routes clicks
 * on the clear icon to onViewClicked. unbind reverses both and may run only once.
 */
package com.dalretro.lanlinghui.ui.message.setup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class SetupRemarkNameActivity_ViewBinding implements Unbinder {
  private SetupRemarkNameActivity target;

  private View ivClearView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public SetupRemarkNameActivity_ViewBinding(SetupRemarkNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetupRemarkNameActivity_ViewBinding(final SetupRemarkNameActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, with the quoted text naming
    // the field in the message.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, guarding against
    // double taps.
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
    SetupRemarkNameActivity target = this.target;
    // A second unbind call fails here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.etText = null;
    target.ivClear = null;
    target.tvNum = null;

    // Removes the listener so the retained view no longer holds a reference to the activity.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
