/*
 * Connects the refresh layout and the list view in the learned-video record fragment's layout to
 * its fields, and sets them to null on unbind. A second unbind throws because target is cleared
 * first.
 */
package com.dalretro.lanlinghui.ui.my.record.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecordLearnVideoManagerFragment_ViewBinding implements Unbinder {
  private RecordLearnVideoManagerFragment target;

  @UiThread
  public RecordLearnVideoManagerFragment_ViewBinding(RecordLearnVideoManagerFragment target,
      View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view is of another type, so after
    // construction both fields hold views.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordLearnVideoManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
