/*
 * Looks up BankCardManagerActivity's three view fields under a root view and attaches one
 * debounced click on tvAdd. The activity gets tvAdd only as a click, never as a field. unbind
 * clears the fields and that listener.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

/**
 * Binds the views and clicks of BankCardManagerActivity by id, in the form of ButterKnife's
 * generated bindings. unbind() clears them, once.
 */
public class BankCardManagerActivity_ViewBinding implements Unbinder {
  private BankCardManagerActivity target;

  /**
   * Kept only so that unbind can detach the listener from tvAdd.
   */
  private View view_tvAdd;

  public BankCardManagerActivity_ViewBinding(BankCardManagerActivity target) {
    // Using the decor view as the root makes the lookups cover the whole window, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardManagerActivity_ViewBinding(final BankCardManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", View.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    view_tvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardManagerActivity target = this.target;
    // Nulling target first makes any second call throw rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.recyclerView = null;
    target.llEmpty = null;

    view_tvAdd.setOnClickListener(null);
    view_tvAdd = null;
  }
}
