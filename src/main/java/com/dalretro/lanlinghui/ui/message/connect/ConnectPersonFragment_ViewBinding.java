/*
 * Finds ConnectPersonFragment's list and search views in the root view and assigns them to its
 * fields, throwing if either id is missing or has the wrong type. unbind nulls both fields.
 */
package com.dalretro.lanlinghui.ui.message.connect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.ui.CustomBuddySearchView;

public class ConnectPersonFragment_ViewBinding implements Unbinder {
  private ConnectPersonFragment target;

  public ConnectPersonFragment_ViewBinding(ConnectPersonFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CustomBuddySearchView.class);
  }

  @Override
  public void unbind() {
    ConnectPersonFragment target = this.target;
    // Only the first unbind call succeeds; a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
  }
}
