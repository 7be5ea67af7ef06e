/*
 * Attaches the standard-search screen's annotated fields to views found under a root view and
 * routes taps on the cancel text through a debouncing listener to the screen's close method. The
 * cancel view is held so unbind can detach its listener after clearing the four bound fields, and
 * unbinding twice throws.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;

public class LearnSearchStandardActivity_ViewBinding implements Unbinder {
  private LearnSearchStandardActivity target;

  private View view7f0a095a;

  public LearnSearchStandardActivity_ViewBinding(LearnSearchStandardActivity target) {
    // The window's decor view serves as the lookup root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  public LearnSearchStandardActivity_ViewBinding(final LearnSearchStandardActivity target,
      View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    // Held only so unbind can remove the click listener attached next.
    view7f0a095a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LearnSearchStandardActivity target = this.target;
    // Clearing the target first makes any later unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.tvCancel = null;
    target.toolbar = null;
    target.recyclerView = null;

    view7f0a095a.setOnClickListener(null);
    view7f0a095a = null;
  }
}
