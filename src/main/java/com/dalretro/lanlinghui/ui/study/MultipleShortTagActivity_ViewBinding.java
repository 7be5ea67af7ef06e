/*
 * Fills MultipleShortTagActivity's six view fields from a view tree and clears them again. The
 * one-argument constructor uses the activity window's decor view as the source. Each lookup is
 * required and typed, so a missing id or a view of the wrong class fails at bind time with a
 * message naming the field. unbind nulls all six fields and works once only.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;

public class MultipleShortTagActivity_ViewBinding implements Unbinder {
  private MultipleShortTagActivity target;

  public MultipleShortTagActivity_ViewBinding(MultipleShortTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultipleShortTagActivity_ViewBinding(MultipleShortTagActivity target, View source) {
    this.target = target;

    target.ttbLikedTitle = Utils.findRequiredViewAsType(source, R.id.ttb_liked_title, "field 'ttbLikedTitle'", TitleToolBar.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerViewRight, "field 'recyclerViewRight'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MultipleShortTagActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbLikedTitle = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.llParent = null;
    target.emptyView = null;
    target.recyclerView = null;
  }
}
