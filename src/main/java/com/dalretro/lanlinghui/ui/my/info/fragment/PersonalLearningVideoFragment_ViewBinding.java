/*
 * Fills a PersonalLearningVideoFragment's two RecyclerViews, rvSet and recyclerView, and its
 * SmartRefreshLayout from the inflated view. Each lookup is required, so a missing or wrongly
 * typed view throws with the field's name in the message. unbind drops the target first and then
 * nulls the three fields, and a repeated call throws.
 */
package com.dalretro.lanlinghui.ui.my.info.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalLearningVideoFragment_ViewBinding implements Unbinder {
  private PersonalLearningVideoFragment target;

  public PersonalLearningVideoFragment_ViewBinding(PersonalLearningVideoFragment target,
      View source) {
    this.target = target;

    target.rvSet = Utils.findRequiredViewAsType(source, R.id.rvSet, "field 'rvSet'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonalLearningVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSet = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
