/*
 * Attaches a HomePersonalDynamicFragment to its layout. The constructor finds the list, the
 * refresh layout and the full-screen video container by id in the given root and stores them on
 * the fragment. Each lookup fails if its view is missing or is of another type.
 */
package com.dalretro.lanlinghui.ui.home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomePersonalDynamicFragment_ViewBinding implements Unbinder {
  private HomePersonalDynamicFragment target;

  public HomePersonalDynamicFragment_ViewBinding(HomePersonalDynamicFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // unbind nulls the fragment's view fields so they are not used after the views are gone. It
    // may run only once: the first call clears target, so a second call throws.
    HomePersonalDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.videoFullContainer = null;
  }
}
