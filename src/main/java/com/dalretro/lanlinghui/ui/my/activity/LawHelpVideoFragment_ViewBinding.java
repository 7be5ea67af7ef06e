/*
 * Attaches the fragment's list and refresh views to its fields from an inflated view tree, and
 * detaches them again on unbind. The constructor must run before the fragment touches either
 * field, and unbind may run only once.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LawHelpVideoFragment_ViewBinding implements Unbinder {
  private LawHelpVideoFragment target;

  public LawHelpVideoFragment_ViewBinding(LawHelpVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LawHelpVideoFragment target = this.target;
    // A second unbind finds target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
