/*
 * Binds the fragment's three view fields to the views with matching ids in the inflated layout,
 * and clears them again on unbind.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectDynamicManagerFragment_ViewBinding implements Unbinder {
  private CollectDynamicManagerFragment target;

  public CollectDynamicManagerFragment_ViewBinding(CollectDynamicManagerFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the message names
    // the quoted field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectDynamicManagerFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.videoFullContainer = null;
    target.swipeRefreshLayout = null;
  }
}
