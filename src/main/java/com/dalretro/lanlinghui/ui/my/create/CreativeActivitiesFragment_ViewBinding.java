/*
 * Looks up CreativeActivitiesFragment's list and full-screen video container in the given root
 * view, throwing if either is absent, and clears both on unbind.
 */
package com.dalretro.lanlinghui.ui.my.create;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;

public class CreativeActivitiesFragment_ViewBinding implements Unbinder {
  private CreativeActivitiesFragment target;

  /**
   * There is no decor-view constructor; the source must be the fragment's inflated root view.
   */
  public CreativeActivitiesFragment_ViewBinding(CreativeActivitiesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CreativeActivitiesFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.videoFullContainer = null;
  }
}
