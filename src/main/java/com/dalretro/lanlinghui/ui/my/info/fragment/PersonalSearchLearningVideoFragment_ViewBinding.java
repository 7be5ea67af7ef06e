/*
 * Binds a PersonalSearchLearningVideoFragment's recycler list and SmartRefreshLayout from the
 * inflated view and releases them in unbind. Both lookups are required, so a missing or wrongly
 * typed id fails with an exception naming the field. unbind can succeed only once because it
 * clears its target reference before nulling the fields.
 */
package com.dalretro.lanlinghui.ui.my.info.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalSearchLearningVideoFragment_ViewBinding implements Unbinder {
  private PersonalSearchLearningVideoFragment target;

  public PersonalSearchLearningVideoFragment_ViewBinding(
      PersonalSearchLearningVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonalSearchLearningVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
