/*
 * Fills ChooseReportTypeActivity's toolbar and rvReportType by id lookup in a root view, by
 * default the window's decor view, and unbind nulls both fields again. findRequiredViewAsType
 * fails if a view is missing or has the wrong type.
 */
package com.dalretro.lanlinghui.ui.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class ChooseReportTypeActivity_ViewBinding implements Unbinder {
  private ChooseReportTypeActivity target;

  public ChooseReportTypeActivity_ViewBinding(ChooseReportTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseReportTypeActivity_ViewBinding(ChooseReportTypeActivity target, View source) {
    this.target = target;

    target.toolbar =  Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.rvReportType = Utils.findRequiredViewAsType(source, R.id.rvReportType, "field 'rvReportType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseReportTypeActivity target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvReportType = null;
  }
}
