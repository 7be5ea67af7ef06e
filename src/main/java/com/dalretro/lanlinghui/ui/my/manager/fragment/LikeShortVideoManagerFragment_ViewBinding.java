/*
 * Looks up the recycler view and refresh layout of LikeShortVideoManagerFragment by id in the
 * inflated view, failing if either is missing or of another type. unbind clears both fields.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LikeShortVideoManagerFragment_ViewBinding implements Unbinder {
  private LikeShortVideoManagerFragment target;

  public LikeShortVideoManagerFragment_ViewBinding(LikeShortVideoManagerFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LikeShortVideoManagerFragment target = this.target;
    // The target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
