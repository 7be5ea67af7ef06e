/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to the views with those ids
 * inside the given root view, and unbind sets them back to null. It serves the BindView fields of
 * TagCatalogFragment.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TagCatalogFragment_ViewBinding implements Unbinder {
  private TagCatalogFragment target;

  public TagCatalogFragment_ViewBinding(TagCatalogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TagCatalogFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
