/*
 * Binds a LikeDynamicManagerFragment2's list, its FrameLayout for full-screen video and its
 * refresh layout by id, and clears all three on unbind.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LikeDynamicManagerFragment2_ViewBinding implements Unbinder {
  private LikeDynamicManagerFragment2 target;

  public LikeDynamicManagerFragment2_ViewBinding(LikeDynamicManagerFragment2 target,
      View source) {
    // Each view is looked up under the given source, and a missing id or mismatched type fails
    // with the quoted field name in the message.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LikeDynamicManagerFragment2 target = this.target;
    // Because target is nulled first, a repeated unbind throws instead of silently clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.videoFullContainer = null;
    target.swipeRefreshLayout = null;
  }
}
