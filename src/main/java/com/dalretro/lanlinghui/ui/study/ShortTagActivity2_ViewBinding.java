/*
 * Fills ShortTagActivity2's five @BindView fields with views found by id, and clears them again in
 * unbind. No click listeners are attached, so unbind only has to null fields. A second unbind call
 * throws IllegalStateException.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;

public class ShortTagActivity2_ViewBinding implements Unbinder {
  private ShortTagActivity2 target;

  @UiThread
  public ShortTagActivity2_ViewBinding(ShortTagActivity2 target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortTagActivity2_ViewBinding(ShortTagActivity2 target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has another type.
    target.ttbLikedTitle = Utils.findRequiredViewAsType(source, R.id.ttb_liked_title, "field 'ttbLikedTitle'", TitleToolBar.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerViewRight, "field 'recyclerViewRight'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortTagActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails at the check above.
    this.target = null;

    target.ttbLikedTitle = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.llParent = null;
    target.emptyView = null;
  }
}
