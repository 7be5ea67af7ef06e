/*
 * Sets a PersonalSearchDynamicFragment's recycler list, SmartRefreshLayout and full-screen video
 * FrameLayout from the given view when it is constructed, and clears them in unbind. A missing or
 * wrongly typed view stops construction with an exception naming the field. Clearing the target
 * reference first makes a second unbind throw instead of nulling fields twice.
 */
package com.dalretro.lanlinghui.ui.my.info.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalSearchDynamicFragment_ViewBinding implements Unbinder {
  private PersonalSearchDynamicFragment target;

  public PersonalSearchDynamicFragment_ViewBinding(PersonalSearchDynamicFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PersonalSearchDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.videoFullContainer = null;
  }
}
