/*
 * Does the same job for LikeLearnVideoManagerFragment: it fills its recyclerView and
 * swipeRefreshLayout fields from the source view, requiring each id to be present with that type.
 * unbind later nulls them and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LikeLearnVideoManagerFragment_ViewBinding implements Unbinder {
  private LikeLearnVideoManagerFragment target;

  public LikeLearnVideoManagerFragment_ViewBinding(LikeLearnVideoManagerFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LikeLearnVideoManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
