/*
 * Finds the two option views of a BottomTwoSelectionTips, assigns them to its fields and routes
 * their clicks to onViewClicked through debouncing listeners. unbind reverses this once by
 * clearing the fields and detaching the listeners. A second call to unbind throws
 * IllegalStateException.
 */
package com.dalretro.lanlinghui.widget.tips;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;

public class BottomTwoSelectionTips_ViewBinding implements Unbinder {
  private BottomTwoSelectionTips target;

  /**
   * Kept so unbind can detach the click listener from the same view instance.
   */
  private View view7f0a0ad2;

  private View view7f0a0b92;

  public BottomTwoSelectionTips_ViewBinding(BottomTwoSelectionTips target) {
    // Uses the popup itself as the root in which the views are searched.
    this(target, target);
  }

  public BottomTwoSelectionTips_ViewBinding(final BottomTwoSelectionTips target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent from the layout, so a missing view fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.tv_first_option, "field 'tvFirstOption' and method 'onViewClicked'");
    target.tvFirstOption = Utils.castView(view, R.id.tv_first_option, "field 'tvFirstOption'", TextView.class);
    view7f0a0ad2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_option, "field 'tvSecondOption' and method 'onViewClicked'");
    target.tvSecondOption = Utils.castView(view, R.id.tv_second_option, "field 'tvSecondOption'", TextView.class);
    view7f0a0b92 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomTwoSelectionTips target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.tvFirstOption = null;
    target.tvSecondOption = null;

    view7f0a0ad2.setOnClickListener(null);
    view7f0a0ad2 = null;
    view7f0a0b92.setOnClickListener(null);
    view7f0a0b92 = null;
  }
}
