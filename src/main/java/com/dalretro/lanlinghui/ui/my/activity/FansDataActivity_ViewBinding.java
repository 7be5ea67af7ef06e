/*
 * Binds every field of the follower data screen by id and attaches its time label's click handler,
 * undoing both on unbind. tv_time is looked up once and used twice: it is cast into the tvTime
 * field and given a listener that calls onClick. The same view is kept in tvTimeView so unbind can
 * detach that listener after the fields are cleared.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;

public class FansDataActivity_ViewBinding implements Unbinder {
  private FansDataActivity target;

  private View tvTimeView;

  public FansDataActivity_ViewBinding(FansDataActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FansDataActivity_ViewBinding(FansDataActivity target, View source) {
    this.target = target;

    View view;
    target.tvCrucialTitle = Utils.findRequiredViewAsType(source, R.id.tv_crucial_title, "field 'tvCrucialTitle'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.rlFansSum = Utils.findRequiredViewAsType(source, R.id.rl_fans_sum, "field 'rlFansSum'", RoundLinearLayout.class);
    target.tvRealAdd = Utils.findRequiredViewAsType(source, R.id.tv_real_add, "field 'tvRealAdd'", TextView.class);
    target.rlRealAdd = Utils.findRequiredViewAsType(source, R.id.rl_real_add, "field 'rlRealAdd'", RoundLinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RoundLinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rlCancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rlCancel'", RoundLinearLayout.class);
    target.tvDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_title, "field 'tvDataTitle'", TextView.class);
    // The description names both the field and the method, so a missing tv_time is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RoundLinearLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FansDataActivity target = this.target;
    // Throws on a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCrucialTitle = null;
    target.tvSum = null;
    target.rlFansSum = null;
    target.tvRealAdd = null;
    target.rlRealAdd = null;
    target.tvAdd = null;
    target.rlAdd = null;
    target.tvCancel = null;
    target.rlCancel = null;
    target.tvDataTitle = null;
    target.tvTime = null;
    target.rlData = null;
    target.rvData = null;

    // Removing the listener drops its reference to target, so the view no longer calls into the
    // unbound activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
