/*
 * Fills HomeUserFragment's recyclerView and swipeRefreshLayout fields from the source view by
 * resource id, failing if either view is missing or has the wrong type; unbind sets both back to
 * null and throws if called again, because target is already cleared.
 */
package com.dalretro.lanlinghui.ui.home.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeUserFragment_ViewBinding implements Unbinder {
  private HomeUserFragment target;

  public HomeUserFragment_ViewBinding(HomeUserFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
