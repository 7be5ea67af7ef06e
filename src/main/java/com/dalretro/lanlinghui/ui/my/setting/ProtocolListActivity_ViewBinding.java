/*
 * Connects the protocol list screen's RecyclerView field to the view with id recyclerView and
 * fails if that view is missing or of another type. unbind nulls the field, and calling it twice
 * throws because the target reference is already cleared.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;

public class ProtocolListActivity_ViewBinding implements Unbinder {
  private ProtocolListActivity target;

  public ProtocolListActivity_ViewBinding(ProtocolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolListActivity_ViewBinding(ProtocolListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProtocolListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
