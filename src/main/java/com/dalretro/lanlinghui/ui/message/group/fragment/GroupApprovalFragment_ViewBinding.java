/*
 * Looks up GroupApprovalFragment's refresh layout, list, search view and two text views inside the
 * given root and stores them in the fragment's fields. Clicks on tvOut are sent to onViewClicked
 * through ButterKnife's debouncing listener. Every lookup is required, so a layout missing any of
 * these ids fails during binding. unbind nulls the same fields and detaches the listener, and a
 * second call throws.
 */
package com.dalretro.lanlinghui.ui.message.group.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.ui.CustomGroupSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GroupApprovalFragment_ViewBinding implements Unbinder {
  private GroupApprovalFragment target;

  /**
   * Held separately because unbind detaches its listener after target.tvOut has been nulled.
   */
  private View tvOutView;

  @UiThread
  public GroupApprovalFragment_ViewBinding(final GroupApprovalFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CustomGroupSearchView.class);
    View view;
    // One lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.tvOut, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tvOut, "field 'tvOut'", TextView.class);
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.searchView = null;
    target.tvOut = null;
    target.tvLetter = null;

    // Detaches the listener, which captures the fragment, from the view.
    tvOutView.setOnClickListener(null);
    tvOutView = null;
  }
}
