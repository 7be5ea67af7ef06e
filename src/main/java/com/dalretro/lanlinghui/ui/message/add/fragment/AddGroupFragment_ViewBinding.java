/*
 * Binds the fragment's views from the inflated layout: each required view is found by id, cast to
 * its field's type and assigned, and the search view also gets a click listener that calls
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.dalretro.lanlinghui.ui.message.add.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AddGroupFragment_ViewBinding implements Unbinder {
  private AddGroupFragment target;

  /**
   * Kept so unbind can remove the listener set on the search view.
   */
  private View view7f0a0825;

  /**
   * Throws if a required view is missing or has the wrong type, naming the field.
   */
  @UiThread
  public AddGroupFragment_ViewBinding(final AddGroupFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view7f0a0825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddGroupFragment target = this.target;
    // A second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvTitle = null;

    view7f0a0825.setOnClickListener(null);
    view7f0a0825 = null;
  }
}
