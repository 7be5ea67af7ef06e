/*
 * Connects the search screen's views to the fields of AddSearchGroupActivity and routes taps on
 * the cancel view to its onViewClicked method. unbind detaches that listener and clears the
 * fields.
 */
package com.dalretro.lanlinghui.ui.message.add;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AddSearchGroupActivity_ViewBinding implements Unbinder {
  private AddSearchGroupActivity target;

  private View tvCancelView;

  /**
   * Uses the activity window's decor view as the root where the views are looked up.
   */
  public AddSearchGroupActivity_ViewBinding(AddSearchGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSearchGroupActivity_ViewBinding(final AddSearchGroupActivity target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomHomeSearchView.class);
    // The view is kept in tvCancelView so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // A debouncing listener, so quick repeated taps do not run onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddSearchGroupActivity target = this.target;
    // A second call finds target already cleared and throws an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.tvCancel = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
