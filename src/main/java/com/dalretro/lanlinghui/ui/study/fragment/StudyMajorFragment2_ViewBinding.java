package com.dalretro.lanlinghui.ui.study.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;

/**
 * Binds the views and clicks of StudyMajorFragment2 by id, in the form of ButterKnife's
 * generated bindings. unbind() clears them, once.
 */
public class StudyMajorFragment2_ViewBinding implements Unbinder {
  private StudyMajorFragment2 target;

  public StudyMajorFragment2_ViewBinding(final StudyMajorFragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudyMajorFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
