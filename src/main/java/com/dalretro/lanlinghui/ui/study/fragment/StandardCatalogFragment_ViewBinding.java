/*
 * Butter Knife style view binding for StandardCatalogFragment: the constructor looks up four views
 * in the source view by id and stores them in the fragment's fields, and unbind nulls those fields
 * again.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StandardCatalogFragment_ViewBinding implements Unbinder {
  private StandardCatalogFragment target;

  public StandardCatalogFragment_ViewBinding(StandardCatalogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // requested class, so the layout must contain all four ids.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StandardCatalogFragment target = this.target;
    // Because target is nulled first, a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvOrder = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
