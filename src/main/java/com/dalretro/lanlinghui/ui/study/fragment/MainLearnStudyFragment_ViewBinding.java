/*
 * Butter Knife binding for MainLearnStudyFragment. The constructor finds five views by id: the
 * refresh layout, the list, the empty view, the scroller and a FrameLayout parent. It writes each
 * into the matching fragment field, and unbind resets them to null.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainLearnStudyFragment_ViewBinding implements Unbinder {
  private MainLearnStudyFragment target;

  public MainLearnStudyFragment_ViewBinding(MainLearnStudyFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The empty view comes from the layout itself; if the id is absent, binding fails at once.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ConsecutiveScrollerLayout.class);
    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainLearnStudyFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.scrollView = null;
    target.flParent = null;
  }
}
