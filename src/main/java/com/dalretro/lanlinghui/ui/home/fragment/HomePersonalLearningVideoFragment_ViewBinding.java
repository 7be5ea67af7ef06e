/*
 * Attaches a HomePersonalLearningVideoFragment to its layout by finding the list and the refresh
 * layout by id in the given root and storing them on the fragment; each lookup fails if its view
 * is missing or is of another type.
 */
package com.dalretro.lanlinghui.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomePersonalLearningVideoFragment_ViewBinding implements Unbinder {
  private HomePersonalLearningVideoFragment target;

  public HomePersonalLearningVideoFragment_ViewBinding(HomePersonalLearningVideoFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomePersonalLearningVideoFragment target = this.target;
    // Clearing target before the fields means a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
