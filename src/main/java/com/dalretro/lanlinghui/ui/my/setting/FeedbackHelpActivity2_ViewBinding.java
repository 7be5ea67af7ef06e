/*
 * Binds FeedbackHelpActivity2's views and connects the search bar's click to the activity's
 * onClick, then undoes both in unbind. The clicked view is also kept in a field of its own, so its
 * listener can still be removed after the activity's fields have been nulled.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.roundview.RoundLinearLayout;

public class FeedbackHelpActivity2_ViewBinding implements Unbinder {
  private FeedbackHelpActivity2 target;

  /**
   * Kept apart from target.rlSearch because unbind nulls that field before it removes the
   * listener.
   */
  private View rlSearchView;

  public FeedbackHelpActivity2_ViewBinding(FeedbackHelpActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackHelpActivity2_ViewBinding(FeedbackHelpActivity2 target, View source) {
    this.target = target;

    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    View view;
    // The view is found untyped first, so the same reference can receive the listener, and is then
    // cast for the field; the error text names both the field and the method.
    target.rlSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'"), R.id.rl_search, "field 'rlSearch'", RoundLinearLayout.class);
    rlSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to doClick, which
    // calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    FeedbackHelpActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.rlSearch = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.emptyView = null;

    // Removing the listener breaks the reference from the view back to the activity.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
