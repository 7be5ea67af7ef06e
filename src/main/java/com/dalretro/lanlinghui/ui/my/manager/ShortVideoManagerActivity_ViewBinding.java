/*
 * Fills the activity's three view fields by looking each id up under a source view and casting it
 * to the field's type; a missing or mistyped view makes the lookup fail with a message naming the
 * field. unbind clears those fields and drops the target.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShortVideoManagerActivity_ViewBinding implements Unbinder {
  private ShortVideoManagerActivity target;

  public ShortVideoManagerActivity_ViewBinding(ShortVideoManagerActivity target) {
    // With no source given, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoManagerActivity_ViewBinding(ShortVideoManagerActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
  }

  @Override
  public void unbind() {
    ShortVideoManagerActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.toolbar = null;
  }
}
