/*
 * Butter Knife binding for StandardBookmarkFragment: the constructor assigns recyclerView and the
 * SmartRefreshLayout bound to the swipeRefreshLayout id, and unbind clears both.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StandardBookmarkFragment_ViewBinding implements Unbinder {
  private StandardBookmarkFragment target;

  public StandardBookmarkFragment_ViewBinding(StandardBookmarkFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StandardBookmarkFragment target = this.target;
    // The first unbind nulls target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
