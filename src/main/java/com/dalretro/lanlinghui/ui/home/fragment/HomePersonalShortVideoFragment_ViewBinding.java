/*
 * Binds HomePersonalShortVideoFragment's list and refresh layout fields to views found by id in
 * the given root; each lookup fails if its view is missing or is of another type, and unbind
 * clears the fields again.
 */
package com.dalretro.lanlinghui.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomePersonalShortVideoFragment_ViewBinding implements Unbinder {
  private HomePersonalShortVideoFragment target;

  public HomePersonalShortVideoFragment_ViewBinding(HomePersonalShortVideoFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomePersonalShortVideoFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
