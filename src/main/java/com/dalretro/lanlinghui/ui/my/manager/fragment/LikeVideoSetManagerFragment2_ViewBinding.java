/*
 * Binds LikeVideoSetManagerFragment2's five view fields to views found in a source view and routes
 * clicks on the select row to its onClick. unbind reverses these steps by clearing the fields and
 * the listener.
 */
package com.dalretro.lanlinghui.ui.my.manager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundLinearLayout;

public class LikeVideoSetManagerFragment2_ViewBinding implements Unbinder {
  private LikeVideoSetManagerFragment2 target;

  private View view7f0a07c3;

  /**
   * Each required lookup throws if the id is absent from source or the view has another type, and
   * the message names the field concerned.
   */
  @UiThread
  public LikeVideoSetManagerFragment2_ViewBinding(final LikeVideoSetManagerFragment2 target,
      View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // The select row is kept in view7f0a07c3 as well as in rlSelect so unbind can detach its
    // listener. DebouncingOnClickListener ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'onClick'");
    target.rlSelect = Utils.castView(view, R.id.rl_select, "field 'rlSelect'", RoundLinearLayout.class);
    view7f0a07c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeVideoSetManagerFragment2 target = this.target;
    // unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.ivArrow = null;
    target.rlSelect = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    view7f0a07c3.setOnClickListener(null);
    view7f0a07c3 = null;
  }
}
