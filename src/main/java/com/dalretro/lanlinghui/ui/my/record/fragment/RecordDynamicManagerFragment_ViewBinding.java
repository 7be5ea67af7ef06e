/*
 * Connects three views in a RecordDynamicManagerFragment layout to the fragment's fields when the
 * binding is constructed, and sets those fields back to null on unbind. The constructor must run
 * before unbind, and unbind works only once.
 */
package com.dalretro.lanlinghui.ui.my.record.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecordDynamicManagerFragment_ViewBinding implements Unbinder {
  private RecordDynamicManagerFragment target;

  @UiThread
  public RecordDynamicManagerFragment_ViewBinding(RecordDynamicManagerFragment target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type, so a layout missing
    // any of these three views fails at bind time.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDynamicManagerFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of quietly nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.videoFullContainer = null;
  }
}
