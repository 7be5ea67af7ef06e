/*
 * Connects a MultipleVideoTagActivity to its layout's views, including the ll_select chip row, by
 * storing them in its fields. unbind() nulls those fields again. Calling unbind() a second time
 * throws.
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

public class MultipleVideoTagActivity_ViewBinding implements Unbinder {
  private MultipleVideoTagActivity target;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * content.
   */
  public MultipleVideoTagActivity_ViewBinding(MultipleVideoTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultipleVideoTagActivity_ViewBinding(MultipleVideoTagActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another class, so a mismatch with the layout
    // fails at bind time.
    target.ttbLikedTitle = Utils.findRequiredViewAsType(source, R.id.ttb_liked_title, "field 'ttbLikedTitle'", TitleToolBar.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerViewRight, "field 'recyclerViewRight'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The chip row, whose visibility initData switches by video type.
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MultipleVideoTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind() hit the "already cleared" exception.
    this.target = null;

    target.ttbLikedTitle = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.llParent = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.llSelect = null;
  }
}
