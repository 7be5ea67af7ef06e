/*
 * Assigns FeedbackHelpFragment's recyclerView and refreshLayout fields from a root view by id, and
 * unbind clears them again. A lookup throws if an id is missing or points to a view of another
 * type.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeedbackHelpFragment_ViewBinding implements Unbinder {
  private FeedbackHelpFragment target;

  public FeedbackHelpFragment_ViewBinding(FeedbackHelpFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackHelpFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
