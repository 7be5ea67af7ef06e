/*
 * Binds the fragment's refresh layout and recycler view fields from the inflated view, failing if
 * either id is missing or has the wrong type; unbind nulls them again so the fragment stops
 * holding the views.
 */
package com.dalretro.lanlinghui.ui.my.record.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecordShortVideoManagerFragment_ViewBinding implements Unbinder {
  private RecordShortVideoManagerFragment target;

  public RecordShortVideoManagerFragment_ViewBinding(RecordShortVideoManagerFragment target,
      View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordShortVideoManagerFragment target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
