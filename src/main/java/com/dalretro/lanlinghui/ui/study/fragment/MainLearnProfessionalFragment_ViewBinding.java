/*
 * Butter Knife binding for MainLearnProfessionalFragment: the constructor finds smartRefreshLayout
 * and recyclerView in the source view and writes them into the fragment's fields, and unbind sets
 * them back to null.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainLearnProfessionalFragment_ViewBinding implements Unbinder {
  private MainLearnProfessionalFragment target;

  public MainLearnProfessionalFragment_ViewBinding(MainLearnProfessionalFragment target,
      View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainLearnProfessionalFragment target = this.target;
    // The first unbind nulls target, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
