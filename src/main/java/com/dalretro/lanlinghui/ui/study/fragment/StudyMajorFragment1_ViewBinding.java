package com.dalretro.lanlinghui.ui.study.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;

/**
 * Binds the views and clicks of StudyMajorFragment1 by id, in the form of ButterKnife's
 * generated bindings. unbind() clears them, once.
 */
public class StudyMajorFragment1_ViewBinding implements Unbinder {
  private StudyMajorFragment1 target;

  public StudyMajorFragment1_ViewBinding(final StudyMajorFragment1 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudyMajorFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
