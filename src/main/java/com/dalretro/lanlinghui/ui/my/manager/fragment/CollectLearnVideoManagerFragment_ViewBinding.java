/*
 * Binds the fragment's list and refresh layout from the inflated view by id, and clears them again
 * on unbind. The constructor fails through findRequiredViewAsType if either view is missing or has
 * the wrong type. unbind works only once, because a second call finds target null and throws.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectLearnVideoManagerFragment_ViewBinding implements Unbinder {
  private CollectLearnVideoManagerFragment target;

  public CollectLearnVideoManagerFragment_ViewBinding(CollectLearnVideoManagerFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectLearnVideoManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
