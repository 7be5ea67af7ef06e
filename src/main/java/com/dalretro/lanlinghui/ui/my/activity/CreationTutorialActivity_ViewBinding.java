/*
 * Binds the tutorial list screen's three views by id into its fields and clears them on unbind.
 * The one-argument constructor searches from the activity window's decor view; each lookup throws
 * if the id is missing or the view has the wrong type.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CreationTutorialActivity_ViewBinding implements Unbinder {
  private CreationTutorialActivity target;

  public CreationTutorialActivity_ViewBinding(CreationTutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreationTutorialActivity_ViewBinding(CreationTutorialActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CreationTutorialActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.videoFullContainer = null;
  }
}
