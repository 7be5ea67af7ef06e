/*
 * Fills RoomActivity's titleToolBar and emptyView fields from the view tree by id, and nulls them
 * on unbind. findRequiredViewAsType fails when a view is missing or has a different type.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class RoomActivity_ViewBinding implements Unbinder {
  private RoomActivity target;

  public RoomActivity_ViewBinding(RoomActivity target) {
    // The one-argument form looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RoomActivity_ViewBinding(RoomActivity target, View source) {
    this.target = target;

    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RoomActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.emptyView = null;
  }
}
