/*
 * Binds three views of a LearnVideoManagerFragment by id, two RecyclerViews and a
 * SmartRefreshLayout, and clears them again on unbind.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LearnVideoManagerFragment_ViewBinding implements Unbinder {
  private LearnVideoManagerFragment target;

  public LearnVideoManagerFragment_ViewBinding(LearnVideoManagerFragment target, View source) {
    this.target = target;

    // rvSet and recyclerView are separate RecyclerViews under different ids; each must exist with
    // the stated type, or this lookup fails and names the field.
    target.rvSet = Utils.findRequiredViewAsType(source, R.id.rvSet, "field 'rvSet'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LearnVideoManagerFragment target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSet = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
