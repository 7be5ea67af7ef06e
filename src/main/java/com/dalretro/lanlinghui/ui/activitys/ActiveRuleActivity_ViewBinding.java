/*
 * Connects ActiveRuleActivity's two annotated view fields to the views of its layout, and clears
 * them again on unbind.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class ActiveRuleActivity_ViewBinding implements Unbinder {
  private ActiveRuleActivity target;

  public ActiveRuleActivity_ViewBinding(ActiveRuleActivity target) {
    // When no root view is given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveRuleActivity_ViewBinding(ActiveRuleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActiveRuleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.recyclerView = null;
  }
}
