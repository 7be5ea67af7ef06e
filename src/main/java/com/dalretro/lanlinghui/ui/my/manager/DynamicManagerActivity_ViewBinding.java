/*
 * Fills the refresh layout, list, video container and toolbar fields of DynamicManagerActivity
 * from its layout, and clears them when unbind is called.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DynamicManagerActivity_ViewBinding implements Unbinder {
  private DynamicManagerActivity target;

  /**
   * This constructor searches from the window's decor view when no root view is given.
   */
  public DynamicManagerActivity_ViewBinding(DynamicManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicManagerActivity_ViewBinding(DynamicManagerActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, and the message names the field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
  }

  @Override
  public void unbind() {
    DynamicManagerActivity target = this.target;
    // Unbinding twice throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on its views.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.videoFullContainer = null;
    target.toolbar = null;
  }
}
