/*
 * Connects EachIndustryActivity's five annotated view fields to views in its layout and nulls them
 * on unbind. It attaches no click listeners, so the activity sets those itself.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.state.StateButton;

public class EachIndustryActivity_ViewBinding implements Unbinder {
  private EachIndustryActivity target;

  public EachIndustryActivity_ViewBinding(EachIndustryActivity target) {
    // When no root view is given, lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EachIndustryActivity_ViewBinding(EachIndustryActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, so the layout
    // must keep all five ids with matching view types.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.stateButton = Utils.findRequiredViewAsType(source, R.id.stateButton, "field 'stateButton'", StateButton.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EachIndustryActivity target = this.target;
    // Unbinding twice throws, because the target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.smartRefreshLayout = null;
    target.ivActivity = null;
    target.stateButton = null;
    target.rvVideo = null;
  }
}
