/*
 * Fills a PersonalSearchShortVideoFragment's recyclerView and swipeRefreshLayout from its inflated
 * view before requestData uses them, and nulls them in unbind. Each lookup is required, so a
 * missing or wrongly typed id throws with the field's name in the message. A second unbind throws
 * because the target reference has already been cleared.
 */
package com.dalretro.lanlinghui.ui.my.info.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalSearchShortVideoFragment_ViewBinding implements Unbinder {
  private PersonalSearchShortVideoFragment target;

  public PersonalSearchShortVideoFragment_ViewBinding(PersonalSearchShortVideoFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonalSearchShortVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
