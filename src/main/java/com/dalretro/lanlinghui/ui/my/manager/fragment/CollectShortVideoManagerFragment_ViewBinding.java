/*
 * Binds the fragment's two view fields to the views with ids recyclerView and swipeRefreshLayout
 * inside the given root, failing at once if either is missing or of the wrong type. unbind nulls
 * both fields and its own target, so a second unbind throws IllegalStateException.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectShortVideoManagerFragment_ViewBinding implements Unbinder {
  private CollectShortVideoManagerFragment target;

  public CollectShortVideoManagerFragment_ViewBinding(
      CollectShortVideoManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectShortVideoManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
