package com.dalretro.lanlinghui.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.ui.CustomBuddySearchView;

/**
 * Binds the activity fields to views by id. A missing or wrongly typed view throws at bind time.
 */
public class BuddyManagerActivity_ViewBinding implements Unbinder {
  private BuddyManagerActivity target;

  @UiThread
  public BuddyManagerActivity_ViewBinding(BuddyManagerActivity target) {
    // Looks in the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuddyManagerActivity_ViewBinding(BuddyManagerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CustomBuddySearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddyManagerActivity target = this.target;
    // Unbinding is one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.searchView = null;
  }
}
